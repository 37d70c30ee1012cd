/*
 * Checks TaskListEditor's static operations on a note's lines with the default markers: adding,
 * editing, completing and removing tasks, and parsing lines into Task values. Each operation takes
 * the current lines and gives the lines that result. Expected lines are built with the same
 * markers and today's date.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.time.LocalDate;
import java.util.List;
import org.junit.Test;

public class TaskListEditorTest {
    private static final ListOrder ORDER = ListOrder.DEFAULT;
    /**
     * Created and done stamps use today's ISO date.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void addsTaskAtBottomWithCreatedDate() {
        // The arguments after the text are null metadata and two flags. With true, false the line
        // gets a created stamp and goes to the bottom, and the text is trimmed.
        List result = TaskListEditor.addTask(asList("- [ ] old"), " new ", null, true, false, ORDER);
        assertEquals(asList("- [ ] old", "- [ ] new \u2795 " + TODAY), result);
    }

    @Test
    public void addsTaskAtTopAfterLeadingBlock() {
        // With false, true there is no created stamp, and the line goes first after the
        // front-matter block.
        List result = TaskListEditor.addTask(asList("---", "tags: x", "---", "- [ ] old"), "new", null, false, true, ORDER);
        assertEquals(asList("---", "tags: x", "---", "- [ ] new", "- [ ] old"), result);
    }

    @Test
    public void blankTextLeavesListUnchanged() {
        List lines = asList("- [ ] old");
        // assertSame: blank text gives back the very same list object, for both adding and
        // editing.
        assertSame(lines, TaskListEditor.addTask(lines, "  ", null, true, false, ORDER));
        assertSame(lines, TaskListEditor.replaceTaskText(lines, 0, " ", null, ORDER));
    }

    @Test
    public void editReplacesTextAndTagsKeepingIndentAndStatus() {
        TaskMetadata meta = new TaskMetadata(null, null, "2024-02-01", null, null, Priority.HIGH, null);
        // The [/] status and the two-space indent stay. The old scheduled tag goes because meta
        // has no scheduled date, and the priority and due tags from meta are written in that
        // order.
        List result = TaskListEditor.replaceTaskText(asList("  - [/] old \u23f3 2024-01-01"), 0, "new", meta, ORDER);
        assertEquals(asList("  - [/] new \u23eb \ud83d\udcc5 2024-02-01"), result);
    }

    @Test
    public void toggleStampsAndRemovesDoneDate() {
        // Completing stamps today's done date; completing the done line again reopens it and
        // removes the stamp.
        List done = TaskListEditor.completeTask(asList("- [ ] a"), 0, true, ORDER);
        assertEquals(asList("- [x] a \u2705 " + TODAY), done);
        assertEquals(asList("- [ ] a"), TaskListEditor.completeTask(done, 0, true, ORDER));
    }

    @Test
    public void completingRecurringTaskAddsNextOccurrence() {
        // Weekly recurrence puts the next copy, due 2024-01-08 (seven days on), above the
        // completed line.
        List result = TaskListEditor.completeTask(asList("- [ ] water \ud83d\udd01 every week \ud83d\udcc5 2024-01-01"), 0, true, ORDER);
        assertEquals(asList("- [ ] water \ud83d\udd01 every week \ud83d\udcc5 2024-01-08",
                "- [x] water \ud83d\udd01 every week \ud83d\udcc5 2024-01-01 \u2705 " + TODAY), result);
    }

    @Test
    public void completingParentCompletesOpenSubtasks() {
        // The open subtask c is completed with today's date, d keeps its earlier done date, and q
        // is untouched.
        List result = TaskListEditor.completeTask(asList("- [ ] p", "  - [ ] c", "  - [x] d \u2705 2024-01-01", "- [ ] q"), 0, true, ORDER);
        assertEquals(asList("- [x] p \u2705 " + TODAY, "  - [x] c \u2705 " + TODAY, "  - [x] d \u2705 2024-01-01", "- [ ] q"), result);
    }

    @Test
    public void removeTakesChildrenAndTrailingBlanks() {
        // Removes a, its indented subtask and note line and the blank after them, leaving only b.
        List result = TaskListEditor.removeTask(0, asList("- [ ] a", "  - [ ] sub", "  note", "", "- [ ] b"));
        assertEquals(asList("- [ ] b"), result);
    }

    @Test
    public void parseReadsNotesDatesPriorityAndDistinctKeys() {
        String tags = " \ud83d\udd3c \u23f3 2024-01-02 \ud83d\udcc5 2024-01-03";
        // The indented line becomes the first task's note and plain text is no task, so
        // tasks.get(1) is the done task, at lineIndex 3.
        List tasks = TaskListEditor.parseTasks(asList("- [ ] a" + tags, "  a note", "text", "- [x] a" + tags + " \u2705 2024-01-04"), ORDER);
        Task open = (Task) tasks.get(0);
        Task done = (Task) tasks.get(1);
        // The tags become priority MEDIUM and the scheduled and due dates, and they are cut from
        // the text.
        assertEquals(asList("a", Priority.MEDIUM, "2024-01-02", "2024-01-03", asList("  a note"), false),
                asList(open.text, open.priority, open.scheduled, open.due, open.notes, open.done));
        assertEquals(asList(3, true, "2024-01-04", 'x'), asList(done.lineIndex, done.done, done.doneDate, done.status));
        assertEquals(open.key + "\u001f1", done.key);
    }
}
