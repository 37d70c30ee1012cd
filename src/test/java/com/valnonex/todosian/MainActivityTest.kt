/*
 * Starts the app from its launcher intent through HomeScreenHost and compares the home screen line
 * by line: a chosen folder's notes show in a grid, and a new file appears after Refresh; with no
 * folder, Choose folder opens the folder picker.
 */
package com.valnonex.todosian

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun launcherIntentOpensTheHomeScreenListingTheFoldersNotes() {
        val folder = tmp.newFolder("notes")
        File(folder, "work.md").writeText("- [ ] report\n")
        File(folder, "groceries.md").writeText("- [ ] milk\n- [ ] eggs\n")
        val activity = HomeScreenHost.start(folder)
        assertEquals(listOf("[Text] Todosian", "[Button] Settings", "[Button] Refresh", "[Grid]", "  [Button] groceries", "  [Button] work",
            "[Text] Nothing due today", "[Text] Tasks due today or earlier show here."), HomeScreenHost.lines(activity))

        File(folder, "errands.md").writeText("- [ ] post\n")
        HomeScreenHost.click(activity, "Refresh")
        // drop(4) skips the title, Settings, Refresh and the [Grid] marker, leaving the three
        // indented note buttons, with errands now first.
        assertEquals(listOf("  [Button] errands", "  [Button] groceries", "  [Button] work"), HomeScreenHost.lines(activity).drop(4).take(3))
    }

    @Test
    fun withNoFolderSetItAsksForOne() {
        val activity = HomeScreenHost.start(null)
        assertEquals(listOf("[Text] Todosian", "[Button] Settings", "[Text] Choose the folder that holds your markdown notes.", "[Button] Choose folder"),
            HomeScreenHost.lines(activity))
        HomeScreenHost.click(activity, "Choose folder")
        // Checks the intent the activity started for a result, which must ask the system to pick a
        // document tree.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, HomeScreenHost.startedForResult(activity)!!.action)
    }
}
