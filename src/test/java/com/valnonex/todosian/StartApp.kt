package com.valnonex.todosian

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command (run on demand only; the name is outside surefire's test patterns):
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dfolder=/path/to/notes
 * Starts the app from the launcher intent with that folder as the chosen notes folder and prints what
 * the screen shows. -Dcategory_sort=A_Z|REMAINING and -Dcategory_layout=GRID|LIST set those settings, as do
 * -Dshow_daily_focus, -Denable_quick_add, -Denable_subtasks, -Dtasks_plugin_support, -Dtasks_plugin_ui_emojis
 * (true|false), -Dcustom_statuses (e.g. "/-") and -Dnew_todo_file_position=TOP|BOTTOM.
 * -Dclick=Settings,List,"Navigate back" then clicks those buttons (or flips the switch of the row so titled, or
 * ticks the task so titled) one after another, printing the screen after each; "type:TEXT" types into the
 * text field, "edit:TASK" / "hold:TASK" / "delete:TASK" click, long-click (status menu) or delete a task row.
 * -Dwidget=<note name>|"All lists" then places a task-list widget, configures it for that choice on its
 * configuration screen (-Dshow_completed=true ticks show-completed) and prints the widget.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val settings = listOf("category_sort", "category_layout", "show_daily_focus", "enable_quick_add", "enable_subtasks",
            "tasks_plugin_support", "tasks_plugin_ui_emojis", "custom_statuses", "new_todo_file_position")
            .mapNotNull { key -> System.getProperty(key)?.let { key to it } }.toMap()
        val activity = HomeScreenHost.start(System.getProperty("folder")?.let { File(it) }, settings)
        HomeScreenHost.lines(activity).forEach { println(it) }
        System.getProperty("click")?.split(",")?.filter { it.isNotBlank() }?.forEach { label ->
            HomeScreenHost.press(activity, label)
            println("--- after $label:")
            HomeScreenHost.lines(activity).forEach { println(it) }
        }
        System.getProperty("widget")?.let { choice ->
            val id = WidgetHost.place(com.valnonex.todosian.ui.widget.TodosianWidgetReceiver::class.java)
            WidgetHost.configure(id, choice, System.getProperty("show_completed") == "true")
            println("--- widget $id:")
            WidgetHost.lines(id).forEach { println(it) }
        }
    }
}
