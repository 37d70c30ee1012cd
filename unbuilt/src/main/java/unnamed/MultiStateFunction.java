/*
 * One function object with three behaviours, chosen by the kind byte each constructor sets: 2
 * handles a tap on a text field, 1 forwards a drag position, 0 styles a pressed layer. The four
 * state fields and flag are shared slots whose meaning depends on kind, so the casts in invoke
 * have to match the order each constructor fills them.
 */
package unnamed;

public final class MultiStateFunction implements Mutation {
    public final byte kind;
    public final Object state0;
    public final Object state1;
    public final boolean flag;
    public final Object state2;
    public final Object state3;

    public MultiStateFunction(TextInputState textState, FocusRequest focusRequest, boolean enabled, SelectionController selectionController, OffsetTranslator offsetTranslator) {
        this.kind = 2;
        this.state0 = textState;
        this.state1 = focusRequest;
        this.flag = enabled;
        this.state2 = selectionController;
        this.state3 = offsetTranslator;
    }

    public MultiStateFunction(FlagRef firstFlag, FlagRef secondFlag, DragController controller, boolean reverse, Adjustment adjustment) {
        this.kind = 1;
        this.state0 = firstFlag;
        this.state1 = secondFlag;
        this.state2 = controller;
        this.flag = reverse;
        this.state3 = adjustment;
    }

    public MultiStateFunction(boolean pressAware, PressState pressState, ColumnLambda lambda, MutableValueState scaleState, MutableValueState alphaState) {
        this.kind = 0;
        this.flag = pressAware;
        this.state0 = pressState;
        this.state1 = lambda;
        this.state2 = scaleState;
        this.state3 = alphaState;
    }

    @Override
    public final Object invoke(Object parameter) {
        switch (kind) {
            // The default branch serves kind 2, and would also receive any kind outside 0 and 1.
            default: {
                PointerPosition input = (PointerPosition) parameter;
                UnitValue output = UnitValue.INSTANCE;

                TextInputState state0 = (TextInputState) this.state0;
                FocusRequest focusRequest = (FocusRequest) this.state1;
                SelectionController selectionManager = (SelectionController) this.state2;
                OffsetTranslator offsetMapping = (OffsetTranslator) this.state3;
                boolean enabled = this.flag;

                // An unfocused field requests focus; a focused one shows the keyboard through the
                // input session if one exists.
                if (!state0.hasFocus()) {
                    FocusRequest.requestFocus(focusRequest);
                } else {
                    InputSession callback = state0.inputSession;
                    if (callback != null) {
                        KeyboardSession actionCallback = (KeyboardSession) callback;
                        actionCallback.show();
                    }
                }

                // Focus is checked again, so if the request took effect at once the tap goes on to
                // place the cursor; a disabled field stops here either way.
                if (!state0.hasFocus() || !enabled) {
                    return output;
                }

                // Outside selection mode the tap moves the cursor; in selection mode the selection
                // controller handles the position instead.
                if (state0.getHandleMode() != HandleMode.Selection) {
                    TextLayoutHolder layout = state0.getLayoutHolder();
                    if (layout != null) {
                        long from = input.position;
                        PlatformBridge state = state0.processor;
                        ValueCallback newFocusRequester = state0.onValueChange;

                        // The tap position becomes a layout offset, then offsetMapping.toOriginal
                        // maps it back to the underlying text; the new selection is collapsed at
                        // that point, so offset 7 gives the range 7 to 7.
                        int offset = offsetMapping.toOriginal(layout.getOffsetForPosition(from, true));
                        EditorValue currentRange = (EditorValue) state.value;

                        newFocusRequester.invoke(EditorValue.copyWith(currentRange, null, RangeUtils.rangeOf(offset, offset), 5));

                        TextValue textField = (TextValue) state0.textDelegate.text;
                        int length = textField.text.length();
                        // Cursor mode is set only when the text is non-empty, so tapping an empty
                        // field leaves the handle mode unchanged.
                        if (length > 0) {
                            HandleMode newMode = HandleMode.Cursor;
                            state0.handleModeState.setValue(newMode);
                        }
                    }
                } else {
                    selectionManager.select(input);
                }
                return output;
            }

            case 1: {
                FlagRef lastKey = (FlagRef) this.state0;
                FlagRef lastPosition = (FlagRef) this.state1;
                DragController scrollState = (DragController) this.state2;
                Adjustment scope = (Adjustment) this.state3;
                Position position = (Position) parameter;
                boolean isReverse = this.flag;

                position.getClass();
                // Both flags are set before the drag controller updates, so anything reading them
                // during the update already sees true.
                lastKey.value = true;
                lastPosition.value = true;

                scrollState.update(position, isReverse, scope);
                return UnitValue.INSTANCE;
            }

            case 0: {
                ObservableState active = ((PressState) this.state0).pressed;
                ColumnLambda setup = (ColumnLambda) this.state1;
                ValueState scaleState = (ValueState) this.state2;
                ValueState alphaState = (ValueState) this.state3;
                LayerScope scope = (LayerScope) parameter;
                boolean pressAware = this.flag;

                float scaleX;
                // With pressAware off, both scale axes follow scaleState and alpha follows
                // alphaState. With it on, the layer has scale 1 and alpha 1 while pressed, and
                // scale 0.8 and alpha 0 otherwise.
                if (!pressAware) {
                    scaleX = ((Number) scaleState.getValue()).floatValue();
                } else {
                    scaleX = ((Boolean) active.getValue()) ? 1.0f : 0.8f;
                }
                scope.setScaleX(scaleX);

                float scaleY = 0.8f;
                if (!pressAware) {
                    scaleY = ((Number) scaleState.getValue()).floatValue();
                } else if ((Boolean) active.getValue()) {
                    scaleY = 1.0f;
                }
                scope.setScaleY(scaleY);

                float opacity = 1.0f;
                if (!pressAware) {
                    opacity = ((Number) alphaState.getValue()).floatValue();
                } else if (!(Boolean) active.getValue()) {
                    opacity = 0.0f;
                }
                scope.setAlpha(opacity);

                // The transform origin is recomputed from setup on every call and passed on as its
                // packed value.
                scope.setTransformOrigin(((OriginValue) setup.invoke()).packed);

                return UnitValue.INSTANCE;
            }
        }
    }
}
