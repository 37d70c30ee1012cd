package unnamed;

import java.time.DayOfWeek;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.text.Regex;

/**
 * The recurrence rules TaskListEditor.addRecurringTask understands, in the Tasks plugin's words
 * ("every day", "every 3 days", "every weekday", "every weekend", "every week", "every 2 weeks",
 * "every week on mon, fri", "every 2 weeks on monday", "every month", "every 3 months",
 * "every month on the 15th", "every month on the last", "every month on the last friday",
 * "every year", "every 2 years"), case-insensitive. Each rule matches the whole rule text, so
 * "every week" does not match "every week on mon". whenDone is the "when done" marker: a rule that
 * carries it counts from the completion day instead of the task's dates.
 */
public final class DatePatterns {
    public static final Regex whenDone = new Regex("(?i)\\s*\\bwhen\\s+done\\b");
    public static final Regex nextDay = new Regex("(?i)^every\\s+day$");
    // Group 1: the number of days
    public static final Regex inDays = new Regex("(?i)^every\\s+(\\d+)\\s+days?$");
    public static final Regex nextWeekday = new Regex("(?i)^every\\s+weekday$");
    public static final Regex nextWeekend = new Regex("(?i)^every\\s+weekend(?:\\s+day)?$");
    public static final Regex nextWeek = new Regex("(?i)^every\\s+week$");
    // Group 1: the number of weeks
    public static final Regex inWeeks = new Regex("(?i)^every\\s+(\\d+)\\s+weeks?$");
    // Group 1: the number of weeks, empty for one; group 2: the comma-separated day names
    public static final Regex onWeekdays = new Regex("(?i)^every\\s+(?:(\\d+)\\s+)?weeks?\\s+on\\s+(.+)$");
    public static final Regex nextMonth = new Regex("(?i)^every\\s+month$");
    // Group 1: the number of months
    public static final Regex inMonths = new Regex("(?i)^every\\s+(\\d+)\\s+months?$");
    // Group 1: the day of the month, 1 to 31
    public static final Regex onDayOfMonth = new Regex("(?i)^every\\s+month\\s+on\\s+the\\s+([1-9]|[12]\\d|3[01])(?:st|nd|rd|th)?$");
    // Group 1: the day name, empty for the plain last day ("last" or "last day")
    public static final Regex lastOfMonth = new Regex("(?i)^every\\s+month\\s+on\\s+the\\s+last(?:\\s+day|\\s+(\\w+))?$");
    public static final Regex nextYear = new Regex("(?i)^every\\s+year$");
    // Group 1: the number of years
    public static final Regex inYears = new Regex("(?i)^every\\s+(\\d+)\\s+years?$");

    // Lower-case day names, full and three-letter, as the "on ..." rules write them
    public static final Map dayNames = new HashMap();

    static {
        for (DayOfWeek day : DayOfWeek.values()) {
            String name = day.name().toLowerCase(Locale.ROOT);
            dayNames.put(name, day);
            dayNames.put(name.substring(0, 3), day);
        }
    }
}
