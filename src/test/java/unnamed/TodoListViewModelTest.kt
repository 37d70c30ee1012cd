package unnamed

import android.content.Context
import android.os.Looper
import com.valnonex.todosian.TodosianApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/** The daily focus over two notes served by the documents-provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class TodoListViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: TodosianApplication
    private lateinit var work: File
    private lateinit var home: File
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TodosianApplication
        DocumentsProviders.install()
        val folder = tmp.newFolder("notes")
        work = File(folder, "Work.md")
        // Work.md holds open tasks due today and tomorrow, a done one and an undated one; the
        // focus after ticking report shows that only the first can reach TODAY mode.
        work.writeText("- [ ] report \uD83D\uDCC5 $today\n- [ ] slides \uD83D\uDCC5 ${today.plusDays(1)}\n- [x] mail \uD83D\uDCC5 $today\n- [ ] plan")
        home = File(folder, "Home.md")
        // The indented subtask puts sweep on line index 2; taxes is three days overdue yet stays
        // in focus.
        home.writeText("- [ ] taxes \uD83D\uDCC5 ${today.minusDays(3)}\n  - [ ] receipts\n- [ ] sweep \uD83D\uDCC5 $today")
        // commit writes synchronously, so the settings are stored before model() reads them.
        app.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString())
            .putBoolean("tasks_plugin_support", true).commit()
    }

    private fun model(): TodoListViewModel {
        val container = app.appContainer.value
        val model = TodoListViewModel(container.dataSource, DailyFocusMode.TODAY, container.settingsRepository)
        waitFor { !model.state.value.loading }
        return model
    }

    private fun focus(model: TodoListViewModel) = model.state.value.todos.sortedWith(EntryComparator(20)).map { it.name + ": " + it.source.text }

    @Test
    fun completingFromTheListChangesItsNote() {
        val model = model()
        val report = model.state.value.todos.first { it.source.text == "report" }
        // A null status completes the task, adding [x] and today's completion date.
        runBlocking { model.tickTask(report, null) }
        assertEquals("- [x] report \uD83D\uDCC5 $today \u2705 $today", work.readText().lines()[0])
        assertEquals(listOf("Home.md: taxes", "Home.md: sweep"), focus(model))

        // With '/' that character becomes the status and no completion date is added.
        runBlocking { model.tickTask(model.state.value.todos.first { it.source.text == "sweep" }, '/') }
        assertEquals("- [/] sweep \uD83D\uDCC5 $today", home.readText().lines()[2])
        // Its own writes reload the list once they are done, and the reload agrees.
        waitFor { focus(model) == listOf("Home.md: taxes", "Home.md: sweep") && !model.state.value.loading }
    }

    @Test
    fun aNoteChangedElsewhereRefreshesTheList() {
        val model = model()
        runBlocking { app.appContainer.value.dataSource.writeDocumentLines(model.state.value.todos[0].uri, listOf("- [ ] plan \uD83D\uDCC5 $today")) }
        waitFor { focus(model) == listOf("Home.md: plan", "Work.md: report") }
        assertFalse(model.state.value.loading)
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        // Idling the main looper runs work posted to it; after ten seconds the final assertion
        // fails.
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }
}
