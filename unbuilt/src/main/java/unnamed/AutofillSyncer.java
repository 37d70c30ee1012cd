/*
 * Reports a UI node's property change to every autofill registration held in pendingViews. For
 * each registration it reads the node's current properties as the old side and compares them with
 * newProperties key by key: content type, editable text, toggle state, fill value, and whether the
 * visible key is present. Differences become notifyVisibilityChanged or notifyValueChanged calls
 * on the registration's bridge, and a change in the visible key updates that registration's
 * trackedIds. createSession separately builds a NodeSnapshot over the same structure and fill
 * source.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillSyncer {
    public final UiNode structure;
    public final AutofillSource fillSource;
    public final ValueSource valueSource;
    public final ItemVector pendingViews;

    public AutofillSyncer(UiNode structure, AutofillSource fillSource, MutableValueSource valueSource) {
        this.structure = structure;
        this.fillSource = fillSource;
        this.valueSource = valueSource;
        this.pendingViews = new ItemVector(2);
    }

    /**
     * Each call returns a new NodeSnapshot with its own fresh PropertyConfig and the importance
     * update turned off; nothing is kept on this object.
     */
    public final NodeSnapshot createSession() {
        PropertyConfig props = new PropertyConfig();
        boolean updateImportance = false;
        return new NodeSnapshot(fillSource, updateImportance, structure, props);
    }

    public final void syncAutofillProperties(UiNode node, PropertyConfig newProperties) {
        // The backing array and size are read once, so registrations appended during the loop are
        // not visited in this pass.
        Object[] items = pendingViews.items;
        int size = pendingViews.size;
        for (int index = 0; index < size; index++) {
            AutofillRegistration listenerNode = (AutofillRegistration) items[index];
            listenerNode.getClass();
            // The node's present properties act as the old side, so this has to run before the
            // node takes on newProperties; read afterwards, the two sides could be the same and
            // nothing would be reported.
            PropertyConfig oldProperties = node.getProperties();
            int virtualId = node.nodeId;
            PlatformBridge listener = listenerNode.autofill;
            HostView autofillValue = listenerNode.hostView;

            ContentType newType = null;
            if (newProperties != null) {
                // A null newProperties makes every new-side lookup null, so each key present in
                // the old properties is handled as removed.
                newType = (ContentType) newProperties.entries.get(PropertyKeys.CONTENT_TYPE);
            }
            ContentType oldType = null;
            if (oldProperties != null) {
                oldType = (ContentType) oldProperties.entries.get(PropertyKeys.CONTENT_TYPE);
            }

            // Old type NONE: a move to any other type gives one visibility call with false, and
            // the text, toggle and value checks are skipped. Otherwise a move to NONE gives a call
            // with true, and the remaining checks still run.
            if (ListDefaults.areEqual(oldType, ComposeConstants.NONE)) {
                if (!ListDefaults.areEqual(newType, ComposeConstants.NONE)) {
                    listener.notifyVisibilityChanged(autofillValue, virtualId, false);
                }
            } else {
                if (ListDefaults.areEqual(newType, ComposeConstants.NONE) && !ListDefaults.areEqual(oldType, ComposeConstants.NONE)) {
                    listener.notifyVisibilityChanged(autofillValue, virtualId, true);
                }

                String newText = null;
                if (newProperties != null) {
                    TextValue textField = (TextValue) newProperties.entries.get(PropertyKeys.EDITABLE_TEXT);
                    newText = textField != null ? textField.text : null;
                }
                String oldText = null;
                if (oldProperties != null) {
                    TextValue textField = (TextValue) oldProperties.entries.get(PropertyKeys.EDITABLE_TEXT);
                    oldText = textField != null ? textField.text : null;
                }

                // Texts are compared by reference, then by null state: new text gone gives a
                // visibility call with true, text newly present gives false, and with both present
                // a value change is sent only when the old content type is TEXT.
                if (newText != oldText) {
                    if (newText == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, true);
                    } else if (oldText == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, false);
                    } else if (ListDefaults.areEqual(oldType, ComposeConstants.TEXT)) {
                        AutofillValue afValue = AutofillValue.forText(Launcher.toCharSequence(oldText));
                        listener.getAutofillManager().notifyValueChanged(autofillValue, virtualId, afValue);
                    }
                }

                ToggleState newToggle = null;
                if (newProperties != null) {
                    newToggle = (ToggleState) newProperties.entries.get(PropertyKeys.TOGGLE_STATE);
                }
                ToggleState oldToggle = null;
                if (oldProperties != null) {
                    oldToggle = (ToggleState) oldProperties.entries.get(PropertyKeys.TOGGLE_STATE);
                }

                if (newToggle != oldToggle) {
                    if (newToggle == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, true);
                    } else if (oldToggle == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, false);
                    } else if (ListDefaults.areEqual(oldType, ComposeConstants.TOGGLE)) {
                        Boolean boolVal = null;
                        // Ordinal 0 maps to true and 1 to false; any other ordinal sends no value
                        // change.
                        int ordinal = oldToggle.ordinal();
                        switch (ordinal) {
                            case 0:
                                boolVal = true;
                                break;
                            case 1:
                                boolVal = false;
                                break;
                            default:
                                boolVal = null;
                                break;
                        }

                        if (boolVal != null) {
                            AutofillValue afValue = AutofillValue.forToggle(((Boolean) boolVal).booleanValue());
                            listener.getAutofillManager().notifyValueChanged(autofillValue, virtualId, afValue);
                        }
                    }
                }

                FillValue newValue = null;
                if (newProperties != null) {
                    newValue = (FillValue) newProperties.entries.get(PropertyKeys.FILL_VALUE);
                }
                FillValue oldValue = null;
                if (oldProperties != null) {
                    oldValue = (FillValue) oldProperties.entries.get(PropertyKeys.FILL_VALUE);
                }

                // Fill values, unlike text and toggle, are compared with areEqual, so two equal
                // values in distinct objects count as unchanged.
                if (!ListDefaults.areEqual(newValue, oldValue)) {
                    if (newValue == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, true);
                    } else if (oldValue == null) {
                        listener.notifyVisibilityChanged(autofillValue, virtualId, false);
                    } else {
                        listener.getAutofillManager().notifyValueChanged(autofillValue, virtualId, oldValue.value);
                    }
                }
            }

            // Only the presence of the VISIBLE key counts, not the value stored under it.
            boolean newVisible = newProperties != null && newProperties.entries.containsKey(PropertyKeys.VISIBLE);
            boolean oldVisible = oldProperties != null && oldProperties.entries.containsKey(PropertyKeys.VISIBLE);

            // trackedIds is touched only when that presence differs between the two sides.
            if (newVisible != oldVisible) {
                IdSet observer = listenerNode.trackedIds;
                if (oldVisible) {
                    observer.add(virtualId);
                } else {
                    observer.remove(virtualId);
                }
            }
        }
    }
}
