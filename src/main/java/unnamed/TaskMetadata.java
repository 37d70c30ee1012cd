package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * The tags of a task line: ISO dates (or null), priority and recurrence rule. toText writes them
 * back in the Tasks plugin's order, each after a space.
 */
public final class TaskMetadata {
    public final String scheduled;
    public final String start;
    public final String due;
    public final String done;
    public final String created;
    public final Priority priority;
    public final String recurrence;

    public TaskMetadata(String scheduled, String start, String due, String done, String created, Priority priority, String recurrence) {
        this.scheduled = scheduled;
        this.start = start;
        this.due = due;
        this.done = done;
        this.created = created;
        this.priority = priority;
        this.recurrence = recurrence;
    }

    // Defaults constructor: every field defaults to null, so the mask changes nothing.
    public TaskMetadata(DefaultConstructorMarker marker, int mask) {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Like Kotlin's copy$default: each set bit of mask (1 scheduled, 2 start, 4 due, 8 done,
     * 16 created, 32 priority, 64 recurrence) keeps base's value instead of the given one.
     */
    public static TaskMetadata copyWith(TaskMetadata base, String scheduled, String start, String due, String done, String created, Priority priority, String recurrence, int mask) {
        if ((mask & 1) != 0) scheduled = base.scheduled;
        if ((mask & 2) != 0) start = base.start;
        if ((mask & 4) != 0) due = base.due;
        if ((mask & 8) != 0) done = base.done;
        if ((mask & 16) != 0) created = base.created;
        if ((mask & 32) != 0) priority = base.priority;
        if ((mask & 64) != 0) recurrence = base.recurrence;
        return new TaskMetadata(scheduled, start, due, done, created, priority, recurrence);
    }

    // Priority, recurrence, created, start, scheduled, due, done; empty when there is no tag.
    public final String toText(ListOrder order) {
        StringBuilder sb = new StringBuilder();
        if (priority != null) {
            sb.append(' ');
            switch (priority) {
                case HIGHEST:
                    sb.append("\ud83d\udd3a");
                    break;
                case HIGH:
                    sb.append("\u23eb");
                    break;
                case MEDIUM:
                    sb.append("\ud83d\udd3c");
                    break;
                case LOW:
                    sb.append("\ud83d\udd3d");
                    break;
                default:
                    sb.append("\u23ec");
                    break;
            }
        }
        appendTag(sb, order.recurrenceMarker, recurrence);
        appendTag(sb, order.createdMarker, created);
        appendTag(sb, order.startMarker, start);
        appendTag(sb, order.scheduledMarker, scheduled);
        appendTag(sb, order.dueMarker, due);
        appendTag(sb, order.doneMarker, done);
        return sb.toString();
    }

    private static void appendTag(StringBuilder sb, String marker, String value) {
        // A blank value would leave a bare marker that does not parse back.
        if (value == null || StringsKt.isBlank(value)) return;
        sb.append(' ').append(marker).append(' ').append(value);
    }
}
