// ComposeBodyLambda's kinds 0 (the add-task picker: loading, empty state, list of notes), 4 (the status
// menu of a task row) and 5 (a row with an icon badge and a text), verbatim. They wait here for the issues
// of the add-task sheet and of the note screen; kinds 1-3 and the default kind are in the build, in
// src/main/java/unnamed/ComposeBodyLambda.java. These blocks are cases of its invoke switch.
            case 0: {
                Mutation mutation = (Mutation) first;
                ReadableState state = (ComposeState) function;
                ReadableState state2 = (ComposeState) third;
                LayoutScope contentPadding = (LayoutScope) scope;
                Composer composer = (Composer) composerObject;
                int issue = (Integer) changedObject;
                // When bits 1 and 2 are both clear, the scope's change state is still unknown, so
                // it is compared here. A result of 4 marks it changed and 2 marks it unchanged.
                if ((issue & 6) == 0) {
                    issue |= !composer.changed(contentPadding) ? 2 : 4;
                }
                // Skips only when the force bit 0 is clear and the masked bits equal 18, that is,
                // the scope reported unchanged (2) and bit 0x10 is set. Any other combination
                // recomposes.
                if (composer.shouldExecute(issue & 1, (issue & 0x13) != 18)) {
                    // Three exclusive states, in priority order: loading shows the indicator, an
                    // empty list shows the empty state, and otherwise the item list is shown. Each
                    // state uses its own replace-group key, so switching states replaces the slot
                    // contents instead of mixing them.
                    if ((Boolean) state.getValue()) {
                        composer.startReplaceGroup(47586613);
                        Modifier modifier = ModifierUtils.padding(Spacing.fillMaxSize, contentPadding);
                        LayoutPolicy groupPolicy = BoxLayouts.measurePolicy(ComposeConstants.boxAlignment, false);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        ScopeReference localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = LayoutNodeHelper.materializeModifier(composer, modifier);
                        // Node emission order: start the reusable node, then create it on first
                        // insertion or reuse the existing one. Next apply measure policy,
                        // composition locals, key hash and modifier, and close with end(true). The
                        // end(false) after it closes the replace group.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(ComposeConstants.setMeasurePolicy, composer, groupPolicy);
                        Updater.set(ComposeConstants.setCompositionLocalMap, composer, localMap);
                        Integer integer = keyHash;
                        Updater.set(ComposeConstants.setCompositeKeyHash, composer, integer);
                        Updater.applyKeyHash(composer);
                        Updater.set(ComposeConstants.setModifier, composer, materialized);
                        IconUtils.loadingIndicator(null, composer, 0);
                        composer.end(true);
                        composer.end(false);
                    } else if (((List) state2.getValue()).isEmpty()) {
                        composer.startReplaceGroup(47942307);
                        ImageVector imageVector = IconRegistry.folderOffIcon;
                        // The icon is built once and kept in a static field, so later compositions
                        // reuse the cached vector.
                        if (imageVector == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.FolderOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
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
                        String str = StringResources.stringResource(R.string.add_task_picker_empty_title, composer);
                        String subtitle = StringResources.stringResource(R.string.add_task_picker_empty_subtitle, composer);
                        IconUtils.emptyState(imageVector, str, ModifierUtils.padding(Spacing.fillMaxSize, contentPadding), subtitle, null, null, composer, 0, 48);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(48390846);
                        Modifier modifier2 = ModifierUtils.paddingSymmetricDefault(ModifierUtils.padding(Spacing.fillMaxSize, contentPadding), 16.0f, 0.0f, 2);
                        boolean changed = composer.changed(mutation);
                        Object value = composer.rememberedValue();
                        // The callback is rebuilt when the mutation changed, or on first
                        // composition while the slot still holds the empty marker. Otherwise the
                        // remembered instance is reused, so the list receives the same reference.
                        if (changed || value == empty) {
                            value = new ActionLambda(state2, mutation, (byte) 2);
                            composer.updateRememberedValue(value);
                        }
                        ButtonComposable.itemList(0, 510, null, null, null, null, (Mutation) value, composer, null, modifier2, null, false);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Iterable characters = (List) third;
                Mutation onKey = (Mutation) first;
                ComposeState observer = (ComposeState) function;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer5 = (Composer) composerObject;
                int issue4 = (Integer) changedObject;
                if (composer5.shouldExecute(issue4 & 1, (issue4 & 0x11) != 16)) {
                    for (Character character : (Iterable<Character>) characters) {
                        char charValue = character;
                        ComposableBlock label = ComposeLambdaFactory.rememberComposableLambda(-1080005315, new CharacterLambda(charValue), composer5);
                        boolean changed6 = composer5.changed(onKey);
                        // The character gets its own slot and is compared by value. A different
                        // character, or a slot that does not hold a Character, writes the new
                        // value and counts as changed.
                        Object slot = composer5.nextSlot();
                        boolean changed7;
                        if (slot instanceof Character && charValue == ((Character) slot).charValue()) {
                            changed7 = false;
                        } else {
                            composer5.updateValue(character);
                            changed7 = true;
                        }
                        // The callback is rebuilt when either the character or the onKey mutation
                        // changed.
                        boolean invalid = changed7 | changed6;
                        Object value = composer5.rememberedValue();
                        if (invalid || value == empty) {
                            // The callback captures the character as a primitive, so the slot
                            // check above decides when a new one is needed.
                            value = new CharacterCallback(onKey, charValue, observer);
                            composer5.updateRememberedValue(value);
                        }
                        SharedComposables.characterButton(label, (ColumnLambda) value, null, false, null, null, composer5, 6);
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ItemState testCase = (ItemState) first;
                String viewModel = (String) function;
                ImageVector icon = (ImageVector) third;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer6 = (Composer) composerObject;
                int issue5 = (Integer) changedObject;
                if (composer6.shouldExecute(issue5 & 1, (issue5 & 0x11) != 16)) {
                    TextStyleKey verticalAlignment = ComposeConstants.rowAlignment;
                    ArrangementMode arrangementMode = new ArrangementMode((byte) 1);
                    Padding spacing = new Padding(12.0f, arrangementMode);
                    Modifier modifier6 = ModifierUtils.paddingSymmetric(dimens, 16.0f, 12.0f);
                    RowBox rowPolicy = TextBoxLayout.rowMeasurePolicy(spacing, verticalAlignment, composer6, 54);
                    // Two nodes are emitted: the outer row here and the 40-unit box inside it. The
                    // first end(true) closes the box and the second closes the row, so the text
                    // lands in the row after the box.
                    int keyHash = Long.hashCode(composer6.compoundKeyHash);
                    ScopeReference localMap = composer6.currentCompositionLocalMap();
                    Modifier materialized = LayoutNodeHelper.materializeModifier(composer6, modifier6);
                    composer6.startReusableNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    ComposeKey setPolicy = ComposeConstants.setMeasurePolicy;
                    Updater.set(setPolicy, composer6, rowPolicy);
                    ComposeKey setLocals = ComposeConstants.setCompositionLocalMap;
                    Updater.set(setLocals, composer6, localMap);
                    Integer keyHashValue = keyHash;
                    ComposeKey setHash = ComposeConstants.setCompositeKeyHash;
                    Updater.set(setHash, composer6, keyHashValue);
                    Updater.applyKeyHash(composer6);
                    ComposeKey setModifier = ComposeConstants.setModifier;
                    Updater.set(setModifier, composer6, materialized);
                    Modifier clipped = SnapshotLoader.clip(Spacing.size(dimens, 40.0f), testCase);
                    ThemeType localTheme = ThemeKey.localTheme;
                    // The background is applied to the modifier that is already sized to 40 and
                    // clipped to the shape from first.
                    Modifier boxModifier = SizeModifier.background(clipped, ((ThemeHolder) composer6.consume(localTheme)).colors.container, TextFieldLayout.defaultShape);
                    LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(ComposeConstants.boxAlignment, false);
                    int keyHash2 = Long.hashCode(composer6.compoundKeyHash);
                    ScopeReference localMap2 = composer6.currentCompositionLocalMap();
                    Modifier materialized2 = LayoutNodeHelper.materializeModifier(composer6, boxModifier);
                    composer6.startReusableNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    Updater.set(setPolicy, composer6, boxPolicy);
                    Updater.set(setLocals, composer6, localMap2);
                    ComposeHelpers.setKeyHash(keyHash2, composer6, setHash, composer6);
                    Updater.set(setModifier, composer6, materialized2);
                    long tint = ((ThemeHolder) composer6.consume(localTheme)).colors.onContainer;
                    IconComposable.icon(icon, null, Spacing.size(dimens, 22.0f), tint, composer6, 432, 0);
                    composer6.end(true);
                    TextComposable.text(viewModel, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                            ((ThemeHolder) composer6.consume(localTheme)).typography.bodyText, composer6, 0, 24960, 110590);
                    composer6.end(true);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
