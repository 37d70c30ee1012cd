/*
 * Renders one of thirty small pieces of a settings screen as a two-argument composable callback.
 * The index given at construction picks a branch in invoke, and each branch draws either a single
 * icon or a single line of text. Every branch casts its arguments to a Composer and an Integer of
 * change bits and asks the composer whether to run; if the answer is no, it skips the group. Text
 * comes from string resources read through the composer, plus a fixed version literal and the
 * running SDK level. Two branches build a vector icon once and keep it in a static field of
 * another class for later calls.
 */
package unnamed;

import android.os.Build;

import com.valnonex.todosian.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The only state is index, so one instance per piece can be kept and invoked again on each redraw.
 * Every branch returns Unit.INSTANCE, so the only effect is what it emits into the composer.
 */
public final class SettingsScreenLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other
     * value, negative ones included, falls into the default branch that draws the subtask arrow
     * icon.
     */
    public final int index;

    /**
     * No range check is done here, so an out-of-range index only shows up later as the default
     * branch's icon.
     */
    public SettingsScreenLambda(int i) {
        this.index = i;
    }

    /**
     * Every case returns, so there is no fallthrough. Each branch does its own gate check and then
     * exactly one Icon or Text emission.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch obj must be a Composer and obj2 a non-null Integer. Anything else fails
        // with a ClassCastException or NullPointerException at the casts, before anything is
        // drawn.
        switch (this.index) {
            case 0:
                Composer __restart = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // This gate is repeated in every branch. The low bit of the change value and
                // whether its two low bits equal 2 are passed to shouldExecute. For example, 2
                // passes 0 and false, 3 passes 1 and true, and 0 passes 0 and true. When
                // shouldExecute answers false, skipToGroupEnd is called and nothing new is
                // emitted.
                if (!__restart.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    __restart.skipToGroupEnd();
                } else {
                    // The tint is read from AppDimens.iconTint through the LocalAppDimens local on
                    // the composer, so it follows whatever value the surrounding tree provides.
                    // Cases 3, 7 and 23 draw this same tinted Done icon, while case 15 passes 0L
                    // where this case passes the tint.
                    IconKt.Icon(MaterialIcons.getDone(), null, null, ((AppDimens) __restart.consume(AppLocals.LocalAppDimens)).iconTint, __restart, 48, 4);
                }
                // Unit.INSTANCE is returned whether the branch drew or skipped, so the caller gets
                // no signal about which happened.
                return Unit.INSTANCE;
            case 1:
                Composer __restart2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!__restart2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    __restart2.skipToGroupEnd();
                } else {
                    // The label is looked up through the composer from settings_todo_sort at draw
                    // time. Only the string and the composer vary; the other arguments match those
                    // of every Text branch in this class.
                    TextKt.Text(StringResources.stringResource(R.string.settings_todo_sort, __restart2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart2, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 2:
                Composer __restart3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (!__restart3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    __restart3.skipToGroupEnd();
                } else {
                    // This icon comes from StringResources.getDefaultIcon rather than
                    // MaterialIcons, and no tint is read from LocalAppDimens, unlike case 0.
                    IconKt.Icon(StringResources.getDefaultIcon(), null, null, 0L, __restart3, 48, 12);
                }
                return Unit.INSTANCE;
            case 3:
                Composer __restart4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (!__restart4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    __restart4.skipToGroupEnd();
                } else {
                    IconKt.Icon(MaterialIcons.getDone(), null, null, ((AppDimens) __restart4.consume(AppLocals.LocalAppDimens)).iconTint, __restart4, 48, 4);
                }
                return Unit.INSTANCE;
            case 4:
                Composer __restart5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (!__restart5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    __restart5.skipToGroupEnd();
                } else {
                    // This is the subtitle line for the folder setting. Like the other
                    // resource-backed texts, the string is fetched on every draw rather than
                    // cached.
                    TextKt.Text(StringResources.stringResource(R.string.settings_change_folder_subtitle, __restart5), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart5, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 5:
                Composer __restart6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (!__restart6.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    __restart6.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_new_todo_file_position, __restart6), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart6, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 6:
                Composer __restart7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (!__restart7.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    __restart7.skipToGroupEnd();
                } else {
                    // Built once, then reused from the static cache
                    ImageVector imageVector = ResultUtils.cachedIcon;
                    if (imageVector == null) {
                        // This block is reached only while ResultUtils.cachedIcon is null. It
                        // builds the path, adds it with one solid brush, builds the vector and
                        // stores it before drawing.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.VerticalAlignTop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush = new SolidBrush(ColorValues.DEFAULT);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(8.0f, 11.0f);
                        pathBuilder.horizontalLineTo(3.0f);
                        pathBuilder.verticalLineTo(10.0f);
                        pathBuilder.horizontalLineTo(2.0f);
                        pathBuilder.horizontalLineToRelative(11.0f);
                        pathBuilder.horizontalLineTo(3.0f);
                        pathBuilder.curveToRelative(-4.0f, -4.0f);
                        pathBuilder.curveToRelative(-4.0f, 4.0f);
                        // close ends the first subpath before the second moveTo starts a new one.
                        // Both subpaths then go into the vector together as a single path.
                        pathBuilder.close();
                        pathBuilder.moveTo(4.0f, 3.0f);
                        pathBuilder.verticalLineTo(2.0f);
                        pathBuilder.horizontalLineTo(16.0f);
                        pathBuilder.horizontalLineToRelative(3.0f);
                        pathBuilder.verticalLineToRelative(4.0f);
                        pathBuilder.close();
                        // All recorded commands from both subpaths are added as one path, filled
                        // with the single SolidBrush made from ColorValues.DEFAULT.
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidBrush);
                        imageVector = imageVectorBuilder.build();
                        // The field is static, so storing the vector here lets any later
                        // invocation of this branch, from any instance, find it and skip the
                        // build.
                        ResultUtils.cachedIcon = imageVector;
                    }
                    // No content description is passed, and 0L takes the place of the
                    // LocalAppDimens tint used by the Done icons.
                    IconKt.Icon(imageVector, null, null, 0L, __restart7, 48, 12);
                }
                return Unit.INSTANCE;
            case 7:
                Composer __restart8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (!__restart8.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    __restart8.skipToGroupEnd();
                } else {
                    IconKt.Icon(MaterialIcons.getDone(), null, null, ((AppDimens) __restart8.consume(AppLocals.LocalAppDimens)).iconTint, __restart8, 48, 4);
                }
                return Unit.INSTANCE;
            case 8:
                Composer __restart9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (!__restart9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    __restart9.skipToGroupEnd();
                } else {
                    // Cases 8 and 9 draw the title and subtitle of the subtasks setting as two
                    // separate pieces.
                    TextKt.Text(StringResources.stringResource(R.string.settings_enable_subtasks, __restart9), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart9, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 9:
                Composer __restart10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (!__restart10.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    __restart10.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_enable_subtasks_subtitle, __restart10), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart10, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 10:
                Composer __restart11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (!__restart11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    __restart11.skipToGroupEnd();
                } else {
                    // Cases 18 and 22 draw this same info icon. All three pass null as the
                    // description and 0L for the tint.
                    IconKt.Icon(IconSources.getInfo(), null, null, 0L, __restart11, 48, 12);
                }
                return Unit.INSTANCE;
            case 11:
                Composer __restart12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (!__restart12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    __restart12.skipToGroupEnd();
                } else {
                    // Cases 11 and 12 supply the title and subtitle text of the what's-new entry.
                    TextKt.Text(StringResources.stringResource(R.string.settings_whats_new, __restart12), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart12, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 12:
                Composer __restart13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (!__restart13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    __restart13.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_whats_new_subtitle, __restart13), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart13, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 13:
                Composer __restart14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (!__restart14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    __restart14.skipToGroupEnd();
                } else {
                    // The icon is taken from IconCatalog.getIcon, with no description and no tint
                    // from LocalAppDimens.
                    IconKt.Icon(IconCatalog.getIcon(), null, null, 0L, __restart14, 48, 12);
                }
                return Unit.INSTANCE;
            case 14:
                Composer __restart15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (!__restart15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    __restart15.skipToGroupEnd();
                } else {
                    // The icon is taken from IconLibrary.getIcon, drawn the same way as the
                    // catalog icon in case 13.
                    IconKt.Icon(IconLibrary.getIcon(), null, null, 0L, __restart15, 48, 12);
                }
                return Unit.INSTANCE;
            case 15:
                Composer __restart16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (!__restart16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    __restart16.skipToGroupEnd();
                } else {
                    // The same Done icon as cases 0, 3, 7 and 23, but drawn with 0L instead of the
                    // tint read from the composer.
                    IconKt.Icon(MaterialIcons.getDone(), null, null, 0L, __restart16, 48, 12);
                }
                return Unit.INSTANCE;
            case 16:
                Composer __restart17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (!__restart17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    __restart17.skipToGroupEnd();
                } else {
                    // This is the label of the version row; case 17 draws the value beside it.
                    TextKt.Text(StringResources.stringResource(R.string.settings_version, __restart17), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart17, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 17:
                Composer __restart18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (!__restart18.shouldExecute(intValue18 & 1, (intValue18 & 3) != 2)) {
                    __restart18.skipToGroupEnd();
                } else {
                    // The version text is a literal, not a resource and not read from the package
                    // at run time. It has to be edited here whenever the displayed version
                    // changes.
                    TextKt.Text("2.1 (9)", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart18, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 18:
                Composer __restart19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (!__restart19.shouldExecute(intValue19 & 1, (intValue19 & 3) != 2)) {
                    __restart19.skipToGroupEnd();
                } else {
                    IconKt.Icon(IconSources.getInfo(), null, null, 0L, __restart19, 48, 12);
                }
                return Unit.INSTANCE;
            case 19:
                Composer __restart20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (!__restart20.shouldExecute(intValue20 & 1, (intValue20 & 3) != 2)) {
                    __restart20.skipToGroupEnd();
                } else {
                    // This is the label for the SDK row; case 21 prints the value.
                    TextKt.Text(StringResources.stringResource(R.string.settings_android_sdk, __restart20), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart20, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 20:
                Composer __restart21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (!__restart21.shouldExecute(intValue21 & 1, (intValue21 & 3) != 2)) {
                    __restart21.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_reminder_time, __restart21), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart21, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 21:
                Composer __restart22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (!__restart22.shouldExecute(intValue22 & 1, (intValue22 & 3) != 2)) {
                    __restart22.skipToGroupEnd();
                } else {
                    // SDK_INT is read on each draw and turned into plain decimal text, for example
                    // a level of 30 is shown as 30, with no resource or formatting.
                    TextKt.Text(String.valueOf(Build.VERSION.SDK_INT), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart22, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 22:
                Composer __restart23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                if (!__restart23.shouldExecute(intValue23 & 1, (intValue23 & 3) != 2)) {
                    __restart23.skipToGroupEnd();
                } else {
                    IconKt.Icon(IconSources.getInfo(), null, null, 0L, __restart23, 48, 12);
                }
                return Unit.INSTANCE;
            case 23:
                Composer __restart24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                if (!__restart24.shouldExecute(intValue24 & 1, (intValue24 & 3) != 2)) {
                    __restart24.skipToGroupEnd();
                } else {
                    IconKt.Icon(MaterialIcons.getDone(), null, null, ((AppDimens) __restart24.consume(AppLocals.LocalAppDimens)).iconTint, __restart24, 48, 4);
                }
                return Unit.INSTANCE;
            case 24:
                Composer __restart25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                if (!__restart25.shouldExecute(intValue25 & 1, (intValue25 & 3) != 2)) {
                    __restart25.skipToGroupEnd();
                } else {
                    // This is the screen title, taken from settings_title through the composer.
                    TextKt.Text(StringResources.stringResource(R.string.settings_title, __restart25), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart25, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 25:
                Composer __restart26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                if (!__restart26.shouldExecute(intValue26 & 1, (intValue26 & 3) != 2)) {
                    __restart26.skipToGroupEnd();
                } else {
                    // Unlike most icon branches, this one passes a content description, read from
                    // cd_navigate_back, so the back arrow can be announced by accessibility
                    // services. Its trailing arguments also differ from those of the decorative
                    // icons.
                    IconKt.Icon(NavIcons.getArrowBack(), StringResources.stringResource(R.string.cd_navigate_back, __restart26), null, 0L, __restart26, 0, 12);
                }
                return Unit.INSTANCE;
            case 26:
                Composer __restart27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                if (!__restart27.shouldExecute(intValue27 & 1, (intValue27 & 3) != 2)) {
                    __restart27.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_status, __restart27), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart27, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 27:
                Composer __restart28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                if (!__restart28.shouldExecute(intValue28 & 1, (intValue28 & 3) != 2)) {
                    __restart28.skipToGroupEnd();
                } else {
                    // The status icon comes from ResultUtils.getIcon, which is drawn without a
                    // description or tint.
                    IconKt.Icon(ResultUtils.getIcon(), null, null, 0L, __restart28, 48, 12);
                }
                return Unit.INSTANCE;
            case 28:
                Composer __restart29 = (Composer) obj;
                int intValue29 = ((Integer) obj2).intValue();
                if (!__restart29.shouldExecute(intValue29 & 1, (intValue29 & 3) != 2)) {
                    __restart29.skipToGroupEnd();
                } else {
                    TextKt.Text(StringResources.stringResource(R.string.settings_recheck_access, __restart29), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, __restart29, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            // This branch is reached by index 29 and by any other value outside 0 to 28.
            default:
                Composer __restart30 = (Composer) obj;
                int intValue30 = ((Integer) obj2).intValue();
                if (!__restart30.shouldExecute(intValue30 & 1, (intValue30 & 3) != 2)) {
                    __restart30.skipToGroupEnd();
                } else {
                    // Uses the same build-once pattern as case 6, but the vector is cached in
                    // SubtaskIcons.cachedIcon, a different field, so the two icons never share a
                    // slot.
                    ImageVector imageVector2 = SubtaskIcons.cachedIcon;
                    if (imageVector2 == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Outlined.SubdirectoryArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush solidBrush2 = new SolidBrush(ColorValues.DEFAULT);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        pathBuilder2.moveTo(19.0f, 15.0f);
                        pathBuilder2.curveToRelative(-6.0f, 6.0f);
                        pathBuilder2.curveToRelative(-1.42f, -1.42f);
                        pathBuilder2.curveTo(15.17f, 16.0f);
                        pathBuilder2.verticalLineToRelative(4.0f);
                        pathBuilder2.horizontalLineToRelative(4.0f);
                        pathBuilder2.horizontalLineTo(2.0f);
                        pathBuilder2.verticalLineTo(10.0f);
                        pathBuilder2.horizontalLineTo(9.17f);
                        pathBuilder2.curveToRelative(-3.59f, -3.58f);
                        pathBuilder2.curveTo(13.0f, 9.0f);
                        pathBuilder2.curveToRelative(6.0f, 6.0f);
                        pathBuilder2.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilder2.nodes, solidBrush2);
                        imageVector2 = imageVectorBuilder2.build();
                        // Stored before the Icon call, so every later draw skips straight to
                        // drawing the cached vector.
                        SubtaskIcons.cachedIcon = imageVector2;
                    }
                    // Combines a described icon, with text from cd_add_subtask, with the
                    // LocalAppDimens tint used by the Done icons.
                    IconKt.Icon(imageVector2, StringResources.stringResource(R.string.cd_add_subtask, __restart30), null, ((AppDimens) __restart30.consume(AppLocals.LocalAppDimens)).iconTint, __restart30, 0, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
