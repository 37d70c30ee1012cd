/*
 * Supplies the content of a Glance app widget whose branch is chosen by kind: kind 0 first asks
 * WidgetRefresher to refresh the widgets when this widget id has no stored state, then launches
 * WidgetComposer kind 4, and any other kind launches WidgetComposer kind 2. WidgetComposer kind 2
 * runs render, which draws the add-task button. Each composable method here follows one pattern.
 * It opens a restart group and folds the composer's change checks into a dirty bit set. It runs
 * its body only when something changed or skipping is not allowed, and otherwise skips to the
 * group's end. Last, it registers a restart lambda holding the same arguments, so that one group
 * can be recomposed alone. Taps open MainActivity in a new task with CLEAR_TOP, plus extras that
 * ask for the add-task screen.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import com.valnonex.todosian.MainActivity
import com.valnonex.todosian.R

/**
 * kind picks the branch in provideGlance; only 0 is told apart, and every other value takes the
 * quick-add branch.
 */
class TodoWidgetContent(
    val kind: Byte,
) : GlanceAppWidget() {
    private val sizeMode: WidgetSizeMode = WidgetSizeMode.SINGLE

    override fun getSizeMode(): WidgetSizeMode {
        return sizeMode
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        when (kind) {
            0.toByte() -> {
                // When this id has no stored widget state, refreshWidgets runs first; the
                // composition is launched in either case.
                if (!WidgetRefresher.hasWidgetState(context, id)) {
                    WidgetRefresher.refreshWidgets(context)
                }
                Launcher.launch(ComposableBlock(-1645494102, true, WidgetComposer(this, 4.toByte())))
            }
            else -> {
                Launcher.launch(ComposableBlock(-1779924, true, WidgetComposer(this, 2.toByte())))
            }
        }
    }

    fun AddTaskButton(opacity: Float, composer: Composer, flags: Int) {
        composer.startRestartGroup(1544110079)
        // Bit 4 marks opacity as changed and bit 2 as unchanged, merged with the caller's flags. The
        // body is skipped only when the low two bits read exactly 2.
        val dirty = (if (composer.changed(opacity)) 4 else 2) or flags
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val context = composer.consume(CompositionLocals.localContext) as Context
            // Tapping opens MainActivity in a new task, clearing activities above it, with
            // open_add_task set to true.
            val intent = Intent(context, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("open_add_task", true)
            val addTask = actionStartActivity(intent)
            val base = Modifiers.fillMaxSize(EmptyModifier.INSTANCE).then(BaseModifier.INSTANCE)
            // The palette's button color, resolved for this context, with its alpha taken from
            // opacity in the range 0 to 1.
            val color = ColorMath.withAlpha(opacity, (composer.consume(CompositionLocals.localPalette) as WidgetPalette).buttonColor.resolve(context))
            val background = StaticColor(color)
            // The box carries the start-activity action, and the remembered ContextClickLambda is
            // added below as its onClick as well.
            val modifier = ActionModifiers.withAction(base.then(FillBackground(background)), addTask)
            // The click lambda lives in the composer's slot and is reused; it is built again only
            // when context is a different instance or the slot is still empty.
            val contextChanged = composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            if (contextChanged || onClick === EmptySlot) {
                onClick = ContextClickLambda(context, 0)
                composer.updateRememberedValue(onClick)
            }
            BoxLayout.render(ClickModifiers.onClick(modifier, onClick as () -> Unit), 1, 1, SharedSingletons.emptyContent, composer, 3072, 0)
        }
        else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Lets a restart rerun this function with the same opacity and flags.
            scope.updateBlock = SizedPreviewRestart(this, opacity, flags)
        }
    }

    /**
     * The quick-add button widget's content (kind 1, run by WidgetComposer kind 2, which is also its restart
     * lambda): the add-task button, its background as opaque as the widget's opacity says (default 100%).
     */
    fun render(flags: Int, composer: Composer) {
        composer.startRestartGroup(-1779924)
        val state = composer.consume(WidgetLocals.preferences) as Preferences
        // Opacity is stored as a percent and is 100 when unset; for example, a stored 40 gives
        // alpha 0.4.
        AddTaskButton((state[TaskWidgetKeys.opacityKey] ?: 100) / 100f, composer, 0)
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = WidgetComposer(this, flags)
        }
    }

    fun ItemContent(item: WidgetItem, composer: Composer, flags: Int) {
        composer.startRestartGroup(-1046711371)
        // Bit 4 means item is a different instance and bit 2 the same one; as in AddTaskButton,
        // the body is skipped only when the low two bits read 2.
        val dirty = (if (composer.changedInstance(item)) 4 else 2) or flags
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val task = item.task
            val done = task.done
            // Each task sits in a full-width column padded by 2 and 4; TaskRowLambda draws the row
            // from the item, its task and the task's done flag.
            CoreFunctions.column(
                Modifiers.padding(Modifiers.fillMaxWidth(EmptyModifier.INSTANCE), 2.0f, 4.0f),
                1,
                Launcher.composableLambda(-1016962535, TaskRowLambda(item, task, done), composer),
                composer,
                3072,
            )
        }
        else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // RestartLambda kind 14 reruns ItemContent with the same item and flags.
            scope.updateBlock = RestartLambda(14, flags, this, item)
        }
    }

    fun ListContent(vaultSelected: Boolean, items: List<Any?>, openCount: Int, title: String?, noteUri: String?, noteMissing: Boolean, opacity: Float, composer: Composer, changed: Int) {
        var shownTitle = title
        composer.startRestartGroup(198959680)
        // Each of the eight inputs gets its own bit pair, the higher value when changed and the
        // lower when not: vaultSelected 4/2, items 32/16, openCount 256/128, title 2048/1024,
        // noteUri 16384/8192, noteMissing 131072/65536, opacity 1048576/524288, this
        // 8388608/4194304.
        val dirty = changed or (if (composer.changed(vaultSelected)) 4 else 2) or (if (composer.changed(items)) 32 else 16) or
            (if (composer.changed(openCount)) 256 else 128) or (if (composer.changed(title)) 2048 else 1024) or
            (if (composer.changed(noteUri)) 16384 else 8192) or (if (composer.changed(noteMissing)) 131072 else 65536) or
            (if (composer.changed(opacity)) 1048576 else 524288) or (if (composer.changedInstance(this)) 8388608 else 4194304)
        // The mask keeps bit 0 and every input's "unchanged" bit, so the body is skipped only when
        // all eight read unchanged and bit 0 is clear; if items alone changes, 32 replaces 16, the
        // masked value differs and the body runs.
        if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
            val context = composer.consume(CompositionLocals.localContext) as Context
            val intent = Intent(context, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val openApp = actionStartActivity(intent)
            val addTaskIntent = Intent(context, MainActivity::class.java)
            addTaskIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A note URI is passed as open_add_task_category; without one only open_add_task is
            // set.
            if (noteUri != null) {
                addTaskIntent.putExtra("open_add_task_category", noteUri)
            }
            else {
                addTaskIntent.putExtra("open_add_task", true)
            }
            val addTask = actionStartActivity(addTaskIntent)
            // A null title shows the all-lists string; shownTitle goes to the content lambda,
            // while the restart below keeps the original title, so a rerun resolves it again.
            if (title == null) {
                shownTitle = context.getString(R.string.widget_title_all_lists)
            }
            val base = Modifiers.fillMaxSize(EmptyModifier.INSTANCE).then(BaseModifier.INSTANCE)
            // The palette's background color, with opacity as its alpha.
            val color = ColorMath.withAlpha(opacity, (composer.consume(CompositionLocals.localPalette) as WidgetPalette).backgroundColor.resolve(context))
            val background = StaticColor(color)
            val modifier = base.then(FillBackground(background))
            // One dimension of 12 pads all four sides.
            val padding = Modifiers.dimension(12.0f)
            BoxLayout.render(
                modifier.then(PaddingElement(padding, padding, padding, padding)),
                0,
                0,
                Launcher.composableLambda(852922806, ListContentLambda(vaultSelected, openApp, noteMissing, items, this, context, addTask, shownTitle, openCount), composer),
                composer,
                3072,
                6,
            )
        }
        else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart holds the original arguments and caller flags, not the computed dirty
            // value.
            scope.updateBlock = ListContentRestart(this, vaultSelected, items, openCount, title, noteUri, noteMissing, opacity, changed)
        }
    }
}
