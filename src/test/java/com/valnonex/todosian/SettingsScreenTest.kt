/*
 * Exercises the settings screen and the choice of notes folder. Settings changed on screen are
 * read back from the settings flow and the stored preferences, and a picked folder is kept only
 * when it holds readable notes. A folder change moves the daily focus to the new folder, and a
 * refused notification permission is reported. Folder picks are answered through a result
 * delivered to the activity's Robolectric shadow.
 */
package com.valnonex.todosian

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.CategoryLayout
import unnamed.FolderDocumentsProvider
import android.os.Looper
import android.provider.DocumentsContract
import java.io.File
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The same preferences file, in private mode, that HomeScreenHost.start writes the folder and
     * settings to.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("todosian_prefs", 0)

    /**
     * Blocks the test thread for the settings flow's current value, taken from the application's
     * container.
     */
    private fun settings(activity: Activity): AppSettings =
        runBlocking { (activity.application as TodosianApplication).appContainer.value.settingsRepository.settings.first() }

    /** Starts with no folder, chooses one and hands the picker's tree URI back as the system picker would. */
    private fun pick(folder: File): Activity {
        val activity = HomeScreenHost.start(null)
        HomeScreenHost.click(activity, "Choose folder")
        answerPicker(activity, folder)
        return activity
    }

    /**
     * Delivers RESULT_OK with the folder's tree URI to the activity as the answer to its
     * folder-tree request.
     */
    private fun answerPicker(activity: Activity, folder: File) = shadowOf(activity).receiveResult(
        Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUriFor(folder)))

    @Test
    fun aSettingChangedOnTheScreenIsReadBackByTheFlowAndTakesEffect() {
        val folder = tmp.newFolder("notes")
        File(folder, "work.md").writeText("- [ ] report\n")
        val activity = HomeScreenHost.start(folder)
        HomeScreenHost.click(activity, "Settings")
        // List is a radio button; clicking it picks the list layout, which is then shown checked
        // on the screen.
        HomeScreenHost.click(activity, "List")
        // toggle clicks the first checkbox after the row's title text.
        HomeScreenHost.toggle(activity, "Include subfolders")
        HomeScreenHost.type(activity, "Custom statuses", "/-")
        HomeScreenHost.type(activity, "Reminder time", "7:5")
        val settings = settings(activity)
        assertEquals(CategoryLayout.LIST, settings.categoryLayout)
        assertTrue(settings.includeSubfolders)
        assertEquals("/-", settings.customStatuses)
        assertEquals(19, settings.reminderTimeHour)
        assertTrue("[Radio] (x) List" in HomeScreenHost.lines(activity))

        HomeScreenHost.click(activity, "Navigate back")
        // drop(3) skips the title, Settings and Refresh; the notes now sit in a list, not a grid.
        assertEquals(listOf("[List]", "  [Button] work"), HomeScreenHost.lines(activity).drop(3).take(2))
    }

    @Test
    fun aGoodFolderIsKeptAndShownInTheSettingsAndResetClearsIt() {
        val folder = tmp.newFolder("notes")
        File(folder, "work.md").writeText("- [ ] report\n")
        val activity = pick(folder)
        assertEquals("The notes folder was updated.", HomeScreenHost.message(activity))
        // The picked tree URI is stored only once the folder is accepted; the refused folders
        // below leave it unset.
        assertEquals(FolderDocumentsProvider.treeUriFor(folder).toString(), prefs().getString("folder_uri", null))
        assertTrue("  [Button] work" in HomeScreenHost.lines(activity))

        HomeScreenHost.click(activity, "Settings")
        val lines = HomeScreenHost.lines(activity)
        // The four lines after the Notes folder heading: the folder's name, its note count, and a
        // status label with its value.
        assertEquals(listOf("[Text] notes", "[Text] 1 note", "[Text] Status", "[Text] Read and write access"),
            lines.subList(lines.indexOf("[Text] Notes folder") + 1, lines.indexOf("[Text] Notes folder") + 5))

        HomeScreenHost.click(activity, "Reset folder")
        assertTrue("[Text] Forget the chosen notes folder? The notes themselves stay where they are." in HomeScreenHost.lines(activity))
        // Confirming the dialog removes the stored folder, and home then asks for a folder again.
        HomeScreenHost.click(activity, "OK")
        assertNull(prefs().getString("folder_uri", null))
        HomeScreenHost.click(activity, "Navigate back")
        assertTrue("[Button] Choose folder" in HomeScreenHost.lines(activity))
    }

    /** The daily focus reads and watches the folder just chosen, and the one it is changed to. */
    @Test
    fun aChosenOrChangedFolderShowsItsDueTasksInTheDailyFocus() {
        val today = LocalDate.now()
        val folder = tmp.newFolder("notes")
        File(folder, "work.md").writeText("- [ ] report \ud83d\udcc5 $today\n")
        val activity = pick(folder)
        assertEquals("The notes folder was updated.", HomeScreenHost.message(activity))
        assertEquals(listOf("[List]", "  [Text] work", "  [Checkbox] unchecked", "  [Text] report"), focus(activity))

        val other = tmp.newFolder("other")
        val home = File(other, "home.md").apply { writeText("- [ ] sweep \ud83d\udcc5 $today\n") }
        // The first message goes (after 4 s) so that the change's own message is waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        HomeScreenHost.click(activity, "Settings")
        HomeScreenHost.click(activity, "Change folder")
        answerPicker(activity, other)
        // The text is not checked; the call only waits for the change's message, so the new folder
        // has loaded.
        HomeScreenHost.message(activity)
        HomeScreenHost.click(activity, "Navigate back")
        assertEquals(listOf("[List]", "  [Text] home", "  [Checkbox] unchecked", "  [Text] sweep"), focus(activity))

        home.appendText("- [ ] dust \ud83d\udcc5 $today\n")
        val tree = FolderDocumentsProvider.treeUriFor(other)
        // Reports a change to the folder's children, built from its tree URI and root document id,
        // as the provider would after a write; the focus is expected to reload and show the
        // appended task.
        activity.contentResolver.notifyChange(DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree)), null)
        val until = System.currentTimeMillis() + 10_000
        // The reload runs on other threads, so the loop moves the main looper's clock in 50 ms
        // steps until dust shows or 10 s pass.
        while ("  [Text] dust" !in HomeScreenHost.lines(activity) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("  [Text] dust" in HomeScreenHost.lines(activity))
    }

    /**
     * The [List] marker and the three lines after it: the note's name, the task's checkbox and its
     * text.
     */
    private fun focus(activity: Activity): List<String> =
        HomeScreenHost.lines(activity).let { it.subList(it.indexOf("[List]"), it.indexOf("[List]") + 4) }

    @Test
    fun anEmptyFolderIsRefused() {
        val activity = pick(tmp.newFolder("empty"))
        assertEquals("The chosen folder holds no notes. Please choose another one.", HomeScreenHost.message(activity))
        assertNull(prefs().getString("folder_uri", null))
        assertTrue("[Button] Choose folder" in HomeScreenHost.lines(activity))
    }

    @Test
    fun anUnreadableFolderIsRefused() {
        // missing is never created, so the picker hands back a tree for a folder that does not
        // exist.
        val activity = pick(File(tmp.root, "missing"))
        assertEquals("The notes folder can't be read. Please choose it again.", HomeScreenHost.message(activity))
        assertNull(prefs().getString("folder_uri", null))
    }

    @Test
    fun aReminderTimeAsksForNotificationsAndARefusalIsShown() {
        val folder = tmp.newFolder("notes")
        File(folder, "work.md").writeText("- [ ] report\n")
        val activity = HomeScreenHost.start(folder)
        HomeScreenHost.click(activity, "Settings")
        HomeScreenHost.type(activity, "Reminder time", "7:30")
        // Typing the time stores hour and minute as separate int preferences.
        assertEquals(7, prefs().getInt("reminder_time_hour", 0))
        assertEquals(30, prefs().getInt("reminder_time_minute", 0))
        // The shadow records the activity's last permission request, holding its code and
        // permissions.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // Answers the request directly, as the system would after the user refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Notifications are not allowed, so no reminder can be shown.", HomeScreenHost.message(activity))
    }
}
