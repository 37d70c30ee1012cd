/*
 * Draws the task-list widget with Glance. Function2Impl chooses between the stored snapshot and a
 * loading text. ListContentLambda lays out the header and then either the task rows or the reason
 * there are none, and TaskRowLambda draws each row. Clicks become actions that open the app, open
 * its add-task sheet, refresh the widget, or tick a task through ToggleTaskAction. The restart
 * classes call AddTaskButton, ItemContent and ListContent again with the arguments they captured.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import com.valnonex.todosian.MainActivity
import com.valnonex.todosian.R
import com.valnonex.todosian.ui.widget.RefreshWidgetAction
import com.valnonex.todosian.ui.widget.ToggleTaskAction

/** Kind 18: the task-list widget inside its theme: the stored snapshot (or, before the first, a loading text). */
class Function2Impl(val content: TodoWidgetContent, val snapshot: WidgetModel?, val entry: TaskEntry, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val model = snapshot
        // A null snapshot means none has been stored yet, so the loading text is shown in place of
        // the list.
        if (model != null) {
            content.ListContent(model.vaultSelected, model.items, model.totalActiveCount, model.noteName, model.noteUri,
                model.error, entry.opacity / 100f, composer, 0)
        } else {
            // The string comes from the Context provided by the composition, because this class
            // holds none of its own.
            val context = composer.consume(CompositionLocals.localContext) as Context
            GlanceUi.Text(context.getString(R.string.widget_loading), GlanceModifier, composer)
        }
        return Unit
    }
}

/**
 * The task-list widget's body (ListContent's box): a header with the title (opens the app), the count of
 * open tasks, add (opens the app's add-task sheet, for the chosen note) and refresh; then the tasks, or
 * why there are none.
 */
class ListContentLambda(
    val vaultSelected: Boolean,
    val openApp: Action,
    val noteMissing: Boolean,
    val items: List<Any?>,
    val content: TodoWidgetContent,
    val context: Context,
    val addTask: Action,
    val title: String?,
    val openCount: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        GlanceUi.Column(GlanceModifier, { _: Any?, _: Any?, _: Any? ->
            GlanceUi.Row(GlanceModifier, { _: Any?, _: Any?, _: Any? ->
                GlanceUi.Text(title.orEmpty().removeSuffix(".md"), GlanceModifier.clickable(openApp), composer)
                // The count is passed twice: once to choose the plural form and once as the number
                // formatted into it.
                GlanceUi.Text(context.resources.getQuantityString(R.plurals.widget_open_count, openCount, openCount), GlanceModifier, composer)
                GlanceUi.Text(context.getString(R.string.widget_add_task), GlanceModifier.clickable(addTask), composer)
                GlanceUi.Text(context.getString(R.string.widget_refresh),
                    GlanceModifier.clickable(actionRunCallback(RefreshWidgetAction::class.java)), composer)
            }, composer)
            // Branches are checked in order. A missing folder outranks a missing note, and both
            // outrank an empty list. Each branch has its own replace-group key, 1 to 4, so
            // switching branches replaces that group's content.
            when {
                !vaultSelected -> {
                    composer.startReplaceGroup(1)
                    // Only this message is clickable, opening the app, where presumably a folder
                    // can be chosen.
                    GlanceUi.Text(context.getString(R.string.widget_no_folder), GlanceModifier.clickable(openApp), composer)
                    composer.end(false)
                }
                noteMissing -> {
                    composer.startReplaceGroup(2)
                    GlanceUi.Text(context.getString(R.string.widget_note_missing), GlanceModifier, composer)
                    composer.end(false)
                }
                items.isEmpty() -> {
                    composer.startReplaceGroup(3)
                    GlanceUi.Text(context.getString(R.string.widget_empty), GlanceModifier, composer)
                    composer.end(false)
                }
                else -> {
                    composer.startReplaceGroup(4)
                    GlanceUi.LazyColumn(GlanceModifier, { scope: LazyListScope ->
                        scope.items(items.size, null, null, { _: Any?, index: Any?, c: Any?, _: Any? ->
                            content.ItemContent(items[index as Int] as WidgetItem, c as Composer, 0)
                        })
                    }, composer)
                    composer.end(false)
                }
            }
        }, composer)
        return Unit
    }
}

/** One task row: a check box with the task's text that ticks the line in its note (ToggleTaskAction), and its due date. */
class TaskRowLambda(val item: WidgetItem, val task: Task, val done: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // The callback receives the note URI, the task's line index and its text, which together
        // point to the line to toggle.
        val toggle = actionRunCallback(ToggleTaskAction::class.java, actionParametersOf(ToggleTaskAction.uriKey to item.noteUri,
            ToggleTaskAction.lineKey to task.lineIndex, ToggleTaskAction.textKey to task.text))
        GlanceUi.CheckBox(done, toggle, task.text, GlanceModifier, composer)
        // The due-date line is shown only when the task has a due date.
        if (task.due != null) {
            val context = composer.consume(CompositionLocals.localContext) as Context
            GlanceUi.Text(context.getString(R.string.widget_due, task.due), GlanceModifier, composer)
        }
        return Unit
    }
}

/** Kind 0: the quick-add button's click: opens the app on its add-task sheet. */
class ContextClickLambda(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        // CLEAR_TOP removes any activities above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("open_add_task", true)
        context.startActivity(intent)
    }
}

/** The widget composables' restart lambdas (AddTaskButton, ItemContent = kind 14, ListContent). */
class SizedPreviewRestart(val content: TodoWidgetContent, val opacity: Float, val flags: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The captured flags are passed on with their lowest bit set, and AddTaskButton is called
        // again with the same opacity.
        content.AddTaskButton(opacity, p1 as Composer, IconUtils.changedFlags(flags or 1))
        return Unit
    }
}

/**
 * Restart lambda for ItemContent: it draws the same captured item again.
 */
class RestartLambda(val kind: Int, val flags: Int, val content: TodoWidgetContent, val item: WidgetItem) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        content.ItemContent(item, p1 as Composer, IconUtils.changedFlags(flags or 1))
        return Unit
    }
}

/**
 * Restart lambda for ListContent. noteMissing fills the error position of ListContent's
 * parameters.
 */
class ListContentRestart(val content: TodoWidgetContent, val vaultSelected: Boolean, val items: List<Any?>, val openCount: Int, val title: String?,
    val noteUri: String?, val noteMissing: Boolean, val opacity: Float, val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        content.ListContent(vaultSelected, items, openCount, title, noteUri, noteMissing, opacity, p1 as Composer, IconUtils.changedFlags(changed or 1))
        return Unit
    }
}

/** The widget file's lambdas that capture nothing: an empty box content. */
object SharedSingletons {
    /**
     * One shared instance that accepts any two arguments and draws nothing.
     */
    @JvmField
    val emptyContent = ComposableLambdaHolder(-1240430546, false, { _: Any?, _: Any? -> Unit })
}

/** RefreshWidgetAction's (empty) companion. */
class RefreshWidgetActionCompanion
