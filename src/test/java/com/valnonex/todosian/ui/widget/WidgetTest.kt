/*
 * Drives the app's home-screen widgets through WidgetHost. place adds a widget for a receiver
 * class, configure runs its configuration screen for a note or for All lists, lines renders the
 * widget as labelled rows, and click presses a row by its text. The fixture folder holds
 * groceries.md, with one done task and two open ones, and work.md, with one open task. After a
 * tick or a note write, tests call awaitWrites before reading the file or the rows.
 */
package com.valnonex.todosian.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.valnonex.todosian.HomeScreenHost
import com.valnonex.todosian.MainActivity
import com.valnonex.todosian.TodosianApplication
import com.valnonex.todosian.WidgetHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DocumentContent
import unnamed.DocumentsProviders
import unnamed.FolderDocumentsProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var groceries: File

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun folder() {
        val folder = tmp.newFolder("notes")
        groceries = File(folder, "groceries.md")
        // Milk is open with a date, eggs is done and bread is open: two open tasks.
        groceries.writeText("- [ ] milk \uD83D\uDCC5 2024-05-01\n- [x] eggs\n- [ ] bread")
        File(folder, "work.md").writeText("- [ ] report")
        DocumentsProviders.install()
        // Uses the same preference key the app reads the notes folder from.
        app.getSharedPreferences("todosian_prefs", 0).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
    }

    @Test
    fun aWidgetConfiguredForANoteShowsItsOpenTasks() {
        val id = WidgetHost.place(TodosianWidgetReceiver::class.java)
        val activity = WidgetHost.configure(id, "groceries")
        // Configuration must finish with RESULT_OK and hand back the widget's id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The rows are the title, the open count, the Add and Refresh buttons, then the list with
        // one checkbox per open task. A task with a date gets a text row under it, and the done
        // task eggs is left out.
        assertEquals(listOf("[Button] groceries", "[Text] 2 open", "[Button] Add", "[Button] Refresh", "[List]",
            "  [Checkbox] unchecked milk", "  [Text] Due 2024-05-01", "  [Checkbox] unchecked bread"), WidgetHost.lines(id))

        // Add opens the app's add-task sheet for this note.
        WidgetHost.click(id, "Add")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The extra ends with the note's file name.
        assertTrue(started.getStringExtra("open_add_task_category")!!.endsWith("groceries.md"))
    }

    @Test
    fun showCompletedAddsTheDoneTasksAfterTheOpenOnes() {
        val id = WidgetHost.place(TodosianWidgetReceiver::class.java)
        // All lists covers both notes: three open tasks, and with showCompleted the done ones
        // follow them.
        WidgetHost.configure(id, "All lists", showCompleted = true)
        assertEquals(listOf("[Button] All lists", "[Text] 3 open", "[Button] Add", "[Button] Refresh", "[List]",
            "  [Checkbox] unchecked milk", "  [Text] Due 2024-05-01", "  [Checkbox] unchecked bread",
            "  [Checkbox] unchecked report", "  [Checkbox] checked eggs"), WidgetHost.lines(id))
    }

    @Test
    fun tickingARowTicksItsLineInTheNote() {
        val id = WidgetHost.place(TodosianWidgetReceiver::class.java)
        WidgetHost.configure(id, "groceries")
        WidgetHost.click(id, "bread")
        WidgetHost.awaitWrites()
        // Ticking writes [x] on bread's line only and leaves the other lines as they were.
        assertEquals("- [ ] milk \uD83D\uDCC5 2024-05-01\n- [x] eggs\n- [x] bread", groceries.readText())
        // drop(5) skips the five header rows; the ticked bread row is gone from the list.
        assertEquals(listOf("  [Checkbox] unchecked milk", "  [Text] Due 2024-05-01"), WidgetHost.lines(id).drop(5))
    }

    @Test
    fun aTickOnALineThatChangedSinceLeavesTheNote() {
        val id = WidgetHost.place(TodosianWidgetReceiver::class.java)
        WidgetHost.configure(id, "groceries")
        // The file is rewritten after the widget rendered it, so the milk row no longer matches
        // any line.
        groceries.writeText("- [ ] butter\n- [ ] bread")
        WidgetHost.click(id, "milk")
        WidgetHost.awaitWrites()
        // The outside text stays untouched, and the rows are reread from it.
        assertEquals("- [ ] butter\n- [ ] bread", groceries.readText())
        assertEquals(listOf("  [Checkbox] unchecked butter", "  [Checkbox] unchecked bread"), WidgetHost.lines(id).drop(5))
    }

    @Test
    fun writingANoteFromTheAppRefreshesTheWidgetAndRefreshRereadsTheFiles() {
        val id = WidgetHost.place(TodosianWidgetReceiver::class.java)
        WidgetHost.configure(id, "work")
        // The app's own data source, the path the app uses when it writes a note.
        val storage = (app as TodosianApplication).appContainer.value.dataSource
        val work = runBlocking { storage.listFolderNotes().getOrThrow() }.first { it.name == "work.md" }.uri
        // Appends a task to work.md; the test relies on this write alone to refresh the widget's
        // rows.
        runBlocking { storage.writeDocument(work, DocumentContent { it + "- [ ] slides" }) }
        WidgetHost.awaitWrites()
        assertEquals(listOf("  [Checkbox] unchecked report", "  [Checkbox] unchecked slides"), WidgetHost.lines(id).drop(5))

        // Written directly on disk, so the test relies only on the Refresh press to reread the
        // file.
        File(groceries.parentFile, "work.md").writeText("- [ ] call")
        WidgetHost.click(id, "Refresh")
        assertEquals(listOf("[Button] work", "[Text] 1 open", "[Button] Add", "[Button] Refresh", "[List]",
            "  [Checkbox] unchecked call"), WidgetHost.lines(id))
    }

    @Test
    fun theQuickAddButtonOpensTheAddTaskSheet() {
        // Placed with update = true and no configure call; it renders a single unlabelled button.
        val id = WidgetHost.place(AddTaskWidgetReceiver::class.java, update = true)
        assertEquals(listOf("[Button]"), WidgetHost.lines(id))
        // The button has no text, so it is clicked by the empty label.
        WidgetHost.click(id, "")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("open_add_task", false))
    }

    @Test
    fun theConfigurationScreenCancelsForWidgetIdZero() {
        // The empty Intent carries no widget id, which the test name treats as id zero.
        val activity = Robolectric.buildActivity(WidgetConfigureActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
