package com.valnonex.todosian

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.valnonex.todosian.ui.widget.WidgetConfigureActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GlanceWidgets
import unnamed.UiNode

/** Places home-screen widgets as a launcher would, configures them through their screen, and reads and clicks them. */
object WidgetHost {
    private var nextId = 1

    private val app get() = RuntimeEnvironment.getApplication()

    /** Binds a new widget id to the receiver (a placed widget); for a widget without configuration, sends its first update. */
    @JvmStatic
    fun place(receiver: Class<out AppWidgetProvider>, update: Boolean = false): Int {
        val id = nextId++
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, ComponentName(app, receiver))
        if (update) {
            receiver.getDeclaredConstructor().newInstance().onReceive(app,
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        return id
    }

    /** Opens the widget's configuration screen, sets show-completed and picks the choice (a note's name or "All lists"). */
    @JvmStatic
    fun configure(id: Int, choice: String, showCompleted: Boolean = false): Activity {
        val activity = Robolectric.buildActivity(WidgetConfigureActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)!!
        val pick = waitFor { find<Button>(content) { it.text.toString() == choice } }
        if (showCompleted) {
            find<CheckBox>(content) { true }!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick.performClick()
        waitFor { activity.isFinishing.takeIf { it } }
        return activity
    }

    /** Waits for the app's last write to have refreshed the widgets. */
    @JvmStatic
    fun awaitWrites() {
        runBlocking { (app as TodosianApplication).appContainer.value.dataSource.job?.join() }
    }

    /** What the widget shows, one text or control a line (clickable ones as [Button]); list items indented. */
    @JvmStatic
    fun lines(id: Int): List<String> {
        val lines = ArrayList<String>()
        GlanceWidgets.content(app, id)?.children?.forEach { describe(it, "", lines) }
        return lines
    }

    /** Clicks the widget's control with this label (a check box by its text). */
    @JvmStatic
    fun click(id: Int, label: String) {
        fun find(node: UiNode): UiNode? =
            if (node.onClick != null && (if (node.kind == UiNode.CHECKBOX) node.text else label(node)) == label) node
            else node.children.firstNotNullOfOrNull { find(it) }
        @Suppress("UNCHECKED_CAST")
        (find(GlanceWidgets.content(app, id)!!)!!.onClick as Function0<Unit>).invoke()
    }

    private fun describe(node: UiNode, indent: String, lines: MutableList<String>) {
        when {
            node.kind == UiNode.CHECKBOX -> lines.add(indent + "[Checkbox] " + (if (node.checked) "checked " else "unchecked ") + node.text)
            node.onClick != null -> lines.add((indent + "[Button] " + label(node)).trimEnd())
            node.kind == UiNode.TEXT -> lines.add(indent + "[Text] " + node.text)
            node.kind == UiNode.LIST -> {
                lines.add("$indent[List]")
                node.children.forEach { describe(it, "$indent  ", lines) }
            }
            else -> node.children.forEach { describe(it, indent, lines) }
        }
    }

    private fun label(node: UiNode): String = (listOfNotNull(node.text) + node.children.map { label(it) }).filter { it.isNotEmpty() }.joinToString(" ")

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private inline fun <reified T : View> find(view: View, test: (T) -> Boolean): T? = views(view).filterIsInstance<T>().firstOrNull(test)

    /** Runs the main looper (file work runs on other threads) until value gives something. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(5)
        }
    }
}
