package com.valnonex.todosian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DocumentsProviders
import unnamed.FolderDocumentsProvider
import unnamed.FolderViewModel
import unnamed.GalleryViewModel
import unnamed.TodoListViewModel
import unnamed.UiNode
import java.io.File

/** Starts the app as the launcher would, with a folder on disk as the chosen notes folder, and reads its screen. */
object HomeScreenHost {
    /** Puts folder (if any) behind the documents provider as the chosen folder, then starts the launcher activity. */
    @JvmStatic
    fun start(folder: File?, settings: Map<String, String> = emptyMap(), extras: Map<String, Any> = emptyMap()): Activity {
        val app = RuntimeEnvironment.getApplication()
        DocumentsProviders.install()
        val prefs = app.getSharedPreferences("todosian_prefs", 0).edit()
        if (folder != null) {
            prefs.putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString())
            // The grant the app keeps for a folder it was handed by the picker.
            app.contentResolver.takePersistableUriPermission(FolderDocumentsProvider.treeUriFor(folder),
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        settings.forEach { (key, value) ->
            if (value == "true" || value == "false") prefs.putBoolean(key, value.toBoolean()) else prefs.putString(key, value)
        }
        prefs.commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Extras as the quick-add widget sends them (open_add_task, open_add_task_category).
        extras.forEach { (key, value) -> if (value is Boolean) launch.putExtra(key, value) else launch.putExtra(key, value.toString()) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        settle(activity)
        return activity
    }

    /** Runs the main looper until the home load (file work on other threads) is done and the screen is shown. */
    @JvmStatic
    fun settle(activity: Activity) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!busy(activity as ViewModelStoreOwner)) {
                break
            }
            // A refresh keeps its indicator up for a minimum time on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether a model of the activity still loads or writes (the home, an opened note, the daily focus). */
    private fun busy(owner: ViewModelStoreOwner): Boolean = owner.viewModelStore.keys().any { key ->
        when (val model = owner.viewModelStore[key]) {
            is FolderViewModel -> model.uiState.value.let { it.isLoading || it.isRefreshing }
            is GalleryViewModel -> model.state.value.let { it.isLoading || it.isRefreshing } || model.pendingCount.get() > 0
            is TodoListViewModel -> model.state.value.loading || model.pendingCount.get() > 0 || model.load?.isActive == true
            else -> false
        }
    }

    /** Runs the main looper until the screen shows a message (its work runs on other threads) and gives its text. */
    @JvmStatic
    fun message(activity: Activity): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && "[Snackbar]" !in lines(activity)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        settle(activity)
        val lines = lines(activity)
        return lines[lines.indexOf("[Snackbar]") + 1].trim().removePrefix("[Text] ")
    }

    /** What the screen shows, one text or control a line; the items of a list or grid indented under it. */
    @JvmStatic
    fun lines(activity: Activity): List<String> {
        val lines = ArrayList<String>()
        describe(activity.findViewById<View>(android.R.id.content)!!, "", lines)
        return lines
    }

    private fun describe(view: View, indent: String, lines: MutableList<String>) {
        when (view) {
            is RadioButton -> lines.add(indent + "[Radio] " + (if (view.isChecked) "(x) " else "( ) ") + view.text)
            is CheckBox -> lines.add(indent + "[Checkbox] " + (if (view.isChecked) "checked" else "unchecked"))
            is Button -> lines.add(indent + "[Button] " + view.text + (if (view.isEnabled) "" else " (disabled)"))
            is EditText -> lines.add(indent + "[TextField] " + view.text + (if (view.hint.isNullOrEmpty()) "" else " [hint: ${view.hint}]"))
            is TextView -> lines.add(indent + "[Text] " + view.text)
            is ProgressBar -> lines.add(indent + "[Progress]")
            is ImageView -> if (!view.contentDescription.isNullOrEmpty()) lines.add(indent + "[Icon] " + view.contentDescription)
            is ViewGroup -> {
                val kind = (view.tag as? UiNode)?.kind
                val inner = if (kind == UiNode.LIST || kind == UiNode.GRID || kind == UiNode.SNACKBAR || kind == UiNode.SHEET || kind == UiNode.MENU) {
                    lines.add("$indent[$kind]")
                    "$indent  "
                } else indent
                for (i in 0 until view.childCount) describe(view.getChildAt(i), inner, lines)
            }
        }
    }

