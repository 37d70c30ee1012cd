/*
 * Tests FolderViewModel, which loads the notes of the folder stored in the preferences through the
 * app container's data source and settings repository. Its loading runs on other threads, so the
 * tests alternate idling the main looper with short sleeps until a state flag clears or ten
 * seconds pass. They then check uiState, the events channel and the stored preferences.
 */
package unnamed

import android.content.Context
import android.os.Looper
import com.valnonex.todosian.R
import com.valnonex.todosian.TodosianApplication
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

@RunWith(RobolectricTestRunner::class)
class FolderViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: TodosianApplication

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TodosianApplication
        DocumentsProviders.install()
    }

    private fun prefs() = app.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE)

    /** Runs the main looper until the model has loaded (its IO work runs on other threads). */
    private fun settle(model: FolderViewModel) {
        // If the time runs out, settle returns without failing and the following assertions report
        // it.
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (!model.uiState.value.isLoading) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    private fun model(): FolderViewModel {
        // Uses the app container's data source and settings repository, the same ones the app
        // uses.
        val container = app.appContainer.value
        return FolderViewModel(container.dataSource, container.settingsRepository)
    }

    @Test
    fun refreshShowsTheIndicatorAndReloads() {
        val folder = tmp.newFolder("notes")
        File(folder, "a.md").writeText("- [ ] one\n")
        prefs().edit().putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
        val model = model()
        settle(model)
        // Added after the first load, so only a reload can list it.
        File(folder, "b.md").writeText("")

        model.refresh()
        // The flag is already set when refresh() returns.
        assertTrue(model.uiState.value.isRefreshing)
        val until = System.currentTimeMillis() + 10_000
        while (model.uiState.value.isRefreshing && System.currentTimeMillis() < until) {
            // idleFor also advances the looper's clock by 100 ms, so posts delayed by that much
            // run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertFalse(model.uiState.value.isRefreshing)
        // The empty b.md is still listed as a note.
        assertEquals(listOf("a.md", "b.md"), model.uiState.value.items.map { it.name })
    }

    @Test
    fun anUnreadableFolderIsClearedAndAskedForAgain() {
        // Points at a folder that was never created under the temporary root.
        prefs().edit().putString("folder_uri", FolderDocumentsProvider.treeUriFor(File(tmp.root, "gone")).toString()).commit()

        val model = model()
        settle(model)
        // The events arrive in order, the invalid-folder message first and then the request to
        // pick a folder; tryReceive gives null when nothing is queued.
        assertEquals(UiMessage(R.string.error_folder_invalid), model.events.tryReceive().getOrNull())
        assertEquals(RequestFolderSelection, model.events.tryReceive().getOrNull())
        // The stored URI is removed as well.
        assertFalse(prefs().contains("folder_uri"))
    }
}
