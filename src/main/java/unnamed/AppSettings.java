/*
 * Immutable bundle of app preferences: theme and colour switches, how categories and to-do entries
 * are sorted, grouped and laid out, task-marker and custom-status text, subtask and display
 * toggles, and a reminder time. Two derived views are built on demand: parseCustomStatuses turns
 * customStatuses into a list of status characters, and resolveMarkers turns the six marker fields
 * into a ListOrder, falling back per marker to ListOrder.DEFAULT. The no-arg constructor supplies
 * defaults through the full constructor. equals, hashCode and toString each walk every field in
 * declaration order, so a new field has to be added to all three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class AppSettings {
    public final ThemeMode themeMode;
    public final boolean dynamicColorEnabled;
    public final boolean showDailyFocus;
    public final DailyFocusMode dailyFocusMode;
    public final CategorySort categorySort;
    public final CategoryLayout categoryLayout;
    public final TodoGrouping todoGrouping;
    public final TodoSort todoSort;
    public final NewTodoPosition newTodoFilePosition;
    public final boolean enableQuickAdd;
    public final boolean enableTasksPluginSupport;
    public final boolean tasksPluginUseEmojisInUi;
    /**
     * The six marker strings may be null or blank, and resolveMarkers turns both cases into the
     * default marker; the no-arg constructor leaves all six null. They are kept raw here, and
     * equals and hashCode compare the stored strings, so null and "  " count as different settings
     * even though both resolve to the same marker.
     */
    public final String createdMarker;
    public final String startMarker;
    public final String scheduledMarker;
    public final String dueMarker;
    public final String doneMarker;
    public final String recurrenceMarker;

    /*
   Characters used as custom task statuses; parse with parseCustomStatuses().
  */
    public final String customStatuses;
    public final boolean enableSubtasks;
    public final boolean showNotesInTaskList;
    public final boolean compactTodoEntries;
    public final boolean includeSubfolders;
    /**
     * Hour and minute are stored as given with no range check; the no-arg constructor sets 19 and
     * 0, a reminder at 19:00.
     */
    public final int reminderTimeHour;
    public final int reminderTimeMinute;

    /**
     * Stores every argument unchanged, with no null checks. The enum arguments must not be null,
     * because hashCode calls hashCode on each of them; the string arguments may be null.
     */
    public AppSettings(ThemeMode themeMode,
                       boolean dynamicColorEnabled,
                       boolean showDailyFocus,
                       DailyFocusMode dailyFocusMode,
                       CategorySort categorySort,
                       CategoryLayout categoryLayout,
                       TodoGrouping todoGrouping,
                       TodoSort todoSort,
                       NewTodoPosition newTodoFilePosition,
                       boolean enableQuickAdd,
                       boolean enableTasksPluginSupport,
                       boolean tasksPluginUseEmojisInUi,
                       String createdMarker,
                       String startMarker,
                       String scheduledMarker,
                       String dueMarker,
                       String doneMarker,
                       String recurrenceMarker,
                       String customStatuses,
                       boolean enableSubtasks,
                       boolean showNotesInTaskList,
                       boolean compactTodoEntries,
                       boolean includeSubfolders,
                       int reminderTimeHour,
                       int reminderTimeMinute) {
        this.themeMode = themeMode;
        this.dynamicColorEnabled = dynamicColorEnabled;
        this.showDailyFocus = showDailyFocus;
        this.dailyFocusMode = dailyFocusMode;
        this.categorySort = categorySort;
        this.categoryLayout = categoryLayout;
        this.todoGrouping = todoGrouping;
        this.todoSort = todoSort;
        this.newTodoFilePosition = newTodoFilePosition;
        this.enableQuickAdd = enableQuickAdd;
        this.enableTasksPluginSupport = enableTasksPluginSupport;
        this.tasksPluginUseEmojisInUi = tasksPluginUseEmojisInUi;
        this.createdMarker = createdMarker;
        this.startMarker = startMarker;
        this.scheduledMarker = scheduledMarker;
        this.dueMarker = dueMarker;
        this.doneMarker = doneMarker;
        this.recurrenceMarker = recurrenceMarker;
        this.customStatuses = customStatuses;
        this.enableSubtasks = enableSubtasks;
        this.showNotesInTaskList = showNotesInTaskList;
        this.compactTodoEntries = compactTodoEntries;
        this.includeSubfolders = includeSubfolders;
        this.reminderTimeHour = reminderTimeHour;
        this.reminderTimeMinute = reminderTimeMinute;
    }

    /**
     * Defaults: system theme with dynamic colour, daily focus shown for TODAY, categories A_Z in a
     * GRID, to-dos GROUPED in FILE_ORDER with new ones at the BOTTOM, notes shown in the task
     * list, and the other toggles off. All markers and customStatuses are null, so resolveMarkers
     * yields the ListOrder.DEFAULT markers and parseCustomStatuses yields only ' ' and 'x'.
     */
    public AppSettings() {
        this(ThemeMode.SYSTEM,
                true,
                true,
                DailyFocusMode.TODAY,
                CategorySort.A_Z,
                CategoryLayout.GRID,
                TodoGrouping.GROUPED,
                TodoSort.FILE_ORDER,
                NewTodoPosition.BOTTOM,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                true,
                false,
                false,
                19,
                0);
    }

    /**
     * Returns the user's status characters followed by the built-in ' ' and 'x', after a pass
     * through toSet. For example, customStatuses " / -]" filters to "/-", giving '/', '-',
     * ' ', 'x' before that pass. A user 'x' meets the built-in 'x' in the set.
     */
    public final List parseCustomStatuses() {
        List statuses;
        try {
            statuses = CollectionsKt.listOf(new Character[]{' ', 'x'});
            String input = customStatuses;
            // A null customStatuses is read as empty, so the filter keeps nothing and only the
            // built-in pair is returned.
            if (input == null) {
                input = "";
            }

            // Keep every character except whitespace and closing brackets
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                // CharsKt.isWhitespace is Kotlin's whitespace test, so tabs and line breaks are
                // dropped as well as spaces; an opening '[' is kept.
                if (!CharsKt.isWhitespace(c) && c != ']') {
                    builder.append(c);
                }
            }

            input = builder.toString();
            List inputCharacters;
            // The three branches differ only in how the list is built: empty, a one-element list,
            // or a boxed copy of each character. Content and order are the same either way.
            switch (input.length()) {
                case 0:
                    inputCharacters = CollectionsKt.emptyList();
                    break;
                case 1:
                    inputCharacters = CollectionsKt.listOf(input.charAt(0));
                    break;
                default:
                    List list = new ArrayList<>(input.length());

                    for (int i = 0; i < input.length(); i++) {
                        char c = input.charAt(i);
                        list.add(Character.valueOf(c));
                    }
                    inputCharacters = list;
            }

            // User characters come first and the built-in pair last, so after de-duplication a
            // user character keeps its own position.
            List result = CollectionsKt.plus(inputCharacters, statuses);
            // Kotlin's toSet keeps first-occurrence order, so later duplicates drop out. Example:
            // "x/x" filters to "x/x", the joined list is x, /, x, ' ', x, and the result is x, /,
            // ' '.
            return CollectionsKt.toList(CollectionsKt.toSet(result));

        } catch (Throwable r) {
            // rethrow always throws, so this throw is never reached; it only ends the statement so
            // the method needs no return after it. Any throwable from the body leaves unchanged,
            // not wrapped.
            throw rethrow(r);
        }
    }

    /**
     * Each marker is kept only when it is non-null and not blank per StringsKt.isBlank.
     * Otherwise that one marker falls back to ListOrder.DEFAULT. A marker of "  " therefore
     * resolves to the default, while "x" is kept as is.
     */
    public final ListOrder resolveMarkers() {
        // The same two-step test repeats for each marker below: null goes straight to the default,
        // and a blank string is first mapped to null and then to the default. Only the field and
        // the ListOrder.DEFAULT member change from block to block.
        String finalCreatedMarker;

        if (createdMarker != null) {
            String nonBlankCreated = StringsKt.isBlank(createdMarker) ? null : createdMarker;
            finalCreatedMarker = nonBlankCreated == null ? ListOrder.DEFAULT.createdMarker : nonBlankCreated;
        } else {
            finalCreatedMarker = ListOrder.DEFAULT.createdMarker;
        }

        String finalStartMarker;

        if (startMarker != null) {
            String nonBlankStart = StringsKt.isBlank(startMarker) ? null : startMarker;
            finalStartMarker = nonBlankStart == null ? ListOrder.DEFAULT.startMarker : nonBlankStart;
        } else {
            finalStartMarker = ListOrder.DEFAULT.startMarker;
        }

        String finalScheduledMarker;

        if (scheduledMarker != null) {
            String nonBlankScheduled = StringsKt.isBlank(scheduledMarker) ? null : scheduledMarker;
            finalScheduledMarker = nonBlankScheduled == null ? ListOrder.DEFAULT.scheduledMarker : nonBlankScheduled;
        } else {
            finalScheduledMarker = ListOrder.DEFAULT.scheduledMarker;
        }

        String finalDueMarker;

        if (dueMarker != null) {
            String nonBlankDue = StringsKt.isBlank(dueMarker) ? null : dueMarker;
            finalDueMarker = nonBlankDue == null ? ListOrder.DEFAULT.dueMarker : nonBlankDue;
        } else {
            finalDueMarker = ListOrder.DEFAULT.dueMarker;
        }

        String finalDoneMarker;

        if (doneMarker != null) {
            String nonBlankDone = StringsKt.isBlank(doneMarker) ? null : doneMarker;
            finalDoneMarker = nonBlankDone == null ? ListOrder.DEFAULT.doneMarker : nonBlankDone;
        } else {
            finalDoneMarker = ListOrder.DEFAULT.doneMarker;
        }

        String finalRecurrenceMarker;

        if (recurrenceMarker != null) {
            String nonBlankRecurrence = StringsKt.isBlank(recurrenceMarker) ? null : recurrenceMarker;
            finalRecurrenceMarker = nonBlankRecurrence == null ? ListOrder.DEFAULT.recurrenceMarker : nonBlankRecurrence;
        } else {
            finalRecurrenceMarker = ListOrder.DEFAULT.recurrenceMarker;
        }

        // Arguments follow the order created, start, scheduled, due, done, recurrence, the same
        // order the blocks resolve them in; since all are strings, swapping two would exchange
        // those markers without any error.
        return new ListOrder(
                finalCreatedMarker,
                finalStartMarker,
                finalScheduledMarker,
                finalDueMarker,
                finalDoneMarker,
                finalRecurrenceMarker
        );
    }

    /**
     * Must compare exactly the fields hashCode mixes. Enums are compared by identity, and nullable
     * strings through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AppSettings)) return false;
        AppSettings that = (AppSettings) o;

        if (this.themeMode != that.themeMode) return false;
        if (this.dynamicColorEnabled != that.dynamicColorEnabled) return false;
        if (this.showDailyFocus != that.showDailyFocus) return false;
        if (this.dailyFocusMode != that.dailyFocusMode) return false;
        if (this.categorySort != that.categorySort) return false;
        if (this.categoryLayout != that.categoryLayout) return false;
        if (this.todoGrouping != that.todoGrouping) return false;
        if (this.todoSort != that.todoSort) return false;
        if (this.newTodoFilePosition != that.newTodoFilePosition) return false;
        if (this.enableQuickAdd != that.enableQuickAdd) return false;
        if (this.enableTasksPluginSupport != that.enableTasksPluginSupport) return false;
        if (this.tasksPluginUseEmojisInUi != that.tasksPluginUseEmojisInUi) return false;

        if (!Intrinsics.areEqual(this.createdMarker, that.createdMarker)) return false;

        if (!Intrinsics.areEqual(this.startMarker, that.startMarker)) return false;

        if (!Intrinsics.areEqual(this.scheduledMarker, that.scheduledMarker)) return false;

        if (!Intrinsics.areEqual(this.dueMarker, that.dueMarker)) return false;

        if (!Intrinsics.areEqual(this.doneMarker, that.doneMarker)) return false;

        if (!Intrinsics.areEqual(this.recurrenceMarker, that.recurrenceMarker)) return false;

        if (!Intrinsics.areEqual(this.customStatuses, that.customStatuses)) return false;

        if (this.enableSubtasks != that.enableSubtasks) return false;
        if (this.showNotesInTaskList != that.showNotesInTaskList) return false;
        if (this.compactTodoEntries != that.compactTodoEntries) return false;
        if (this.includeSubfolders != that.includeSubfolders) return false;
        if (this.reminderTimeHour != that.reminderTimeHour) return false;

        return this.reminderTimeMinute == that.reminderTimeMinute;
    }

    @Override
    public final int hashCode() {
        // Starts from themeMode with no prior multiply. Enum hash codes come from object identity,
        // so the result holds only within one run of the process and is not fit for storing.
        int hash = themeMode.hashCode();

        // This first step folds in 31 twice, giving themeMode*961 +
        // Boolean.hashCode(dynamicColorEnabled)*31; each later step adds a field and then
        // multiplies by 31. Boolean.hashCode gives 1231 for true and 1237 for false.
        hash = (Boolean.hashCode(dynamicColorEnabled) + hash * 31) * 31;
        hash = (Boolean.hashCode(showDailyFocus) + hash) * 31;

        hash = (dailyFocusMode.hashCode() + hash) * 31;
        hash = (categorySort.hashCode() + hash) * 31;
        hash = (categoryLayout.hashCode() + hash) * 31;
        hash = (todoGrouping.hashCode() + hash) * 31;
        hash = (todoSort.hashCode() + hash) * 31;
        hash = (newTodoFilePosition.hashCode() + hash) * 31;

        hash = (Boolean.hashCode(enableQuickAdd) + hash) * 31;
        hash = (Boolean.hashCode(enableTasksPluginSupport) + hash) * 31;
        hash = (Boolean.hashCode(tasksPluginUseEmojisInUi) + hash) * 31;

        // A null string adds 0, in line with equals, where Intrinsics.areEqual treats two nulls as
        // equal.
        hash = (hash + (createdMarker == null ? 0 : createdMarker.hashCode())) * 31;
        hash = (hash + (startMarker == null ? 0 : startMarker.hashCode())) * 31;
        hash = (hash + (scheduledMarker == null ? 0 : scheduledMarker.hashCode())) * 31;
        hash = (hash + (dueMarker == null ? 0 : dueMarker.hashCode())) * 31;
        hash = (hash + (doneMarker == null ? 0 : doneMarker.hashCode())) * 31;
        hash = (hash + (recurrenceMarker == null ? 0 : recurrenceMarker.hashCode())) * 31;
        hash = (hash + (customStatuses == null ? 0 : customStatuses.hashCode())) * 31;

        hash = (Boolean.hashCode(enableSubtasks) + hash) * 31;
        hash = (Boolean.hashCode(showNotesInTaskList) + hash) * 31;
        hash = (Boolean.hashCode(compactTodoEntries) + hash) * 31;
        hash = (Boolean.hashCode(includeSubfolders) + hash) * 31;
        // Hour is mixed in like the fields before it. Minute is then added last without a further
        // multiply.
        hash = (Integer.hashCode(reminderTimeHour) + hash) * 31;

        return Integer.hashCode(reminderTimeMinute) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        // Output has the form AppSettings(name=value, ...) in field order; StringBuilder prints a
        // null marker or customStatuses as the word null.
        builder.append("AppSettings(themeMode=");
        builder.append(themeMode);
        builder.append(", dynamicColorEnabled=");
        builder.append(dynamicColorEnabled);
        builder.append(", showDailyFocus=");
        builder.append(showDailyFocus);
        builder.append(", dailyFocusMode=");
        builder.append(dailyFocusMode);
        builder.append(", categorySort=");
        builder.append(categorySort);
        builder.append(", categoryLayout=");
        builder.append(categoryLayout);
        builder.append(", todoGrouping=");
        builder.append(todoGrouping);
        builder.append(", todoSort=");
        builder.append(todoSort);
        builder.append(", newTodoFilePosition=");
        builder.append(newTodoFilePosition);
        builder.append(", enableQuickAdd=");
        builder.append(enableQuickAdd);
        builder.append(", enableTasksPluginSupport=");
        builder.append(enableTasksPluginSupport);
        builder.append(", tasksPluginUseEmojisInUi=");
        builder.append(tasksPluginUseEmojisInUi);
        builder.append(", createdMarker=");
        // Each line below writes a value, a label, a second value, then the label for the
        // next field. The labels passed here must stay in field order.
        builder.append(createdMarker).append(", startMarker=").append(startMarker).append(", scheduledMarker=");
        builder.append(scheduledMarker).append(", dueMarker=").append(dueMarker).append(", doneMarker=");
        builder.append(doneMarker).append(", recurrenceMarker=").append(recurrenceMarker).append(", customStatuses=");
        builder.append(customStatuses);
        builder.append(", enableSubtasks=");
        builder.append(enableSubtasks);
        builder.append(", showNotesInTaskList=");
        builder.append(showNotesInTaskList);
        builder.append(", compactTodoEntries=");
        builder.append(compactTodoEntries);
        builder.append(", includeSubfolders=");
        builder.append(includeSubfolders);
        builder.append(", reminderTimeHour=");
        builder.append(reminderTimeHour);
        builder.append(", reminderTimeMinute=");
        builder.append(reminderTimeMinute);
        builder.append(")");

        return builder.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased at run time, so t is thrown as the very object
        // passed in, checked or not; the declared RuntimeException return type lets callers write
        // throw rethrow(r).
        throw (T) t;
    }
}