    /** Clicks the button with this label. */
    @JvmStatic
    fun click(activity: Activity, label: String) {
        fun find(view: View): Button? = when (view) {
            is Button -> view.takeIf { it.text.toString() == label }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(activity.findViewById<View>(android.R.id.content)!!)!!.performClick()
        settle(activity)
    }

    /** The views in screen order. */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The first view of type T after the text title (a row's switch or text field). */
    private inline fun <reified T : View> after(activity: Activity, title: String): T =
        views(activity.findViewById(android.R.id.content)!!)
            .dropWhile { !(it is TextView && it !is Button && it.text.toString() == title) }
            .filterIsInstance<T>().first()

    /** The button (or choice) with this label, if the screen shows one. */
    @JvmStatic
    fun button(activity: Activity, label: String): Button? =
        views(activity.findViewById(android.R.id.content)!!).filterIsInstance<Button>().firstOrNull { it.text.toString() == label }

    /** Flips the switch of the row with this title. */
    @JvmStatic
    fun toggle(activity: Activity, title: String) {
        after<CheckBox>(activity, title).performClick()
        settle(activity)
    }

    /** Types text into the field of the row with this title. */
    @JvmStatic
    fun type(activity: Activity, title: String, text: String) {
        after<EditText>(activity, title).setText(text)
        settle(activity)
    }

    /** The innermost layout that shows the text title and has a view matching want (a task row and its checkbox, ...). */
    private fun row(activity: Activity, title: String, want: (View) -> Boolean): Pair<ViewGroup, View> =
        views(activity.findViewById(android.R.id.content)!!).filterIsInstance<ViewGroup>()
            .filter { group -> views(group).any { it is TextView && it !is Button && it.text.toString() == title } }
            .mapNotNull { group -> views(group).firstOrNull(want)?.let { group to it } }
            .last()

    /** Ticks (or unticks) the checkbox of the row with this title: a task, or a setting's switch. */
    @JvmStatic
    fun tick(activity: Activity, title: String) {
        row(activity, title) { it is CheckBox }.second.performClick()
        settle(activity)
    }

    /** Clicks the button with this label in the row with this title (e.g. a task's "Delete task"). */
    @JvmStatic
    fun clickInRow(activity: Activity, title: String, label: String) {
        row(activity, title) { it is Button && it.text.toString() == label }.second.performClick()
        settle(activity)
    }

    /** Clicks (edit) or long-clicks (status menu) the task row with this title. */
    @JvmStatic
    fun clickRow(activity: Activity, title: String, long: Boolean = false) {
        val row = row(activity, title) { true }.first.let { generateSequence(it as View) { v -> v.parent as? View } }
            .first { if (long) it.isLongClickable else it.isClickable }
        if (long) row.performLongClick() else row.performClick()
        settle(activity)
    }

    /**
     * The start command's -Dclick entries: "type:TEXT" types into the screen's (or sheet's) text field,
     * "hold:TITLE" / "edit:TITLE" long-clicks / clicks the task row, "delete:TITLE" deletes it; a button's
     * label clicks it; any other title ticks the checkbox (or switch) of its row.
     */
    @JvmStatic
    fun press(activity: Activity, label: String) {
        when {
            label.startsWith("type:") -> {
                views(activity.findViewById(android.R.id.content)!!).filterIsInstance<EditText>().last().setText(label.removePrefix("type:"))
                settle(activity)
            }
            label.startsWith("hold:") -> clickRow(activity, label.removePrefix("hold:"), true)
            label.startsWith("edit:") -> clickRow(activity, label.removePrefix("edit:"))
            label.startsWith("delete:") -> clickInRow(activity, label.removePrefix("delete:"), "Delete task")
            button(activity, label) != null -> click(activity, label)
            else -> tick(activity, label)
        }
    }

    /** The intent the activity started for a result last, if any. */
    @JvmStatic
    fun startedForResult(activity: Activity): Intent? = shadowOf(activity).nextStartedActivityForResult?.intent
}
