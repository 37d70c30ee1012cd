/*
 * Checks how FolderStorage lists the notes of a folder served through the documents provider. Only
 * .md files are listed, files in subfolders appear only when the first ListOptions flag is true,
 * and the order follows the chosen sort.
 */
package unnamed

import org.junit.Assert.assertEquals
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

    @Test
    fun listsTheNotesPerSubfolderSettingAndSort() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        DocumentsProviders.install()
        val folder = tmp.newFolder("notes")
        File(folder, "Work.md").writeText("- [ ] a\n- [x] b\n")
        File(folder, "home.md").writeText("- [ ] c\n- [ ] d\n- [/] e\n")
        // A .txt file, absent from both listings.
        File(folder, "readme.txt").writeText("- [ ] not a note\n")
        File(folder, "sub").mkdir()
        File(folder, "sub/Deep.md").writeText("- [ ] f\n")
        context.getSharedPreferences("todosian_prefs", 0).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
        val storage = FolderStorage(context, FolderPrefs(context))

        // A_Z ignores case, so home.md sorts before Work.md.
        val top = storage.listFiles(ListOptions(false, CategorySort.A_Z)).getOrThrow()
        assertEquals(listOf("home.md", "Work.md"), top.map { it.name })
        // home.md has three tasks not completed, [/] included; Work.md has one.
        assertEquals(listOf(3, 1), top.map { it.total - it.completed })

        // With subfolders, REMAINING puts the most remaining tasks first: home.md has three, and
        // Deep.md and Work.md have one each.
        val all = storage.listFiles(ListOptions(true, CategorySort.REMAINING)).getOrThrow()
        assertEquals(listOf("home.md", "Deep.md", "Work.md"), all.map { it.name })
    }
}
