/*
 * Exercises GalleryViewModel on notes written into a temporary folder, with tasks_plugin_support
 * switched on. open lists the folder through the app's data source, builds the model for that
 * note's URI and pumps the main looper until the first load ends. messages then collects the
 * model's events as they come. Saves go through PageLoadTask.saveTask, whose edit target picks
 * adding, editing or adding a subtask, and each test compares the file text line by line.
 */
package unnamed

import android.content.Context
import android.os.Looper
import com.valnonex.todosian.R
import com.valnonex.todosian.TodosianApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import java.time.Duration
import java.time.LocalDate

/** The note screen's model over a folder served by the documents-provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class GalleryViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: TodosianApplication
    private lateinit var folder: File
    /**
     * ISO date string, matching the created stamp expected on tasks added in these tests.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TodosianApplication
        DocumentsProviders.install()
        folder = tmp.newFolder("notes")
        app.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString())
            .putBoolean("tasks_plugin_support", true).commit()
    }

    private fun note(name: String, text: String): File = File(folder, name).apply { writeText(text) }

    /** Opens the note as the home screen would (its SAFEntry's URI) and waits for the first load. */
    private fun open(name: String): GalleryViewModel {
        val storage = app.appContainer.value.dataSource
        // Lists without subfolders in A_Z order; first throws if no file has that name.
        val entry = runBlocking { storage.listFiles(ListOptions(false, CategorySort.A_Z)).getOrThrow() }.first { it.name == name }
        val model = GalleryViewModel(storage, entry.uri, app.appContainer.value.settingsRepository)
        val until = System.currentTimeMillis() + 10_000
        while (model.state.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // Fails here if the first load takes more than ten seconds.
        assertFalse(model.state.value.isLoading)
        return model
    }

    private fun messages(model: GalleryViewModel): List<UiMessage> {
        val got = ArrayList<UiMessage>()
        // With Unconfined and UNDISPATCHED the collector starts at once on this thread, so events
        // emitted later are appended as they come; the list is returned while it is still filling.
        CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.UNDISPATCHED) { model.events.collect { got.add(it) } }
        return got
    }

    private fun texts(tasks: List<Task>) = tasks.map { it.text }

    @Test
    fun opensANoteWithItsOpenAndDoneTasksInFileOrder() {
        // A heading, an open task, a done one, another open one with an indented subtask, then [/]
        // and [-]. The heading is skipped, [/] counts as open and [-] as done.
        note("Work.md", "# Work\n- [ ] write report\n- [x] send mail\n- [ ] call Bob\n  - [ ] find number\n- [/] in progress\n- [-] dropped\n")
        val state = open("Work.md").state.value
        assertEquals("Work", state.title)
        // The subtask sits flat among the items, in file order.
        assertEquals(listOf("write report", "call Bob", "find number", "in progress"), texts(state.items))
        assertEquals(listOf("send mail", "dropped"), texts(state.done))
    }

    @Test
    fun aFailedWriteRollsTheScreenBackWithTheMessage() {
        val file = note("Home.md", "- [ ] sweep\n")
        val model = open("Home.md")
        val got = messages(model)
        // The note can't be written any more: its file became a folder.
        file.delete()
        file.mkdir()
        // The delete fails to write, and the state goes back to showing sweep.
        runBlocking { model.deleteTask(model.state.value.items[0]) }
        assertEquals(listOf("sweep"), texts(model.state.value.items))
        // Exactly one message, the write-failed one.
        assertEquals(listOf(UiMessage(R.string.error_write_failed)), got)
    }

    @Test
    fun moveTakesTheTaskToTheOtherNoteButNotASubtask() {
        val from = note("A.md", "- [ ] shop\n  - [ ] milk\n- [ ] sweep")
        val to = note("B.md", "- [ ] old")
        val model = open("A.md")
        val got = messages(model)
        val target = app.appContainer.value.dataSource.let { s -> runBlocking { s.listFiles(ListOptions(false, CategorySort.A_Z)).getOrThrow() } }.first { it.name == "B.md" }.uri

        // items[1] is milk, a subtask, so the move is refused with a message and A.md keeps its
        // text.
        runBlocking { model.moveTask(model.state.value.items[1], target) }
        assertEquals("- [ ] shop\n  - [ ] milk\n- [ ] sweep", from.readText())

        // Moving shop carries its subtask line along, removes both from A.md and appends them to
        // B.md on new lines.
        runBlocking { model.moveTask(model.state.value.items[0], target) }
        assertEquals("- [ ] sweep", from.readText())
        assertEquals("- [ ] old\n- [ ] shop\n  - [ ] milk", to.readText())
        // One message per move, in call order.
        assertEquals(listOf(UiMessage(R.string.category_move_subtask_disabled), UiMessage(R.string.category_move_success)), got)
    }

    @Test
    fun addGoesToTheBottomOrAfterTheLeadingBlockWithItsCreatedDate() {
        // The note starts with a three-line front-matter block.
        val file = note("Home.md", "---\ntags: x\n---\n- [ ] sweep")
        val model = open("Home.md")
        val sheet = PageLoadTask()
        // The first save has a null target and LOW priority: the task goes to the bottom with the
        // priority tag, then today's created date.
        runBlocking { sheet.saveTask(model, null, null, "dust", TaskMetadata(null, null, null, null, null, Priority.LOW, null)) }
        // The position is read when saving, so changing the stored value to TOP moves the next add
        // without reopening the note.
        app.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE).edit().putString("new_todo_file_position", "TOP").commit()
        // The second add lands right after the front-matter block, above sweep.
        runBlocking { sheet.saveTask(model, EditTargetNone, null, "mop", TaskMetadata(null, null, null, null, null, null, null)) }
        assertEquals(listOf("---", "tags: x", "---", "- [ ] mop \u2795 $today", "- [ ] sweep", "- [ ] dust \uD83D\uDD3D \u2795 $today"), file.readText().lines())
        assertEquals(listOf("mop", "sweep", "dust"), texts(model.state.value.items))
    }

    @Test
    fun editAndSubtaskChangeTheirLinesAndABlankSubtaskChangesNothing() {
        val file = note("Home.md", "- [ ] shop \uD83D\uDCC5 2024-05-01\n  buy for the week\n- [ ] sweep")
        val model = open("Home.md")
        val sheet = PageLoadTask()
        val shop = model.state.value.items[0]
        runBlocking {
            // The edit keeps every date and changes only the text and the priority, so the line
            // becomes the new text, the HIGH tag, then the original due date.
            sheet.saveTask(model, EditTargetTodo(shop), shop, "shop food",
                TaskMetadata(shop.scheduled, shop.start, shop.due, shop.doneDate, shop.created, Priority.HIGH, shop.recurrence))
        }
        // Only the first line is checked here; the indented note line below it is checked after
        // the next save.
        assertEquals("- [ ] shop food \u23EB \uD83D\uDCC5 2024-05-01", file.readText().lines()[0])

        // The subtask goes under shop after its note line, indented two spaces, with today's
        // created date.
        runBlocking { sheet.saveTask(model, EditTargetAddSubtask, model.state.value.items[0], "milk", TaskMetadata(null, null, null, null, null, null, null)) }
        assertEquals(listOf("- [ ] shop food \u23EB \uD83D\uDCC5 2024-05-01", "  buy for the week", "  - [ ] milk \u2795 $today", "- [ ] sweep"),
            file.readText().lines())

        val before = file.readText()
        // Blank subtask text makes no write, so the text is compared before and after.
        runBlocking { sheet.saveTask(model, EditTargetAddSubtask, model.state.value.items[0], "", TaskMetadata(null, null, null, null, null, null, null)) }
        assertEquals(before, file.readText())
    }

    /** Another app writes the open note through the provider and tells its observers; the note reloads after the debounce. */
    @Test
    fun aNoteChangedOutsideTheAppShowsItsNewTaskAfterTheDebounce() {
        note("Home.md", "- [ ] sweep\n")
        val model = open("Home.md")
        val resolver = app.contentResolver
        // Writes through the resolver with mode wt, which truncates the file before writing.
        resolver.openOutputStream(model.uri, "wt")!!.use { it.write("- [ ] sweep\n- [ ] water plants\n".toByteArray()) }
        // The change notice starts the model's debounce.
        resolver.notifyChange(model.uri, null)
        // After 300 ms of looper time the reload has not happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("sweep"), texts(model.state.value.items))
        // Another 50 ms lets the debounce run out; waitFor then polls until the reload shows the
        // new task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        waitFor { texts(model.state.value.items) == listOf("sweep", "water plants") }
    }

    /**
     * Fails with an assertion if the condition still doesn't hold after ten seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }
}
