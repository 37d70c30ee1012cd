package unnamed

import android.content.Context
import android.os.Looper
import com.valnonex.todosian.TodosianApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home screen's quick add (SuspendPageLoader.addNote, issue 6 part 3). */
@RunWith(RobolectricTestRunner::class)
class AddNoteTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun quickAddPutsTheTaskInTheNoteAndRecountsIt() {
        val app = RuntimeEnvironment.getApplication() as TodosianApplication
        DocumentsProviders.install()
        val folder = tmp.newFolder("notes")
        val file = File(folder, "Home.md").apply { writeText("- [x] sweep") }
        app.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
        val container = app.appContainer.value
        val model = FolderViewModel(container.dataSource, container.settingsRepository)
        val until = System.currentTimeMillis() + 10_000
        while ((model.uiState.value.isLoading || model.uiState.value.items.isEmpty()) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        runBlocking { model.addNote(model.uiState.value.items[0].uri, "Home", "buy milk") }
        assertEquals("- [x] sweep\n- [ ] buy milk", file.readText())
        assertEquals(listOf(2, 1, 1), model.uiState.value.items[0].let { listOf(it.total, it.completed, it.open) })
        assertEquals(NoteAdded("Home"), model.events.tryReceive().getOrNull())
    }
}
