package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FolderStorageTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var context: Context
    private lateinit var storage: FolderStorage
    private lateinit var folder: File

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        DocumentsProviders.install()
        folder = tmp.newFolder("notes")
        File(folder, "Work.md").writeText("- [ ] a\n- [x] b\n")
        File(folder, "home.md").writeText("- [ ] c\n- [ ] d\n- [/] e\n")
        File(folder, "readme.txt").writeText("- [ ] not a note\n")
        File(folder, "sub").mkdir()
        File(folder, "sub/Deep.md").writeText("- [ ] f\n")
        context.getSharedPreferences("todosian_prefs", 0).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
        storage = FolderStorage(context, FolderPrefs(context))
    }

    @Test
    fun listsTheNotesPerSubfolderSettingAndSort() = runBlocking {
        val top = storage.listFiles(ListOptions(false, CategorySort.A_Z)).getOrThrow()
        assertEquals(listOf("home.md", "Work.md"), top.map { it.name })
        assertEquals(listOf(3, 1), top.map { it.total - it.completed })

        val all = storage.listFiles(ListOptions(true, CategorySort.REMAINING)).getOrThrow()
        assertEquals(listOf("home.md", "Deep.md", "Work.md"), all.map { it.name })
    }

    @Test
    fun readsAndWritesANotesLines() = runBlocking {
        val note = storage.listFiles(ListOptions(false, CategorySort.A_Z)).getOrThrow().first { it.name == "Work.md" }
        assertEquals(listOf("- [ ] a", "- [x] b"), storage.readLines(note.uri).getOrThrow())

        assertTrue(storage.writeDocumentLines(note.uri, listOf("- [x] a")).isSuccess)
        assertEquals("- [x] a", File(folder, "Work.md").readText())
        assertTrue(storage.writeDocument(note.uri, DocumentContent { it + "- [ ] new" }).isSuccess)
        assertEquals("- [x] a\n- [ ] new", File(folder, "Work.md").readText())
    }

    @Test
    fun aMissingFolderFailsToList() = runBlocking {
        folder.deleteRecursively()
        assertTrue(storage.listFiles(ListOptions(false, CategorySort.A_Z)).isFailure)
        assertTrue(storage.documentExists(FolderDocumentsProvider.treeUriFor(folder)).isFailure)
    }
}
