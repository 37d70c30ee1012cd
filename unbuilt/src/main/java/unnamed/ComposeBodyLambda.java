// ComposeBodyLambda's kind 5 (a row with an icon badge and a text), verbatim: nothing shows it. The other
// kinds are in the build, in src/main/java/unnamed/ComposeBodyLambda.java. This block is a case of its
// invoke switch.
            case 5: {
                // testCase is passed to clip for the badge, the value cast to String is the text
                // shown beside it, and third is the icon drawn inside the badge.
                ItemState testCase = (ItemState) first;
                String viewModel = (String) function;
                ImageVector icon = (ImageVector) third;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer6 = (Composer) composerObject;
                int issue5 = (Integer) changedObject;
                // As in the other column-scoped kinds, the scope is never compared. A mask of 16
                // gives shouldExecute a false second argument, and a mask of 0 gives a true one.
                if (composer6.shouldExecute(issue5 & 1, (issue5 & 0x11) != 16)) {
                    TextStyleKey verticalAlignment = ComposeConstants.rowAlignment;
                    ArrangementMode arrangementMode = new ArrangementMode((byte) 1);
                    Padding spacing = new Padding(12.0f, arrangementMode);
                    Modifier modifier6 = ModifierUtils.paddingSymmetric(dimens, 16.0f, 12.0f);
                    // The outer row gets a Padding of 12 with rowAlignment, and its modifier is
                    // built by paddingSymmetric from 16 and 12.
                    RowBox rowPolicy = TextBoxLayout.rowMeasurePolicy(spacing, verticalAlignment, composer6, 54);
                    int keyHash = Long.hashCode(composer6.compoundKeyHash);
                    ScopeReference localMap = composer6.currentCompositionLocalMap();
                    Modifier materialized = LayoutNodeHelper.materializeModifier(composer6, modifier6);
                    // Opens the row node, which stays open until the final end(true), so the badge
                    // box and the text both become its children.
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
                    // The badge is a box of size 40 clipped by testCase and filled with the
                    // theme's container color. The icon inside it has size 22 and is tinted with
                    // onContainer.
                    Modifier clipped = SnapshotLoader.clip(Spacing.size(dimens, 40.0f), testCase);
                    ThemeType localTheme = ThemeKey.localTheme;
                    Modifier boxModifier = SizeModifier.background(clipped, ((ThemeHolder) composer6.consume(localTheme)).colors.container, TextFieldLayout.defaultShape);
                    LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(ComposeConstants.boxAlignment, false);
                    int keyHash2 = Long.hashCode(composer6.compoundKeyHash);
                    ScopeReference localMap2 = composer6.currentCompositionLocalMap();
                    Modifier materialized2 = LayoutNodeHelper.materializeModifier(composer6, boxModifier);
                    // Opens the nested box node inside the row, using the same steps as the row.
                    composer6.startReusableNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    Updater.set(setPolicy, composer6, boxPolicy);
                    Updater.set(setLocals, composer6, localMap2);
                    // setKeyHash writes the box's key hash in one call, where the row used
                    // Updater.set followed by applyKeyHash.
                    ComposeHelpers.setKeyHash(keyHash2, composer6, setHash, composer6);
                    Updater.set(setModifier, composer6, materialized2);
                    long tint = ((ThemeHolder) composer6.consume(localTheme)).colors.onContainer;
                    IconComposable.icon(icon, null, Spacing.size(dimens, 22.0f), tint, composer6, 432, 0);
                    // Closes the box before the text, so the text is placed in the row beside the
                    // badge, not inside it.
                    composer6.end(true);
                    // The text takes the theme's bodyText style.
                    TextComposable.text(viewModel, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                            ((ThemeHolder) composer6.consume(localTheme)).typography.bodyText, composer6, 0, 24960, 110590);
                    // Closes the row node.
                    composer6.end(true);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
