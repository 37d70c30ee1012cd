package unnamed;

/**
 * The tag markers written before a task's dates and recurrence. AppSettings.resolveMarkers builds
 * one from the settings, falling back to DEFAULT (the Tasks plugin's emoji) for each blank marker.
 */
public final class ListOrder {
    public static final ListOrder DEFAULT = new ListOrder("\u2795", "\ud83d\udeeb", "\u23f3", "\ud83d\udcc5", "\u2705", "\ud83d\udd01");

    public final String createdMarker;
    public final String startMarker;
    public final String scheduledMarker;
    public final String dueMarker;
    public final String doneMarker;
    public final String recurrenceMarker;

    public ListOrder(String createdMarker, String startMarker, String scheduledMarker, String dueMarker, String doneMarker, String recurrenceMarker) {
        this.createdMarker = createdMarker;
        this.startMarker = startMarker;
        this.scheduledMarker = scheduledMarker;
        this.dueMarker = dueMarker;
        this.doneMarker = doneMarker;
        this.recurrenceMarker = recurrenceMarker;
    }
}
