/*
 * Checks two derived values of AppSettings: the parsed list of custom status characters and the
 * markers resolved against ListOrder.DEFAULT.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppSettingsTest {
    /**
     * Calls the full constructor with every field fixed except the due marker and the custom
     * status string.
     */
    private static AppSettings settings(String dueMarker, String customStatuses) {
        return new AppSettings(ThemeMode.SYSTEM, true, true, DailyFocusMode.TODAY, CategorySort.A_Z, CategoryLayout.GRID,
                TodoGrouping.GROUPED, TodoSort.FILE_ORDER, NewTodoPosition.BOTTOM, false, false, false,
                null, "  ", null, dueMarker, null, null, customStatuses, false, true, false, false, 19, 0);
    }

    @Test
    public void customStatusesAddBuiltInsOnce() {
        assertEquals(asList(' ', 'x'), new AppSettings().parseCustomStatuses());
        // " / -]x" gives '/', '-', 'x', then ' ': the spaces and ']' are dropped, x appears once,
        // and the space status comes last.
        assertEquals(asList('/', '-', 'x', ' '), settings(null, " / -]x").parseCustomStatuses());
    }

    @Test
    public void blankMarkersFallBackToDefaults() {
        // Only the due marker is set; every marker left null takes its default.
        ListOrder order = settings("@due", null).resolveMarkers();
        ListOrder d = ListOrder.DEFAULT;
        assertEquals(asList(d.createdMarker, d.startMarker, d.scheduledMarker, "@due", d.doneMarker, d.recurrenceMarker),
                asList(order.createdMarker, order.startMarker, order.scheduledMarker, order.dueMarker, order.doneMarker, order.recurrenceMarker));
    }
}
