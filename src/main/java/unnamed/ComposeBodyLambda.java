/*
 * Draws one of six composable bodies, picked by kind: kind 0 a loading box, an empty state or a
 * pickable list; kind 1 a column of two buttons; kind 2 and the default case a row of segmented
 * buttons; kind 3 the layout and sort settings rows; kind 4 one dropdown item per character. The
 * constructors only fill first, second and third, whose meaning depends on kind, so the
 * constructor and kind used must match the casts at the top of the chosen case. Each body first
 * tests the change mask and then either emits its UI or calls skipToGroupEnd. Every click callback
 * it passes down is kept in the composer's remembered slot and rebuilt only when its inputs change
 * or the slot still holds the empty marker.
 */
package unnamed;

import com.valnonex.todosian.R;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Composable content lambdas; kind selects which body invoke runs.
public final class ComposeBodyLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Picks the case that invoke runs: 0 to 4 each have their own case, and every other value
     * falls through to the default case.
     */
    public final byte kind;
    /**
     * Holds the callback for kinds 0, 2, 4 and the default case, the MutableState for kind 1, and
     * the AppSettings for kind 3.
     */
    public final Object first;
    /**
     * Holds the loading State for kind 0, the folder-change Function0 for kind 1, the option list
     * for kind 2 and the default case, the SettingsStore for kind 3 and the menu MutableState for
     * kind 4.
     */
    public final Object second;
    /**
     * Holds the notes State for kind 0, the folder State for kind 1, the selected value for kind 2
     * and the default case, the sort-click Function0 for kind 3 and the character list for kind 4.
     */
    public final Object third;

    /**
     * Fills the layout read by kind 2 and the default case: the callback goes to first, the option
     * list to second and the currently selected value to third, which each option is compared
     * against.
     */
    public ComposeBodyLambda(List list, Object value, Function1 mutation, byte type) {
        this.kind = type;
        this.second = list;
        this.third = value;
        this.first = mutation;
    }

    /**
     * Stores the arguments in order into first, second and third, which is the layout kinds 0, 1
     * and 3 read.
     */
    public ComposeBodyLambda(Object value, Object mutation, Object state, byte type) {
        this.kind = type;
        this.first = value;
        this.second = mutation;
        this.third = state;
    }

    /**
     * Fixes kind to 4 and stores the character list in third, the selection callback in first and
     * the menu state in second, matching the casts at the top of case 4.
     */
    public ComposeBodyLambda(List list, Function1 mutation, MutableState state) {
        this.kind = 4;
        this.third = list;
        this.first = mutation;
        this.second = state;
    }

    /**
     * Takes the scope, the composer and the change mask as untyped arguments and casts them per
     * kind, so a constructor paired with the wrong kind fails here with a ClassCastException. It
     * returns Unit unless a cast fails or case 3 throws on an unknown sort ordinal.
     */
    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        byte type = this.kind;
        // These shared values are read before the switch: the node factory for each emitted layout
        // node, the weight argument for the segmented buttons, the empty marker that an unwritten
        // remembered slot holds, and the Unit result.
        NodeFactory nodeFactory = NodeFactories.nodeFactory;
        Dimens dimens = Dimens.root;
        EmptyValue empty = EmptyValues.empty;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (type) {
            case 0: {
                Function1 onPick = (Function1) first;
                State loading = (State) second;
                State notes = (State) third;
                LayoutScope contentPadding = (LayoutScope) scope;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // When bits 1 to 3 of the mask do not yet say whether contentPadding changed, the
                // composer is asked, and 4 (changed) or 2 (same) is merged in.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(contentPadding) ? 4 : 2;
                }
                // shouldExecute gets bit 0 and whether the bits under 0x13 differ from 18. For a
                // mask of 20 it gets 20 & 0x13 = 16, so the second argument is true; a mask of 18
                // makes it false.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Loading is tested first, so a non-empty notes list is not shown while
                    // loading is true.
                    if ((Boolean) loading.getValue()) {
                        // Each of the three branches opens a replace group with its own key, so
                        // the slot table keeps the loading, empty and list content apart when the
                        // branch changes.
                        composer.startReplaceGroup(47586613);
                        // The box fills the available size, is padded by the scope value and holds
                        // only the loading indicator.
                        Modifier modifier = ModifierUtils.padding(Spacing.fillMaxSize, contentPadding);
                        LayoutPolicy groupPolicy = BoxLayouts.measurePolicy(ComposeConstants.boxAlignment, false);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = LayoutNodeHelper.materializeModifier(composer, modifier);
                        // The node is emitted in this order: a new node is created while the
                        // composer is inserting and the existing one is reused otherwise, then the
                        // measure policy, composition locals, key hash and modifier are written to
                        // it.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(ComposeConstants.setMeasurePolicy, composer, groupPolicy);
                        Updater.set(ComposeConstants.setCompositionLocalMap, composer, localMap);
                        Updater.set(ComposeConstants.setCompositeKeyHash, composer, keyHash);
                        Updater.applyKeyHash(composer);
                        Updater.set(ComposeConstants.setModifier, composer, materialized);
                        IconUtils.loadingIndicator(null, composer, 0);
                        // end(true) closes the box node and end(false) closes the replace group,
                        // in the reverse order of opening.
                        composer.end(true);
                        composer.end(false);
                    } else if (((List) notes.getValue()).isEmpty()) {
                        composer.startReplaceGroup(47942307);
                        // The FolderOff vector is built on first use only and stored in
                        // IconRegistry.folderOffIcon, so later compositions skip the path
                        // building.
                        ImageVector imageVector = IconRegistry.folderOffIcon;
                        if (imageVector == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.FolderOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            long black = ColorValues.black;
                            SolidColor solid = new SolidColor(black);
                            PathBuilder path = new PathBuilder();
                            path.moveTo(20.0f, 6.0f);
                            path.horizontalLineToRelative(-8.0f);
                            path.lineToRelative(-2.0f, -2.0f);
                            path.horizontalLineTo(7.17f);
                            path.lineToRelative(4.0f, 4.0f);
                            path.horizontalLineTo(20.0f);
                            path.verticalLineToRelative(9.17f);
                            path.lineToRelative(1.76f, 1.76f);
                            path.curveTo(21.91f, 18.65f, 22.0f, 18.34f, 22.0f, 18.0f);
                            path.verticalLineTo(8.0f);
                            path.curveTo(22.0f, 6.9f, 21.1f, 6.0f, 20.0f, 6.0f);
                            path.close();
                            // Each outline is added as its own path with a separate SolidColor of
                            // the same black, and both go into one builder before build is called.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, solid);
                            SolidColor solid2 = new SolidColor(black);
                            PathBuilder path2 = new PathBuilder();
                            path2.moveTo(2.1f, 2.1f);
                            path2.lineTo(0.69f, 3.51f);
                            path2.lineToRelative(1.56f, 1.56f);
                            path2.curveTo(2.1f, 5.35f, 2.01f, 5.66f, 2.01f, 6.0f);
                            path2.lineTo(2.0f, 18.0f);
                            path2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            path2.horizontalLineToRelative(13.17f);
                            path2.lineToRelative(3.31f, 3.31f);
                            path2.lineToRelative(1.41f, -1.41f);
                            path2.lineTo(2.1f, 2.1f);
                            path2.close();
                            path2.moveTo(4.0f, 18.0f);
                            path2.verticalLineTo(6.83f);
                            path2.lineTo(15.17f, 18.0f);
                            path2.horizontalLineTo(4.0f);
                            path2.close();
                            ImageVectorBuilder.addPath(builder, path2.nodes, 0, solid2);
                            imageVector = builder.build();
                            IconRegistry.folderOffIcon = imageVector;
                        }
                        // The title and subtitle are resolved through the composer, and the empty
                        // state gets the same padded full-size modifier as the loading box.
                        String title = StringResources.stringResource(R.string.add_task_picker_empty_title, composer);
                        String subtitle = StringResources.stringResource(R.string.add_task_picker_empty_subtitle, composer);
                        IconUtils.emptyState(imageVector, title, ModifierUtils.padding(Spacing.fillMaxSize, contentPadding), subtitle, null, null, composer, 0, 48);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(48390846);
                        Modifier modifier2 = ModifierUtils.paddingSymmetricDefault(ModifierUtils.padding(Spacing.fillMaxSize, contentPadding), 16.0f, 0.0f, 2);
                        boolean onPickChanged = composer.changed(onPick);
                        Object value = composer.rememberedValue();
                        // The callback is rebuilt when onPick changed, or on first
                        // composition while the slot still holds the empty marker. Otherwise the
                        // remembered instance is reused, so the list receives the same reference.
                        if (onPickChanged || value == empty) {
                            value = new ActionLambda(notes, onPick, (byte) 2);
                            composer.updateRememberedValue(value);
                        }
                        ButtonComposable.itemList(0, 510, null, null, null, null, (Function1) value, composer, null, modifier2, null, false);
                        composer.end(false);
                    }
                } else {
                    // The skip path emits nothing, so the UI from the last execution stays in
                    // place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                MutableState showReset = (MutableState) first;
                Function0 onChangeFolder = (Function0) second;
                State folderState = (State) third;
                ScopeContent scopeContent = (ScopeContent) scope;
                Composer composer2 = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Unlike case 0, the scope is never compared here, so only bit 0 and bit 4 count.
                // A mask of 16 gives a false second argument, while a mask of 0 gives 0 & 0x11 =
                // 0, which differs from 16, so it is true.
                if (composer2.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    AlignmentBox fillWidth = Spacing.fillMaxWidth;
                    Modifier modifier3 = ModifierUtils.paddingDefault(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13);
                    ArrangementMode arrangementMode = new ArrangementMode((byte) 1);
                    // The column's measure policy comes from a Padding of 8 with the column
                    // alignment, and the node is then emitted with the same steps as in case 0.
                    ModifierBox groupBox = BoxLayoutHelper.columnMeasurePolicy(new Padding(8.0f, arrangementMode), ComposeConstants.columnAlignment, composer2, 6);
                    int keyHash = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap localMap = composer2.currentCompositionLocalMap();
                    Modifier materialized = LayoutNodeHelper.materializeModifier(composer2, modifier3);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(ComposeConstants.setMeasurePolicy, composer2, groupBox);
                    Updater.set(ComposeConstants.setCompositionLocalMap, composer2, localMap);
                    Updater.set(ComposeConstants.setCompositeKeyHash, composer2, keyHash);
                    Updater.applyKeyHash(composer2);
                    Updater.set(ComposeConstants.setModifier, composer2, materialized);
                    // The secondary button's callback wraps showReset and is rebuilt only when
                    // that state instance changes; changedInstance compares by reference.
                    boolean changed2 = composer2.changedInstance(showReset);
                    Object value = composer2.rememberedValue();
                    if (changed2 || value == empty) {
                        value = new PreviewLambda(showReset, (byte) 1);
                        composer2.updateRememberedValue(value);
                    }
                    TextFieldLayout.secondaryButton((Function0) value, fillWidth, false, null, null, null, null, SharedComposables.buttonContent, composer2, 805306416, 508);
                    // The primary button is enabled only while the folder's notes are not being counted.
                    boolean enabled = !((UiState2) folderState.getValue()).isCounting;
                    // onChangeFolder is wrapped in a remembered ClickLambda in the same way, so
                    // the primary button keeps the same callback until onChangeFolder is replaced.
                    boolean changed3 = composer2.changedInstance(onChangeFolder);
                    Object value2 = composer2.rememberedValue();
                    if (changed3 || value2 == empty) {
                        value2 = new ClickLambda(onChangeFolder, (byte) 24);
                        composer2.updateRememberedValue(value2);
                    }
                    // The primary button's content is a RowLambda over folderState, made through
                    // rememberComposableLambda with a fixed key.
                    TextFieldLayout.primaryButton((Function0) value2, fillWidth, enabled, null, null, null, null,
                            ComposeLambdaFactory.rememberComposableLambda(-859614835, new RowLambda(folderState, (byte) 3), composer2), composer2,
                            805306416);
                    // Closes the column node; both buttons are its children, secondary first and
                    // primary second.
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                List layoutOptions = (List) second;
                Function1 onSelect = (Function1) first;
                SegmentedRowScope rowScope = (SegmentedRowScope) scope;
                Composer composer3 = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if ((changed & 6) == 0) {
                    changed |= composer3.changed(rowScope) ? 4 : 2;
                }
                if (composer3.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Walks the options with a running index. The index and the list size go to
                    // itemShape, which derives each button's shape from its position.
                    Iterator iterator = layoutOptions.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index is negative only after an int overflow, which needs more than
                        // Integer.MAX_VALUE items. throwIndexOverflow then throws, and the throw
                        // null after it is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        LayoutOption layoutOption = (LayoutOption) next;
                        // An option is checked when its value equals third by Intrinsics.areEqual,
                        // which also counts two nulls as equal.
                        boolean checked = Intrinsics.areEqual(layoutOption.value, third);
                        // The click lambda is keyed on both onSelect and the option instance. The
                        // non-short-circuit | makes both changed calls run on every pass, so the
                        // composer always records both checks.
                        boolean changed4 = composer3.changed(onSelect) | composer3.changedInstance(layoutOption);
                        Object value = composer3.rememberedValue();
                        if (changed4 || value == empty) {
                            value = new ItemLambda(onSelect, layoutOption, (byte) 4);
                            composer3.updateRememberedValue(value);
                        }
                        Function0 onClick = (Function0) value;
                        ItemState shape = ItemKeys.itemShape(index, layoutOptions.size(), composer3);
                        Modifier modifier4 = rowScope.weight(dimens, true);
                        ComposableLambdaHolder icon;
                        // The icon lambda is remembered inside its own replace group. An option
                        // without an icon gets an empty group with a different key and the shared
                        // ListDefaults.noIcon.
                        if (layoutOption.icon != null) {
                            composer3.startReplaceGroup(1598937254);
                            icon = ComposeLambdaFactory.rememberComposableLambda(-1840296888, new OptionRowLambda(checked, layoutOption), composer3);
                            composer3.end(false);
                        } else {
                            composer3.startReplaceGroup(1599927859);
                            composer3.end(false);
                            icon = ListDefaults.noIcon;
                        }
                        // changed & 0xE passes the scope's change bits (bits 1 to 3) on to
                        // segmentedButton.
                        LazyList.segmentedButton(rowScope, checked, onClick, shape, modifier4, false, null, null, null, icon,
                                ComposeLambdaFactory.rememberComposableLambda(769444539, new SectionLambda(layoutOption, (byte) 0), composer3), composer3, changed & 0xE, 496);
                        // The index advances only after the item is emitted, so the first option
                        // gets position 0 when its shape is computed.
                        index = nextIndex;
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                AppSettings appSettings = (AppSettings) first;
                SettingsStore store = (SettingsStore) second;
                Function0 onSortClick = (Function0) third;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer4 = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer4.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Both layout options are rebuilt on each execution, GRID first and LIST
                    // second, and optionPicker receives them in that order.
                    String gridLabel = StringResources.stringResource(R.string.settings_category_layout_grid, composer4);
                    ImageVector gridIcon = IconRegistry.gridViewIcon();
                    LayoutOption layoutGridOption = new LayoutOption(CategoryLayout.GRID, gridLabel, gridIcon);
                    String listLabel = StringResources.stringResource(R.string.settings_category_layout_list, composer4);
                    // The ViewList vector is built only while ImageVectorCache.viewList is null
                    // and is cached there, so later executions reuse it.
                    ImageVector imageVector3 = ImageVectorCache.viewList;
                    if (imageVector3 == null) {
                        ImageVectorBuilder builder2 = new ImageVectorBuilder("AutoMirrored.Filled.ViewList", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        long black = ColorValues.black;
                        SolidColor solid3 = new SolidColor(black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(3.0f, 14.0f);
                        path.horizontalLineToRelative(4.0f);
                        path.verticalLineToRelative(-4.0f);
                        path.horizontalLineTo(3.0f);
                        path.verticalLineTo(14.0f);
                        path.close();
                        path.moveTo(3.0f, 19.0f);
                        path.horizontalLineToRelative(4.0f);
                        path.verticalLineToRelative(-4.0f);
                        path.horizontalLineTo(3.0f);
                        path.verticalLineTo(19.0f);
                        path.close();
                        path.moveTo(3.0f, 9.0f);
                        path.horizontalLineToRelative(4.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineTo(3.0f);
                        path.verticalLineTo(9.0f);
                        path.close();
                        path.moveTo(8.0f, 14.0f);
                        path.horizontalLineToRelative(13.0f);
                        path.verticalLineToRelative(-4.0f);
                        path.horizontalLineTo(8.0f);
                        path.verticalLineTo(14.0f);
                        path.close();
                        path.moveTo(8.0f, 19.0f);
                        path.horizontalLineToRelative(13.0f);
                        path.verticalLineToRelative(-4.0f);
                        path.horizontalLineTo(8.0f);
                        path.verticalLineTo(19.0f);
                        path.close();
                        path.moveTo(8.0f, 5.0f);
                        path.verticalLineToRelative(4.0f);
                        path.horizontalLineToRelative(13.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineTo(8.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder2, path.nodes, 0, solid3);
                        imageVector3 = builder2.build();
                        ImageVectorCache.viewList = imageVector3;
                    }
                    LayoutOption[] options = new LayoutOption[2];
                    options[0] = layoutGridOption;
                    options[1] = new LayoutOption(CategoryLayout.LIST, listLabel, imageVector3);
                    List layoutOptions = CollectionsKt.listOf(options);
                    ImageVector categoryImageVector = IconRegistry.gridViewIcon();
                    String categoryLabel = StringResources.stringResource(R.string.settings_category_layout, composer4);
                    CategoryLayout categoryLayout = appSettings.categoryLayout;
                    // The layout callback wraps store and is rebuilt only when the store instance
                    // changes; it is passed to optionPicker along with the current categoryLayout.
                    boolean changed5 = composer4.changedInstance(store);
                    Object value = composer4.rememberedValue();
                    if (changed5 || value == empty) {
                        value = new OptionCallback(store, (byte) 7);
                        composer4.updateRememberedValue(value);
                    }
                    ListDefaults.optionPicker(categoryImageVector, categoryLabel, layoutOptions, categoryLayout, (Function1) value, null, composer4, 0);
                    // Adds a vertical gap of 16 between the layout picker and the sort row.
                    ListDefaults.verticalSpace(16.0f, composer4, 6, 0);
                    ImageVector sortIcon = IconUtils.sortIcon();
                    String sortingLabel = StringResources.stringResource(R.string.settings_category_sort, composer4);
                    CategorySort sortOrder = appSettings.categorySort;
                    // Ordinal 0 maps to the A–Z label and ordinal 1 to the remaining label. Any
                    // further CategorySort constant needs its own branch here.
                    int ordinal = sortOrder.ordinal();
                    int groupKey;
                    int labelRes;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // The empty group keeps group start and end balanced before
                            // NoWhenBranchMatchedException is thrown for an ordinal other than 0 or 1.
                            composer4.startReplaceGroup(1137582288);
                            composer4.end(false);
                            throw new NoWhenBranchMatchedException();
                        }
                        groupKey = 1137585851;
                        labelRes = R.string.settings_sort_remaining;
                    } else {
                        groupKey = 1137583380;
                        labelRes = R.string.settings_sort_az;
                    }
                    // groupedString gets the group key and label resource picked for the current
                    // ordinal, so each sort order has its own pair of values.
                    ListDefaults.settingsRow(sortIcon, sortingLabel, onSortClick, ComposeHelpers.groupedString(composer4, groupKey, labelRes, composer4, false), false, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Iterable characters = (List) third;
                Function1 onSelect = (Function1) first;
                MutableState menuState = (MutableState) second;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer5 = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer5.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Emits one dropdown item per character in list order; an empty list emits no
                    // items.
                    for (Character character : (Iterable<Character>) characters) {
                        char charValue = character;
                        // The item label is a CharacterLambda for this character, made through
                        // rememberComposableLambda with a fixed key.
                        ComposableLambdaHolder label = ComposeLambdaFactory.rememberComposableLambda(-1080005315, new CharacterLambda(charValue), composer5);
                        boolean changed6 = composer5.changed(onSelect);
                        // The character is tracked in the next slot directly. A stored Character
                        // equal to charValue counts as unchanged. Anything else, including the
                        // empty marker on the first pass, is overwritten with the character and
                        // counts as changed.
                        Object slot = composer5.nextSlot();
                        boolean changed7;
                        if (slot instanceof Character && charValue == ((Character) slot).charValue()) {
                            changed7 = false;
                        } else {
                            composer5.updateValue(character);
                            changed7 = true;
                        }
                        // The callback is rebuilt when either the character or onSelect changed.
                        boolean invalid = changed7 | changed6;
                        Object value = composer5.rememberedValue();
                        if (invalid || value == empty) {
                            value = new CharacterCallback(onSelect, charValue, menuState);
                            composer5.updateRememberedValue(value);
                        }
                        SharedComposables.dropdownMenuItem(label, (Function0) value, null, false, null, null, composer5, 6);
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Every kind other than 0 to 4 runs this case. It emits one segmented button per
                // pair of CategorySort and label, and a button is checked when its option is the
                // same constant as third.
                List sorts = (List) second;
                CategorySort selectedOrder = (CategorySort) third;
                Function1 onSortSelected = (Function1) first;
                SegmentedRowScope rowScope = (SegmentedRowScope) scope;
                Composer composer7 = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if ((changed & 6) == 0) {
                    changed |= composer7.changed(rowScope) ? 4 : 2;
                }
                if (composer7.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    Iterator iterator = sorts.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair sortItem = (Pair) next;
                        CategorySort option = (CategorySort) sortItem.getFirst();
                        String label = (String) sortItem.getSecond();
                        // Comparing with == is enough here because CategorySort constants are enum
                        // singletons.
                        boolean checked = option == selectedOrder;
                        // Keyed by the option's ordinal, so the remembered click lambda follows
                        // the option value rather than the Pair holding it.
                        boolean changed8 = composer7.changed(onSortSelected) | composer7.changed(option.ordinal());
                        Object value = composer7.rememberedValue();
                        if (changed8 || value == empty) {
                            value = new ItemLambda(onSortSelected, option, (byte) 15);
                            composer7.updateRememberedValue(value);
                        }
                        Function0 onClick = (Function0) value;
                        // Unlike case 2, no icon lambda is passed. The label is drawn by a
                        // LabelLambda over the pair's string, and the shape again comes from the
                        // index and the list size.
                        LazyList.segmentedButton(rowScope, checked, onClick, ItemKeys.itemShape(index, sorts.size(), composer7), rowScope.weight(dimens, true), false, null, null, null, null,
                                ComposeLambdaFactory.rememberComposableLambda(-114223031, new LabelLambda(label, (byte) 12), composer7), composer7, changed & 0xE, 1008);
                        index = nextIndex;
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
