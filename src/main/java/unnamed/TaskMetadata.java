package unnamed;

import kotlin.text.StringsKt;

/**
 * The tags of a task line: ISO dates (or null), priority and recurrence rule. toText writes them
 * back in the Tasks plugin's order, each after a space.
 */
public final class TaskMetadata {
    public final String scheduled;
    public final String start;
    public final String due;
    public final String doneDate;
    public final String created;
    public final Priority priority;
    public final String recurrence;

    public TaskMetadata(String scheduled, String start, String due, String doneDate, String created, Priority priority, String recurrence) {
        this.scheduled = scheduled;
        this.start = start;
        this.due = due;
        this.doneDate = doneDate;
        this.created = created;
        this.priority = priority;
        this.recurrence = recurrence;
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
        appendTag(sb, order.doneMarker, doneDate);
        return sb.toString();
    }

    private static void appendTag(StringBuilder sb, String marker, String value) {
        // A blank value would leave a bare marker that does not parse back.
        if (value == null || StringsKt.isBlank(value)) return;
        sb.append(' ').append(marker).append(' ').append(value);
    }
}
