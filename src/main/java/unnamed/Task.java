package unnamed;

import java.util.List;

/**
 * One task line as TaskListEditor.parseTasks reads it. key is stable across a change of only the
 * checkbox or the done date; lineIndex is the line's index in the file; indent is its level; notes
 * are the non-task lines indented under it; the dates are ISO strings or null; status is the
 * checkbox character.
 */
public final class Task {
    public final String key;
    public final String text;
    public final boolean done;
    public final int lineIndex;
    public final int indent;
    public final List notes;
    public final String scheduled;
    public final String start;
    public final String due;
    public final String doneDate;
    public final String created;
    public final Priority priority;
    public final String recurrence;
    public final char status;

    public Task(String key, String text, boolean done, int lineIndex, int indent, List notes, String scheduled, String start, String due, String doneDate, String created, Priority priority, String recurrence, char status) {
        this.key = key;
        this.text = text;
        this.done = done;
        this.lineIndex = lineIndex;
        this.indent = indent;
        this.notes = notes;
        this.scheduled = scheduled;
        this.start = start;
        this.due = due;
        this.doneDate = doneDate;
        this.created = created;
        this.priority = priority;
        this.recurrence = recurrence;
        this.status = status;
    }
}
