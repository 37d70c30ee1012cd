/*
 * Drives a note's screen through HomeScreenHost and checks both the screen lines and the note file
 * on disk after each step. It covers opening a note, ticking rows, setting a status and deleting
 * rows, adding and editing in the sheet, quick-add extras, and the home screen's daily focus.
 */
package com.valnonex.todosian

import android.provider.DocumentsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FolderDocumentsProvider
import java.io.File
import java.time.LocalDate

/** A note's screen, its task sheet, the quick add and the daily focus, used through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class NoteScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * HomeScreenHost.start stores "false" as a Boolean, which keeps the daily focus off the home
     * screen in the tests that are not about it.
     */
    private val noFocus = mapOf("show_daily_focus" to "false")

    /**
     * Everything from the [Sheet] marker on, or an empty list when no sheet is shown, which the
     * check after Save relies on.
     */
    private fun sheet(lines: List<String>) = lines.dropWhile { it != "[Sheet]" }

    @Test
    fun aNoteOpensWithItsOpenThenItsDoneTasksAndBackReturnsHome() {
        val folder = tmp.newFolder("notes")
        File(folder, "groceries.md").writeText("- [x] eggs\n- [ ] milk\n- [ ] bread\n")
        val activity = HomeScreenHost.start(folder, noFocus)
        HomeScreenHost.click(activity, "groceries")
        // Open tasks come first in file order, then a Done section, although eggs is the note's
        // first line; each row reads checkbox, text, delete button.
        assertEquals(listOf("[Button] Navigate back", "[Text] groceries", "[Button] Add task", "[List]", "  [Text] To do",
            "  [Checkbox] unchecked", "  [Text] milk", "  [Button] Delete task",
            "  [Checkbox] unchecked", "  [Text] bread", "  [Button] Delete task", "  [Text] Done",
            "  [Checkbox] checked", "  [Text] eggs", "  [Button] Delete task"), HomeScreenHost.lines(activity))

        HomeScreenHost.click(activity, "Navigate back")
        assertEquals("  [Button] groceries", HomeScreenHost.lines(activity)[4])
    }

    @Test
    fun aRowTicksSetsAStatusAndDeletesAndTheNoteChanges() {
        val folder = tmp.newFolder("notes")
        // rye is indented under bread as its subtask, so deleting bread later is expected to
        // remove rye with it.
        val note = File(folder, "groceries.md").apply { writeText("- [ ] milk\n- [ ] bread\n    - [ ] rye\n- [ ] tea\n") }
        val activity = HomeScreenHost.start(folder, noFocus + ("custom_statuses" to "/"))
        HomeScreenHost.click(activity, "groceries")
        HomeScreenHost.tick(activity, "milk")
        assertEquals("- [x] milk", note.readLines()[0])
        // Rows are listed checkbox first, so the line just above milk's text is its checkbox.
        assertEquals("  [Checkbox] checked", HomeScreenHost.lines(activity).let { it[it.indexOf("  [Text] milk") - 1] })

        // clickRow climbs from the innermost layout holding bread to the first long-clickable
        // view, which opens the status menu.
        HomeScreenHost.clickRow(activity, "bread", long = true)
        assertEquals(listOf("  [Menu]", "    [Button] [/]", "    [Button] [ ]", "    [Button] [x]"),
            HomeScreenHost.lines(activity).dropWhile { it != "  [Menu]" }.take(4))
        HomeScreenHost.click(activity, "[/]")
        assertEquals("- [/] bread", note.readLines()[1])

        HomeScreenHost.clickInRow(activity, "bread", "Delete task")
        assertEquals(listOf("- [x] milk", "- [ ] tea"), note.readLines())
    }

    @Test
    fun theSheetAddsEditsWithAPriorityAndAddsSubtasksAndCancelClearsIt() {
        val folder = tmp.newFolder("notes")
        val note = File(folder, "groceries.md").apply { writeText("- [ ] milk\n") }
        val activity = HomeScreenHost.start(folder, noFocus + mapOf("tasks_plugin_support" to "true", "enable_subtasks" to "true"))
        HomeScreenHost.click(activity, "groceries")
        HomeScreenHost.click(activity, "Add task")
        // A new sheet has an empty field showing only its hint and priority None chosen, and Save
        // stays disabled until text is typed.
        assertEquals(listOf("[Sheet]", "  [Text] Add task", "  [TextField]  [hint: Task]", "  [Radio] (x) None"),
            sheet(HomeScreenHost.lines(activity)).take(4))
        assertTrue("  [Button] Save (disabled)" in HomeScreenHost.lines(activity))
        // type looks for the first text field after a text reading Add task that is not a button,
        // which is the sheet's title rather than the screen's Add task button.
        HomeScreenHost.type(activity, "Add task", "butter")
        HomeScreenHost.click(activity, "Save")
        val today = LocalDate.now()
        // The new task goes to the end of the note with the created marker and today's ISO date,
        // so the expected line is built from LocalDate.now().
        assertEquals(listOf("- [ ] milk", "- [ ] butter \u2795 $today"), note.readLines())
        assertEquals(emptyList<String>(), sheet(HomeScreenHost.lines(activity)))

        HomeScreenHost.clickRow(activity, "milk")
        assertEquals(listOf("[Sheet]", "  [Text] Edit task", "  [TextField] milk [hint: Task]"), sheet(HomeScreenHost.lines(activity)).take(3))
        HomeScreenHost.type(activity, "Edit task", "oat milk")
        HomeScreenHost.click(activity, "High")
        HomeScreenHost.click(activity, "Save")
        assertEquals("- [ ] oat milk \u23eb", note.readLines()[0])

        HomeScreenHost.clickInRow(activity, "butter", "Add subtask")
        HomeScreenHost.type(activity, "Add subtask", "salted")
        HomeScreenHost.click(activity, "Save")
        // The subtask lands right below its parent, indented two spaces and dated too; drop(1)
        // skips the edited first line.
        assertEquals(listOf("- [ ] butter \u2795 $today", "  - [ ] salted \u2795 $today"), note.readLines().drop(1))

        HomeScreenHost.click(activity, "Add task")
        HomeScreenHost.type(activity, "Add task", "jam")
        HomeScreenHost.click(activity, "Cancel")
        // Cancel writes nothing: the note keeps its three lines, and reopening the sheet shows an
        // empty field again.
        assertEquals(3, note.readLines().size)
        HomeScreenHost.click(activity, "Add task")
        assertEquals("  [TextField]  [hint: Task]", sheet(HomeScreenHost.lines(activity))[2])
    }

    @Test
    fun theQuickAddExtrasOpenTheSheetForTheirNoteOrThePicker() {
        val folder = tmp.newFolder("notes")
        val note = File(folder, "work.md").apply { writeText("- [ ] report\n") }
        // The note's document URI under the folder's tree, with its absolute path as the document
        // id, as the quick-add extra carries it.
        val uri = DocumentsContract.buildDocumentUriUsingTree(FolderDocumentsProvider.treeUriFor(folder), note.absolutePath)
        var activity = HomeScreenHost.start(folder, noFocus, mapOf("open_add_task_category" to uri))
        assertEquals(listOf("[Sheet]", "  [Text] Add task"), sheet(HomeScreenHost.lines(activity)).take(2))
        HomeScreenHost.type(activity, "Add task", "call bob")
        HomeScreenHost.click(activity, "Save")
        // The message comes once the note is written.
        assertEquals("Added to work", HomeScreenHost.message(activity))
        assertEquals(listOf("- [ ] report", "- [ ] call bob"), note.readLines())

        // With no note given, the Boolean extra opens a screen listing the notes, and choosing one
        // opens the sheet.
        activity = HomeScreenHost.start(folder, noFocus, mapOf("open_add_task" to true))
        assertEquals(listOf("[Button] Navigate back", "[Text] Add task", "[List]", "  [Button] work"), HomeScreenHost.lines(activity))
        HomeScreenHost.click(activity, "work")
        assertEquals("  [Text] Add task", sheet(HomeScreenHost.lines(activity))[1])
    }

    @Test
    fun theDailyFocusListsWhatIsDueByTodayAndCompletesAndDeletesInTheNotes() {
        val folder = tmp.newFolder("notes")
        val today = LocalDate.now()
        val work = File(folder, "work.md").apply { writeText("- [ ] report \ud83d\udcc5 ${today.minusDays(1)}\n- [ ] slides \ud83d\udcc5 ${today.plusDays(1)}\n") }
        val groceries = File(folder, "groceries.md").apply { writeText("- [ ] bread \ud83d\udcc5 $today\n- [x] eggs \ud83d\udcc5 $today\n") }
        val activity = HomeScreenHost.start(folder)
        // drop(6) skips the title, two buttons, the grid and its two notes; the focus groups open
        // tasks due today or earlier under their note, leaving out slides (due tomorrow) and the
        // done eggs.
        assertEquals(listOf("[List]", "  [Text] work", "  [Checkbox] unchecked", "  [Text] report", "  [Text] Due ${today.minusDays(1)}",
            "  [Button] Delete task", "  [Text] groceries", "  [Checkbox] unchecked", "  [Text] bread", "  [Text] Due $today",
            "  [Button] Delete task"), HomeScreenHost.lines(activity).drop(6))

        HomeScreenHost.tick(activity, "report")
        assertEquals("- [x] report \ud83d\udcc5 ${today.minusDays(1)}", work.readLines()[0])
        assertEquals("  [Text] groceries", HomeScreenHost.lines(activity)[7])

        HomeScreenHost.clickInRow(activity, "bread", "Delete task")
        assertEquals(listOf("- [x] eggs \ud83d\udcc5 $today"), groceries.readLines())
        // Deleting bread removes its line from the note and leaves nothing due, so the empty
        // message takes the list's place.
        assertEquals("[Text] Nothing due today", HomeScreenHost.lines(activity)[6])
    }
}
