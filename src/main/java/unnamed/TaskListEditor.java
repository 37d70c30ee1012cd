/*
 * Edits a Markdown-style task list held as a list of text lines. A task line is an indented "- [c]
 * " item, and nesting comes from indentWidth levels. Editing methods work on a copy and return
 * either the new list, the input list when nothing changes, or, in several methods, null for a bad
 * index or a non-task line. findChildrenEnd and findBlockEnd mark where a task's nested block
 * ends, which lets removeTask, extractTask, addSubtasks and completeTask act on a whole subtree.
 * parseTaskMetadata peels trailing tags using the markers in ListOrder, and parseTasks builds Task
 * records with keys and note lines. setTaskStatus and completeTask stamp or strip done dates
 * through stripDate, then call addRecurringTask to insert the next occurrence above the completed
 * line.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TaskListEditor {
    /**
     * Group 1 is the run of leading spaces and tabs, group 2 is one checkbox character (anything
     * but ']'), and group 3 is everything after the single space that follows ']'. For example, "
     * - [x] Buy milk" gives "  ", "x" and "Buy milk". A line with no space after "-" or after "]"
     * is not a task line.
     */
    public static final Regex taskLinePattern = new Regex("^([ \\t]*)- \\[([^\\]])\\] (.*)$");
    // Priority emoji at the end of a line
    public static final Regex priorityPattern = new Regex("\\s(\ud83d\udd3a|\u23eb|\ud83d\udd3c|\ud83d\udd3d|\u23ec\ufe0f?|\u23ec)\\s*$");

    /**
     * Blank text returns the input list itself. An empty list gives a one-line list. With top set,
     * the task goes at index 0, or just after the closing "---" of a leading front block. For
     * ["---", "a: 1", "---", "- [ ] x"] it is inserted at index 3. Without top, it is appended at
     * the end.
     */
    public static List addTask(List lines, String text, TaskMetadata metadata, boolean autoDate, boolean top, ListOrder order) {
        String trimmed = StringsKt.trim(text).toString();
        if (trimmed.length() == 0) return lines;
        // New tasks are added without indentation
        String newTask = buildTaskLine(trimmed, metadata, autoDate, "", order);
        if (lines.isEmpty()) return CollectionsKt.listOf(newTask);
        ArrayList arrayList = new ArrayList(lines);
        if (top) {
            int insertionIndex = 0;
            // Insert after a leading "---" block, if there is one
            boolean firstLineIsHeader = Intrinsics.areEqual(CollectionsKt.firstOrNull(arrayList), "---");
            if (firstLineIsHeader) {
                int size = arrayList.size();
                // The search starts at 1 so the opening "---" is not taken as the closing one. If
                // no closing line exists, insertionIndex stays 0 and the task lands above the
                // opening "---".
                for (int i = 1; i < size; i++) {
                    if (Intrinsics.areEqual(arrayList.get(i), "---")) {
                        insertionIndex = i + 1;
                        break;
                    }
                }
            }
            arrayList.add(insertionIndex, newTask);
            return arrayList;
        }
        arrayList.add(newTask);
        return arrayList;
    }

    /**
     * Returns the exclusive end of the lines after idx that are indented deeper than parentIndent.
     * Blank lines are skipped but never become the last line, so trailing blanks are left out
     * while blanks between children are kept. For ["- [ ] a", "  - [ ] b", "", "- [ ] c"] with idx
     * 0 and parentIndent 0, lastLine ends at 1 and the result is 2. With no children the result is
     * idx + 1.
     */
    public static int findBlockEnd(List lines, int idx, int parentIndent) {
        int lastLine = idx;
        for (int i = idx + 1; i < lines.size(); i++) {
            String rawLine = (String) lines.get(i);
            if (StringsKt.isBlank(rawLine)) continue;
            // The comparison is in levels, not columns, so a line with one extra space (one
            // column, which is zero levels) still counts as the same level and ends the block.
            if (indentWidth(leadingIndent(rawLine)) <= parentIndent) break;
            lastLine = i;
        }
        return lastLine + 1;
    }

    /**
     * Uses the same stopping rule as findBlockEnd, but when at least one child exists it also
     * takes in the blank lines after the last child. For the list ["- [ ] a", "  - [ ] b", "", "-
     * [ ] c"], lastChild is 1 and the blank at index 2 is absorbed, giving 3. Removing or moving
     * the block therefore takes its trailing blank lines along.
     */
    public static int findChildrenEnd(List lines, int parentIdx, int parentIndent) {
        int lastChild = parentIdx;
        for (int i = parentIdx + 1; i < lines.size(); i++) {
            String rawLine = (String) lines.get(i);
            if (!StringsKt.isBlank(rawLine) && indentWidth(leadingIndent(rawLine)) <= parentIndent) break;
            if (!StringsKt.isBlank(rawLine)) {
                lastChild = i;
            }
        }
        int childrenEnd = lastChild + 1;
        // Blank lines directly after the children belong to the block
        if (lastChild > parentIdx) {
            while (childrenEnd < lines.size() && StringsKt.isBlank((CharSequence) lines.get(childrenEnd))) childrenEnd++;
        }
        return childrenEnd;
    }

    /**
     * Metadata is only written when autoDate is true. When it is false, the metadata argument is
     * not read and the line has no tags. With autoDate, a null metadata becomes an empty one, so
     * at least the created date is added.
     */
    public static String buildTaskLine(String text, TaskMetadata metadata, boolean autoDate, String indent, ListOrder order) {
        TaskMetadata actualMeta = null;
        if (autoDate) {
            TaskMetadata base = metadata == null ? new TaskMetadata(null, null, null, null, null, null, null) : metadata;
            // Only a missing created date is filled with today's ISO date; a created date that is
            // already set is kept, along with the other fields.
            actualMeta = base.created == null ? new TaskMetadata(base.scheduled, base.start, base.due, base.doneDate, LocalDate.now().toString(), base.priority, base.recurrence) : base;
        }
        StringBuilder sb = new StringBuilder(indent);
        sb.append("- [ ] ");
        sb.append(text);
        // toText output is appended right after the text with no separator added here, and an
        // empty result adds nothing.
        String metaText = actualMeta == null ? null : actualMeta.toText(order);
        if (metaText == null) {
            metaText = "";
        }
        if (metaText.length() > 0) sb.append(metaText);
        return sb.toString();
    }

    /**
     * The tag is quoted so it matches literally. It must follow whitespace, may be followed by
     * spaces, and is then followed by a yyyy-mm-dd shaped date and only whitespace to the end.
     * Group 1 captures the date, which is checked for shape only, not for being a real calendar
     * date.
     */
    public static Regex buildTagDatePattern(String tag) {
        return new Regex("\\s" + Pattern.quote(tag) + "\\s*(\\d{4}-\\d{2}-\\d{2})\\s*$");
    }

    /**
     * Keeps the indent and the checkbox character and replaces everything after "] " with the
     * trimmed text plus metadata.toText. Existing tags are dropped unless the metadata carries
     * them again. Unlike setTaskText, blank text, a bad index or a non-task line return the input
     * list, not null.
     */
    public static List replaceTaskText(List lines, int lineIndex, String newText, TaskMetadata metadata, ListOrder order) {
        String trimmed = StringsKt.trim(newText).toString();
        if (trimmed.length() == 0 || lineIndex < 0 || lineIndex >= lines.size()) return lines;
        String line = (String) lines.get(lineIndex);
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return lines;
        String indent = match.getGroupValues().get(1);
        String checkbox = match.getGroupValues().get(2);
        StringBuilder sb = new StringBuilder();
        sb.append(indent);
        sb.append("- [");
        sb.append(checkbox);
        sb.append("] ");
        sb.append(trimmed);
        String metaText = metadata == null ? null : metadata.toText(order);
        if (metaText == null) {
            metaText = "";
        }
        if (metaText.length() > 0) sb.append(metaText);
        String newLine = sb.toString();
        ArrayList arrayList = new ArrayList(lines);
        arrayList.set(lineIndex, newLine);
        return arrayList;
    }

    /**
     * Scans forward until the first non-blank line at or above the task's level. It returns true
     * at the first deeper line that is itself a task line. Deeper note lines and blank lines are
     * passed over, so a task with only notes gives false.
     */
    public static boolean hasSubtasks(int index, List lines) {
        if (index < 0 || index >= lines.size()) return false;
        String line = (String) lines.get(index);
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return false;
        int taskIndent = indentWidth(match.getGroupValues().get(1));
        for (int i = index + 1; i < lines.size(); i++) {
            String rawLine = (String) lines.get(i);
            if (StringsKt.isBlank(rawLine)) continue;
            if (indentWidth(leadingIndent(rawLine)) <= taskIndent) return false;
            if (taskLinePattern.matches(rawLine)) return true;
        }
        return false;
    }

    // A tab counts as four columns; two columns make one level
    public static int indentWidth(String prefix) {
        // For example, "\t  " is 4 + 2 = 6 columns, which is 3 levels, and three spaces is 3
        // columns, which is 1 level because the division rounds down.
        if (prefix.length() == 0) return 0;
        int cols = 0;
        int i = 0;
        int length = prefix.length();
        while (i < length) {
            char it = prefix.charAt(i);
            cols += it == '\t' ? 4 : 1;
            i++;
        }
        return cols / 2;
    }

    /**
     * match is the match of the line before its status changed, and group 3 supplies its text and
     * tags. The method returns null when autoDate is off, when there is no recurrence, when no
     * rule pattern matches, or when a number in the rule fails to parse. Otherwise it returns a
     * copy of lines with a fresh open task inserted at insertAt. Callers pass the completed task's
     * index, so the new task lands directly above the completed one.
     */
    public static ArrayList addRecurringTask(ArrayList lines, MatchResult match, int insertAt, boolean autoDate, LocalDate today, ListOrder order) {
        if (!autoDate) return null;
        ParsedTask parsed = parseTaskMetadata(match.getGroupValues().get(3), order);
        TaskMetadata meta = parsed.metadata;
        String recurrence = meta.recurrence;
        if (recurrence == null || StringsKt.isBlank(recurrence)) return null;
        String originalIndent = match.getGroupValues().get(1);
        String taskText = parsed.text;
        String scheduled = meta.scheduled;
        String due = meta.due;
        String start = meta.start;
        // When the rule carries this marker, the next date counts from today
        Pattern fromTodayPattern = DatePatterns.whenDone.toPattern();
        // The rule patterns below are matched against the recurrence with the from-today marker
        // removed and trimmed, while fromToday checks for the marker in the full text.
        String ruleSource = StringsKt.trim(fromTodayPattern.matcher(StringsKt.trim(recurrence).toString()).replaceAll("")).toString();
        boolean fromToday = fromTodayPattern.matcher(StringsKt.trim(recurrence).toString()).find();
        LocalDate scheduledDate = null;
        if (scheduled != null) {
            // A date that does not parse is treated as absent rather than failing the whole
            // recurrence, and the same applies to the due and start dates below.
            try {
                scheduledDate = LocalDate.parse(scheduled);
            } catch (Throwable e) {
                scheduledDate = null;
            }
        }
        LocalDate dueDate = null;
        if (due != null) {
            try {
                dueDate = LocalDate.parse(due);
            } catch (Throwable e) {
                dueDate = null;
            }
        }
        LocalDate startDate = null;
        if (start != null) {
            try {
                startDate = LocalDate.parse(start);
            } catch (Throwable e) {
                startDate = null;
            }
        }
        // The anchor is the first date present in the order scheduled, due, start. The base is
        // today when the rule counts from completion or when no date parsed.
        LocalDate anchorDate = scheduledDate != null ? scheduledDate : (dueDate != null ? dueDate : startDate);
        LocalDate baseDate = (!fromToday && anchorDate != null) ? anchorDate : today;
        Map daysOfWeek = DatePatterns.dayNames;
        long interval = 1L;
        LocalDate newDate;
        // Rule patterns are tried in this fixed order and the first one found wins, so a rule text
        // that several patterns could match takes the earliest branch.
        if (DatePatterns.nextDay.find(ruleSource, 0) != null) {
            newDate = baseDate.plusDays(1L);
        } else {
            MatchResult inDaysMatch = DatePatterns.inDays.find(ruleSource, 0);
            if (inDaysMatch != null) {
                // A count that does not fit in a long gives null here, so no new task is added.
                Long n = StringsKt.toLongOrNull(inDaysMatch.getGroupValues().get(1));
                newDate = n != null ? baseDate.plusDays(n) : null;
            } else if (DatePatterns.nextWeekday.find(ruleSource, 0) != null) {
                // Steps at least one day and then skips Saturday and Sunday. A Friday or Saturday
                // base both give the following Monday.
                newDate = baseDate.plusDays(1L);
                while (newDate.getDayOfWeek() == DayOfWeek.SATURDAY || newDate.getDayOfWeek() == DayOfWeek.SUNDAY) {
                    newDate = newDate.plusDays(1L);
                }
            } else if (DatePatterns.nextWeekend.find(ruleSource, 0) != null) {
                // Steps at least one day to the first Saturday or Sunday. A Friday base gives
                // Saturday, and a Saturday base gives Sunday.
                newDate = baseDate.plusDays(1L);
                while (newDate.getDayOfWeek() != DayOfWeek.SATURDAY && newDate.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    newDate = newDate.plusDays(1L);
                }
            } else if (DatePatterns.nextWeek.find(ruleSource, 0) != null) {
                newDate = baseDate.plusWeeks(1L);
            } else {
                MatchResult inWeeksMatch = DatePatterns.inWeeks.find(ruleSource, 0);
                if (inWeeksMatch != null) {
                    Long n2 = StringsKt.toLongOrNull(inWeeksMatch.getGroupValues().get(1));
                    newDate = n2 != null ? baseDate.plusWeeks(n2) : null;
                } else {
                    MatchResult onWeekdaysMatch = DatePatterns.onWeekdays.find(ruleSource, 0);
                    if (onWeekdaysMatch != null) {
                        Long n3 = StringsKt.toLongOrNull(onWeekdaysMatch.getGroupValues().get(1));
                        // When the count group does not parse as a number, the interval stays at 1
                        // week.
                        if (n3 != null) {
                            interval = n3;
                        }
                        // Day names are split on commas, trimmed and lowercased before the lookup
                        // in dayNames. Unknown names are dropped, and if none are known the result
                        // is null.
                        Iterable dayParts = StringsKt.split(onWeekdaysMatch.getGroupValues().get(2), new String[]{","}, false, 0);
                        ArrayList dayNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayParts, 10));
                        for (String part : (Iterable<String>) dayParts) {
                            dayNames.add(StringsKt.trim(part).toString().toLowerCase(Locale.ROOT));
                        }
                        ArrayList days = new ArrayList();
                        for (Object dayName : dayNames) {
                            DayOfWeek day = (DayOfWeek) daysOfWeek.get(dayName);
                            if (day != null) {
                                days.add(day);
                            }
                        }
                        List sortedDays = CollectionsKt.sorted(days);
                        if (!sortedDays.isEmpty()) {
                            // weekStart is the Monday of the week that lies interval weeks after
                            // the base, and each listed day is placed in that week. For a
                            // Wednesday base, interval 1 and days "mon, fri", the candidates are
                            // next week's Monday and Friday, and Monday is chosen. Listed days
                            // later in the base's own week are never picked.
                            LocalDate weekStart = baseDate.plusWeeks(interval).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                            ArrayList candidates = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedDays, 10));
                            Iterator dayIterator = sortedDays.iterator();
                            while (dayIterator.hasNext()) {
                                candidates.add(weekStart.with(TemporalAdjusters.nextOrSame((DayOfWeek) dayIterator.next())));
                            }
                            // Earliest candidate date
                            Iterator iterator = candidates.iterator();
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            Object earliest = iterator.next();
                            if (iterator.hasNext()) {
                                long minEpochDay = ((LocalDate) earliest).toEpochDay();
                                do {
                                    Object candidate = iterator.next();
                                    long epochDay = ((LocalDate) candidate).toEpochDay();
                                    if (minEpochDay > epochDay) {
                                        earliest = candidate;
                                        minEpochDay = epochDay;
                                    }
                                } while (iterator.hasNext());
                            }
                            newDate = (LocalDate) earliest;
                        } else {
                            newDate = null;
                        }
                    } else if (DatePatterns.nextMonth.find(ruleSource, 0) != null) {
                        // java.time clamps plusMonths to the month's length, so a base on the 31st
                        // moving into a 30-day month gives the 30th.
                        LocalDate candidate = baseDate.plusMonths(1L);
                        int maxDay = candidate.getMonth().length(candidate.isLeapYear());
                        newDate = baseDate.getDayOfMonth() > maxDay ? candidate.withDayOfMonth(maxDay) : candidate;
                    } else {
                        MatchResult inMonthsMatch = DatePatterns.inMonths.find(ruleSource, 0);
                        if (inMonthsMatch != null) {
                            Integer months = StringsKt.toIntOrNull(inMonthsMatch.getGroupValues().get(1));
                            if (months != null) {
                                LocalDate candidate2 = baseDate.plusMonths(months.intValue());
                                int maxDay2 = candidate2.getMonth().length(candidate2.isLeapYear());
                                newDate = baseDate.getDayOfMonth() > maxDay2 ? candidate2.withDayOfMonth(maxDay2) : candidate2;
                            } else {
                                newDate = null;
                            }
                        } else {
                            MatchResult onDayOfMonthMatch = DatePatterns.onDayOfMonth.find(ruleSource, 0);
                            if (onDayOfMonthMatch != null) {
                                // The target day is placed in the month after the base and clamped
                                // to that month's length, so day 31 in a 30-day month gives the
                                // 30th.
                                Integer day2 = StringsKt.toIntOrNull(onDayOfMonthMatch.getGroupValues().get(1));
                                if (day2 != null) {
                                    int dayValue = day2;
                                    LocalDate candidate3 = baseDate.plusMonths(1L);
                                    int maxDay3 = candidate3.getMonth().length(candidate3.isLeapYear());
                                    newDate = candidate3.withDayOfMonth(dayValue > maxDay3 ? maxDay3 : dayValue);
                                } else {
                                    newDate = null;
                                }
                            } else {
                                MatchResult lastOfMonthMatch = DatePatterns.lastOfMonth.find(ruleSource, 0);
                                if (lastOfMonthMatch != null) {
                                    // An empty day name means the last calendar day of the next
                                    // month. A known name means the last such weekday in the next
                                    // month, and an unknown name gives null.
                                    String dayName = StringsKt.trim(lastOfMonthMatch.getGroupValues().get(1)).toString().toLowerCase(Locale.ROOT);
                                    if (dayName.length() == 0) {
                                        newDate = baseDate.plusMonths(1L).with(TemporalAdjusters.lastDayOfMonth());
                                    } else {
                                        DayOfWeek day3 = (DayOfWeek) daysOfWeek.get(dayName);
                                        newDate = day3 != null ? baseDate.plusMonths(1L).with(TemporalAdjusters.lastInMonth(day3)) : null;
                                    }
                                } else if (DatePatterns.nextYear.find(ruleSource, 0) != null) {
                                    // plusYears moves a leap-day base to the 28th in a common
                                    // year.
                                    newDate = baseDate.plusYears(1L);
                                } else {
                                    MatchResult inYearsMatch = DatePatterns.inYears.find(ruleSource, 0);
                                    Integer n4;
                                    if (inYearsMatch != null && (n4 = StringsKt.toIntOrNull(inYearsMatch.getGroupValues().get(1))) != null) {
                                        newDate = baseDate.plusYears(n4);
                                    } else {
                                        newDate = null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Move every date by the same offset it had from the anchor date
        DateSet dates;
        if (newDate == null) {
            dates = null;
        } else {
            // anchorDate is non-null whenever any of the three dates parsed, so each date keeps
            // its offset from the anchor. If due is the anchor and start was two days earlier, the
            // new start is newDate minus two days. A task with no dates gets a new line with none
            // of the three dates.
            LocalDate newScheduled = scheduledDate != null && anchorDate != null ? newDate.plusDays(ChronoUnit.DAYS.between(anchorDate, scheduledDate)) : null;
            LocalDate newDue = dueDate != null && anchorDate != null ? newDate.plusDays(ChronoUnit.DAYS.between(anchorDate, dueDate)) : null;
            LocalDate newStart = startDate != null && anchorDate != null ? newDate.plusDays(ChronoUnit.DAYS.between(anchorDate, startDate)) : null;
            dates = new DateSet(newScheduled, newDue, newStart);
        }
        String taskLine;
        if (dates == null) {
            taskLine = null;
        } else {
            String scheduledText = dates.scheduled != null ? dates.scheduled.toString() : null;
            String dueText = dates.due != null ? dates.due.toString() : null;
            String startText = dates.start != null ? dates.start.toString() : null;
            // The done date is cleared, and the created date is set to today only when the
            // finished task had one. Priority and recurrence are copied unchanged.
            String createdText = meta.created != null ? today.toString() : null;
            TaskMetadata newMeta = new TaskMetadata(scheduledText, startText, dueText, null, createdText, meta.priority, meta.recurrence);
            StringBuilder sb = new StringBuilder();
            sb.append(originalIndent);
            sb.append("- [ ] ");
            sb.append(taskText);
            String metaText = newMeta.toText(order);
            if (metaText.length() > 0) sb.append(metaText);
            taskLine = sb.toString();
        }
        if (taskLine == null) return null;
        // Inserting at insertAt shifts that line and every line after it down by one.
        ArrayList lines2 = new ArrayList(lines);
        lines2.add(insertAt, taskLine);
        return lines2;
    }

    /**
     * Only spaces and tabs count, so a line made only of them returns the whole line.
     */
    public static String leadingIndent(String str) {
        int i = 0;
        while (i < str.length() && (str.charAt(i) == ' ' || str.charAt(i) == '\t')) i++;
        return str.substring(0, i);
    }

    public static int indentWidthOf(String str) {
        return indentWidth(leadingIndent(str));
    }

    /**
     * Strips the indent common to all non-blank lines and joins with "\n"; a limit of -1 means the
     * result is never truncated.
     */
    public static String joinDedented(List lines) {
        return CollectionsKt.joinToString(dedentLines(lines), "\n", "", "", -1, "...", null);
    }

    /**
     * Works in two passes. The first fills pendingByParent, which maps a task's line index to its
     * note lines. The second builds a Task for every task line, in line order. stack holds the
     * indices of the open ancestor tasks with strictly rising indent, because each new task first
     * pops every entry at its own level or deeper.
     */
    public static ArrayList parseTasks(List lines, ListOrder order) {
        HashMap occurrenceByKey = new HashMap();
        HashMap pendingByParent = new HashMap();
        ArrayList stack = new ArrayList();
        ArrayList pendingBlanks = new ArrayList();
        int count = lines.size();
        int idx = 0;
        // First pass: attach non-task lines to the task they are indented under
        while (idx < count) {
            String rawLine = (String) lines.get(idx);
            MatchResult match = taskLinePattern.matchEntire(rawLine);
            if (match != null) {
                // Blank lines seen before a new task are handed to an earlier open task now, so
                // they never end up attached after the new task.
                flushPending(pendingBlanks, stack, pendingByParent);
                int indent = indentWidth(match.getGroupValues().get(1));
                while (!stack.isEmpty()) {
                    Object obj = stack.get(stack.size() - 1);
                    if (indentWidthOf((String) lines.get(((Number) obj).intValue())) < indent) break;
                    stack.remove(stack.size() - 1);
                }
                stack.add(Integer.valueOf(idx));
            } else if (!StringsKt.isBlank(rawLine)) {
                // A note attaches to the innermost open task that is shallower than the note. For
                // a task at level 0 and a subtask at level 1, a note at level 2 joins the subtask,
                // and a note at level 1 joins the outer task.
                int indent2 = indentWidth(leadingIndent(rawLine));
                boolean attached = false;
                for (int i = stack.size() - 1; -1 < i; i--) {
                    Object obj2 = stack.get(i);
                    if (indentWidthOf((String) lines.get(((Number) obj2).intValue())) < indent2) {
                        List notes = (List) pendingByParent.get(stack.get(i));
                        if (notes == null) {
                            notes = new ArrayList();
                            pendingByParent.put(stack.get(i), notes);
                        }
                        // Buffered blank lines are kept only between notes. Blanks before a task's
                        // first note are cleared at the next step and never stored.
                        if (!pendingBlanks.isEmpty() && !notes.isEmpty()) {
                            notes.addAll(pendingBlanks);
                        }
                        notes.add(rawLine);
                        pendingBlanks.clear();
                        attached = true;
                        break;
                    }
                }
                // A non-blank line that is not deeper than any open task belongs to no task. It
                // only flushes the buffered blanks, and the stack is left as it is.
                if (!attached) {
                    flushPending(pendingBlanks, stack, pendingByParent);
                }
            } else {
                pendingBlanks.add(rawLine);
            }
            idx++;
        }
        // Blank lines at the end of the input go to the nearest open task that already has notes,
        // or are dropped.
        flushPending(pendingBlanks, stack, pendingByParent);
        ArrayList tasks = new ArrayList();
        Iterator iterator = lines.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guards the running index against int overflow, in the way Kotlin's indexed iteration
            // does.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MatchResult match = taskLinePattern.matchEntire((String) item);
            Task task;
            if (match == null) {
                task = null;
            } else {
                String indentStr = match.getGroupValues().get(1);
                char symbol = match.getGroupValues().get(2).charAt(0);
                ParsedTask parsed = parseTaskMetadata(match.getGroupValues().get(3), order);
                TaskMetadata meta = parsed.metadata;
                int indent = indentWidth(indentStr);
                Priority priority = meta.priority;
                String priorityName = priority != null ? priority.name() : null;
                // The key is built from the indent level, text, scheduled, start, due, created,
                // priority and recurrence. The checkbox character and done date are not part of
                // it, so toggling completion leaves the base key unchanged. Null parts join as
                // empty strings.
                String[] keyParts = new String[8];
                keyParts[0] = String.valueOf(indent);
                keyParts[1] = parsed.text;
                keyParts[2] = meta.scheduled;
                keyParts[3] = meta.start;
                keyParts[4] = meta.due;
                keyParts[5] = meta.created;
                keyParts[6] = priorityName;
                keyParts[7] = meta.recurrence;
                String baseKey = CollectionsKt.joinToString(CollectionsKt.listOf(keyParts), "\u001f", "", "", -1, "...", part -> part == null ? "" : (String) part);
                // Identical tasks get a running number appended to their key
                int occurrence = ((Number) occurrenceByKey.getOrDefault(baseKey, 0)).intValue();
                occurrenceByKey.put(baseKey, occurrence + 1);
                String key = baseKey;
                if (occurrence != 0) {
                    key = new StringBuilder(baseKey).append("\u001f").append(occurrence).toString();
                }
                // Only 'x', 'X' and '-' count as done; any other checkbox character is open.
                boolean done = symbol == 'x' || symbol == 'X' || symbol == '-';
                List notes = (List) pendingByParent.get(index);
                // The notes are copied into the Task, so the Task does not share the working list
                // built in the first pass.
                List noteCopy = notes != null ? CollectionsKt.toList(notes) : CollectionsKt.emptyList();
                task = new Task(key, parsed.text, done, index, indent, noteCopy, meta.scheduled, meta.start, meta.due, meta.doneDate, meta.created, meta.priority, meta.recurrence, symbol);
            }
            if (task != null) {
                tasks.add(task);
            }
            index = nextIndex;
        }
        return tasks;
    }

    // Hands pending blank lines to the nearest open task that already has notes
    public static final void flushPending(ArrayList pending, ArrayList stack, HashMap pendingByParent) {
        // If no open task already has notes, the pending blank lines are simply discarded.
        if (pending.isEmpty()) return;
        for (int i = stack.size() - 1; -1 < i; i--) {
            List notes = (List) pendingByParent.get(stack.get(i));
            if (notes != null && !notes.isEmpty()) {
                notes.addAll(pending);
                break;
            }
        }
        pending.clear();
    }

    /**
     * Returns the text without tags, the removed tag text in its original order and spacing (with
     * leading whitespace, after trailing whitespace is trimmed), and the parsed values. The
     * patterns are rebuilt on every call from the markers in order.
     */
    public static ParsedTask parseTaskMetadata(String suffix, ListOrder order) {
        String str = StringsKt.trimEnd(suffix).toString();
        Regex donePattern = buildTagDatePattern(order.doneMarker);
        Regex scheduledPattern = buildTagDatePattern(order.scheduledMarker);
        Regex startPattern = buildTagDatePattern(order.startMarker);
        Regex duePattern = buildTagDatePattern(order.dueMarker);
        Regex createdPattern = buildTagDatePattern(order.createdMarker);
        // The lazy group still runs to the end of the string because of the end anchor. Since
        // recurrence is tried last, tags after it are peeled first, and any plain words after the
        // marker become part of the rule.
        Regex recurrencePattern = new Regex("\\s" + Pattern.quote(order.recurrenceMarker) + "\\s*(.+?)\\s*$");
        ArrayList tagParts = new ArrayList();
        String scheduled = null;
        String start = null;
        String due = null;
        String done = null;
        String created = null;
        Priority priority = null;
        String recurrence = null;
        // Take tags off the end of the line one by one, starting over after each one
        boolean changed = true;
        // Each pass tries the tag kinds in a fixed order and removes only the first one found at
        // the current end, then starts over. Tags are therefore recognised only as an unbroken run
        // at the end of the line. If the same tag appears twice in that run, the left one is
        // removed last and its value is the one kept.
        while (changed) {
            changed = false;
            MatchResult doneMatch = donePattern.find(str, 0);
            if (doneMatch != null) {
                changed = true;
                done = doneMatch.getGroupValues().get(1);
                // The removed part starts at the whitespace before the tag, and it is put at the
                // front of tagParts because tags come off from right to left.
                tagParts.add(0, str.substring(doneMatch.getRange().getFirst()));
                str = StringsKt.trimEnd(str.substring(0, doneMatch.getRange().getFirst())).toString();
            } else {
                MatchResult scheduledMatch = scheduledPattern.find(str, 0);
                if (scheduledMatch != null) {
                    changed = true;
                    scheduled = scheduledMatch.getGroupValues().get(1);
                    tagParts.add(0, str.substring(scheduledMatch.getRange().getFirst()));
                    str = StringsKt.trimEnd(str.substring(0, scheduledMatch.getRange().getFirst())).toString();
                } else {
                    MatchResult startMatch = startPattern.find(str, 0);
                    if (startMatch != null) {
                        changed = true;
                        start = startMatch.getGroupValues().get(1);
                        tagParts.add(0, str.substring(startMatch.getRange().getFirst()));
                        str = StringsKt.trimEnd(str.substring(0, startMatch.getRange().getFirst())).toString();
                    } else {
                        MatchResult dueMatch = duePattern.find(str, 0);
                        if (dueMatch != null) {
                            changed = true;
                            due = dueMatch.getGroupValues().get(1);
                            tagParts.add(0, str.substring(dueMatch.getRange().getFirst()));
                            str = StringsKt.trimEnd(str.substring(0, dueMatch.getRange().getFirst())).toString();
                        } else {
                            MatchResult createdMatch = createdPattern.find(str, 0);
                            if (createdMatch != null) {
                                changed = true;
                                created = createdMatch.getGroupValues().get(1);
                                tagParts.add(0, str.substring(createdMatch.getRange().getFirst()));
                                str = StringsKt.trimEnd(str.substring(0, createdMatch.getRange().getFirst())).toString();
                            } else {
                                MatchResult priorityMatch = priorityPattern.find(str, 0);
                                if (priorityMatch != null) {
                                    String tag = priorityMatch.getGroupValues().get(1);
                                    changed = true;
                                    switch (tag) {
                                        case "\u23eb":
                                            priority = Priority.HIGH;
                                            break;
                                        case "\u23ec":
                                            priority = Priority.LOWEST;
                                            break;
                                        case "\u23ec\ufe0f":
                                            priority = Priority.LOWEST;
                                            break;
                                        case "\ud83d\udd3a":
                                            priority = Priority.HIGHEST;
                                            break;
                                        case "\ud83d\udd3c":
                                            priority = Priority.MEDIUM;
                                            break;
                                        case "\ud83d\udd3d":
                                            priority = Priority.LOW;
                                            break;
                                        default:
                                            priority = null;
                                            break;
                                    }
                                    // The priority text is saved like the date tags, so
                                    // setTaskText can put it back exactly as written.
                                    tagParts.add(0, str.substring(priorityMatch.getRange().getFirst()));
                                    str = StringsKt.trimEnd(str.substring(0, priorityMatch.getRange().getFirst())).toString();
                                } else {
                                    MatchResult recurrenceMatch = recurrencePattern.find(str, 0);
                                    if (recurrenceMatch != null) {
                                        changed = true;
                                        recurrence = StringsKt.trim(recurrenceMatch.getGroupValues().get(1)).toString();
                                        tagParts.add(0, str.substring(recurrenceMatch.getRange().getFirst()));
                                        str = StringsKt.trimEnd(str.substring(0, recurrenceMatch.getRange().getFirst())).toString();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new ParsedTask(StringsKt.trimEnd(str).toString(), CollectionsKt.joinToString(tagParts, "", "", "", -1, "...", null), new TaskMetadata(scheduled, start, due, done, created, priority, recurrence));
    }

    /**
     * Removes every done marker followed by a date (and then whitespace or the end), along with
     * the whitespace before it. It then turns every run of two or more whitespace characters,
     * anywhere in the text, into one space and trims the end.
     */
    public static String stripDate(String str, ListOrder order) {
        Pattern completionDatePattern = Pattern.compile("\\s" + Pattern.quote(order.doneMarker) + "\\s*\\d{4}-\\d{2}-\\d{2}(?=\\s|$)");
        String replace = completionDatePattern.matcher(str).replaceAll("");
        return StringsKt.trimEnd(Pattern.compile("\\s{2,}").matcher(replace).replaceAll(" ")).toString();
    }

    /**
     * The common prefix is counted in characters, not columns, so a tab and a space each count as
     * one. For ["    a", "  b"] the minimum is 2 and the result is ["  a", "b"]. Blank lines are
     * left untouched, and a list with no indent or only blank lines is returned as is.
     */
    public static List dedentLines(List lines) {
        int i = Integer.MAX_VALUE;
        for (Object obj2 : lines) {
            String it = (String) obj2;
            if (StringsKt.isBlank(it)) continue;
            i = Math.min(i, leadingIndent(it).length());
        }
        int prefixLength = i == Integer.MAX_VALUE ? 0 : i;
        if (prefixLength == 0) return lines;
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (Object item : lines) {
            String it2 = (String) item;
            if (!StringsKt.isBlank(it2)) {
                int cut = 0;
                while (cut < it2.length() && cut < prefixLength && (it2.charAt(cut) == ' ' || it2.charAt(cut) == '\t')) cut++;
                it2 = it2.substring(cut);
            }
            result.add(it2);
        }
        return result;
    }

    /**
     * Removes the task, its nested lines and the blank lines that follow them, as bounded by
     * findChildrenEnd. A bad index or a non-task line gives null.
     */
    public static ArrayList removeTask(int index, List lines) {
        if (index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return null;
        int taskIndent = indentWidth(match.getGroupValues().get(1));
        int subtasksEnd = findChildrenEnd(lines, index, taskIndent);
        ArrayList result = new ArrayList(lines);
        result.subList(index, subtasksEnd).clear();
        return result;
    }

    /**
     * Replaces the parent's own note lines, with the blank lines among and after them, by the
     * given block. The block is dedented and re-indented one step under the parent and inserted
     * directly below it. Existing subtask lines and the notes under them stay and follow the new
     * block. Returns null for a bad index or a non-task line, and the input list when nothing
     * would change.
     */
    public static List addSubtasks(List lines, int index, List subtasks) {
        if (index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        if (!taskLinePattern.matches(line)) return null;
        String headerLine = (String) lines.get(index);
        MatchResult match = taskLinePattern.matchEntire(headerLine);
        if (match == null) return lines;
        int taskIndent = indentWidth(match.getGroupValues().get(1));
        String taskIndentPrefix = match.getGroupValues().get(1);
        // A parent indented with a leading tab gets a tab for its children; otherwise, including
        // no indent at all, it gets two spaces.
        String listIndent = StringsKt.startsWith(taskIndentPrefix, '\t', false) ? "\t" : "  ";
        String childIndent = taskIndentPrefix.concat(listIndent);
        // Leading blank lines of the new subtasks are dropped
        ArrayList processedLines = new ArrayList();
        boolean firstNonEmpty = false;
        for (Object line2 : subtasks) {
            if (!firstNonEmpty) {
                if (!StringsKt.isBlank((String) line2)) {
                    processedLines.add(line2);
                    firstNonEmpty = true;
                }
            } else {
                processedLines.add(line2);
            }
        }
        List normalizedSubtasks = dedentLines(processedLines);
        int blockEnd = findChildrenEnd(lines, index, taskIndent);
        // Non-task lines that sit directly under the task, not under one of its subtasks
        ArrayList noteLineIndices = new ArrayList();
        ArrayList subtaskIndices = new ArrayList();
        // The stack starts with the parent's level, and each subtask pops levels at or deeper than
        // its own before pushing it. A note counts as the parent's only when the first level
        // shallower than it is the bottom one. So after a level-1 subtask, a level-1 note is a
        // parent note, while a level-2 note belongs to the subtask.
        ArrayList indentStack = CollectionsKt.arrayListOf(new Integer[]{taskIndent});
        int firstChild = index + 1;
        for (int lineIndex = firstChild; lineIndex < blockEnd; lineIndex++) {
            String blockLine = (String) lines.get(lineIndex);
            int indent = indentWidthOf(blockLine);
            if (taskLinePattern.matches(blockLine)) {
                subtaskIndices.add(Integer.valueOf(lineIndex));
                while (!indentStack.isEmpty() && ((Number) indentStack.get(indentStack.size() - 1)).intValue() >= indent) {
                    indentStack.remove(indentStack.size() - 1);
                }
                indentStack.add(Integer.valueOf(indent));
            } else if (!StringsKt.isBlank(blockLine)) {
                for (int level = indentStack.size() - 1; -1 < level; level--) {
                    if (((Number) indentStack.get(level)).intValue() < indent) {
                        if (level == 0) {
                            noteLineIndices.add(Integer.valueOf(lineIndex));
                        }
                        break;
                    }
                }
            }
        }
        // Blank lines between note lines (with no subtask in between) and after the last one
        ArrayList blankLineIndices = new ArrayList();
        if (!noteLineIndices.isEmpty()) {
            for (int lineIndex = firstChild; lineIndex < blockEnd; lineIndex++) {
                if (StringsKt.isBlank((CharSequence) lines.get(lineIndex))) {
                    Integer previousNote = null;
                    ListIterator backwards = noteLineIndices.listIterator(noteLineIndices.size());
                    while (backwards.hasPrevious()) {
                        Object candidate = backwards.previous();
                        if (((Number) candidate).intValue() < lineIndex) {
                            previousNote = (Integer) candidate;
                            break;
                        }
                    }
                    Integer nextNote = null;
                    for (Object candidate : noteLineIndices) {
                        if (((Number) candidate).intValue() > lineIndex) {
                            nextNote = (Integer) candidate;
                            break;
                        }
                    }
                    // A blank line is removed only when it lies between two parent notes with no
                    // subtask line between them, so blanks that separate notes from subtasks stay.
                    if (previousNote != null && nextNote != null) {
                        boolean subtaskBetween = false;
                        for (Object subtaskIndex : subtaskIndices) {
                            int value = ((Number) subtaskIndex).intValue();
                            if (value > previousNote.intValue() && value < nextNote.intValue()) {
                                subtaskBetween = true;
                                break;
                            }
                        }
                        if (!subtaskBetween) {
                            blankLineIndices.add(Integer.valueOf(lineIndex));
                        }
                    }
                }
            }
            // The blank lines right after the last parent note are also removed, up to the first
            // non-blank line or the block end.
            for (int lineIndex = ((Number) CollectionsKt.last(noteLineIndices)).intValue() + 1; lineIndex < blockEnd
                    && StringsKt.isBlank((CharSequence) lines.get(lineIndex)); lineIndex++) {
                blankLineIndices.add(Integer.valueOf(lineIndex));
            }
        }
        List safeRemovals = CollectionsKt.sorted(CollectionsKt.plus(blankLineIndices, noteLineIndices));
        // With nothing to remove, an empty new block or one made only of blank lines leaves the
        // list unchanged. Otherwise the loop falls through and the new block is inserted.
        if (safeRemovals.isEmpty()) {
            if (normalizedSubtasks.isEmpty()) return lines;
            Iterator subtaskIterator = normalizedSubtasks.iterator();
            do {
                if (!subtaskIterator.hasNext()) return lines;
            } while (StringsKt.isBlank((String) subtaskIterator.next()));
        }
        ArrayList existingLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(safeRemovals, 10));
        for (Object item : safeRemovals) {
            int it = ((Number) item).intValue();
            existingLines.add(lines.get(it));
        }
        List existingChildren = dedentLines(existingLines);
        // When the dedented existing notes equal the new block line for line, the input list is
        // returned untouched.
        if (existingChildren.equals(normalizedSubtasks)) return lines;
        ArrayList result = new ArrayList(lines);
        // Removing from the highest index down keeps the lower indices still to be removed valid.
        for (int i3 = safeRemovals.size() - 1; -1 < i3; i3--) {
            result.remove(((Number) safeRemovals.get(i3)).intValue());
        }
        ArrayList indentedSubtasks = new ArrayList(CollectionsKt.collectionSizeOrDefault(normalizedSubtasks, 10));
        for (Object item2 : normalizedSubtasks) {
            String it2 = (String) item2;
            // Empty lines stay empty and whitespace-only lines are kept as they are, so only lines
            // with content get the child indent.
            indentedSubtasks.add(it2.length() == 0 ? "" : StringsKt.isBlank(it2) ? it2 : childIndent.concat(it2));
        }
        // Every removed index lies after the parent, so firstChild is still the line right below
        // it.
        result.addAll(firstChild, indentedSubtasks);
        return result;
    }

    /**
     * Replaces the text before the tags, keeping the indent, checkbox character and trailing tags
     * as they were. Blank text, a bad index or a non-task line gives null.
     */
    public static List setTaskText(List lines, int index, String newText, ListOrder order) {
        String trimmed = StringsKt.trim(newText).toString();
        if (trimmed.length() == 0 || index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        if (!taskLinePattern.matches(line)) return null;
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return lines;
        String indentStr = match.getGroupValues().get(1);
        String symbol = match.getGroupValues().get(2);
        String rawMetaRemainder = match.getGroupValues().get(3);
        // suffix holds the trailing tags exactly as written, with their spacing, so the new line
        // keeps them byte for byte after the new text.
        String tags = parseTaskMetadata(rawMetaRemainder, order).suffix;
        StringBuilder newRest = new StringBuilder(trimmed);
        if (tags.length() > 0) newRest.append(tags);
        String suffixStr = StringsKt.trimEnd(newRest.toString()).toString();
        String newLine = indentStr + "- [" + symbol + "] " + suffixStr;
        ArrayList result = new ArrayList(lines);
        result.set(index, newLine);
        return result;
    }

    /**
     * Moves the task with its nested lines and trailing blanks (as bounded by findChildrenEnd) to
     * the end of a copy of targetDone. Returns the pair of remaining lines and the new target. The
     * moved lines are copied out of a sublist view of lines, and neither input list is changed. A
     * bad index or a non-task line gives null.
     */
    public static Pair extractTask(ArrayList lines, int index, ArrayList targetDone) {
        if (index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return null;
        int taskIndent = indentWidth(match.getGroupValues().get(1));
        int subtaskEnd = findChildrenEnd(lines, index, taskIndent);
        List movedLines = lines.subList(index, subtaskEnd);
        ArrayList newCurrentLines = new ArrayList(lines);
        newCurrentLines.subList(index, subtaskEnd).clear();
        ArrayList newTargetDone = new ArrayList(targetDone);
        newTargetDone.addAll(movedLines);
        return new Pair(newCurrentLines, newTargetDone);
    }

    public static List setTaskStatus(List lines, int index, boolean autoDate, ListOrder order, Character explicitState) {
        // The date is read once, so the done tag and the recurrence base use the same day.
        LocalDate completionDate = LocalDate.now();
        if (index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        if (!taskLinePattern.matches(line)) return null;
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return lines;
        String indentStr = match.getGroupValues().get(1);
        char currentSymbol = match.getGroupValues().get(2).charAt(0);
        String suffix = match.getGroupValues().get(3);
        char newSymbol;
        // Without an explicit state, the checkbox toggles: a done character ('x', 'X' or '-')
        // becomes ' ', and anything else becomes 'x'. A new state equal to the current one returns
        // the input list.
        if (explicitState != null) {
            newSymbol = explicitState;
        } else if (currentSymbol != 'x' && currentSymbol != 'X' && currentSymbol != '-') {
            newSymbol = 'x';
        } else {
            newSymbol = ' ';
        }
        if (newSymbol == currentSymbol) return lines;
        boolean wasDone = currentSymbol == 'x' || currentSymbol == 'X';
        // Only a move into 'x' or 'X' from a character other than those two counts as completion,
        // so '-' to 'x' is a completion but 'X' to 'x' is not. Subtasks are not touched here.
        boolean becomesDone = (newSymbol == 'x' || newSymbol == 'X') && !wasDone;
        String newSuffix = suffix;
        if (autoDate) {
            if (becomesDone) {
                // Any old done date is stripped first, so completing a task twice never leaves two
                // done tags. With an old done date in the suffix, the result ends in " ", the done
                // marker, " " and today's date.
                newSuffix = stripDate(newSuffix, order) + " " + order.doneMarker + " " + completionDate;
            } else if (wasDone && newSymbol != 'x' && newSymbol != 'X') {
                // Leaving 'x' or 'X' for any other character strips done dates. Other moves, such
                // as ' ' to '-', leave the suffix as it was.
                newSuffix = stripDate(newSuffix, order);
            }
        }
        String newLine = indentStr + "- [" + newSymbol + "] " + StringsKt.trimEnd(newSuffix).toString();
        ArrayList result = new ArrayList(lines);
        result.set(index, newLine);
        if (becomesDone && autoDate) {
            ArrayList recurring = addRecurringTask(result, match, index, autoDate, completionDate, order);
            if (recurring != null) {
                return recurring;
            }
        }
        return result;
    }

    /**
     * Toggles only between ' ' and 'x', based on whether the checkbox is a lowercase 'x', so 'X'
     * and '-' count as not done and become 'x'. The block end comes from findBlockEnd, so trailing
     * blank lines are not scanned.
     */
    public static List completeTask(List lines, int index, boolean autoDate, ListOrder order) {
        LocalDate completionDate = LocalDate.now();
        if (index < 0 || index >= lines.size()) return null;
        String line = (String) lines.get(index);
        if (!taskLinePattern.matches(line)) return null;
        String doneTag = order.doneMarker;
        MatchResult match = taskLinePattern.matchEntire(line);
        if (match == null) return lines;
        int parentIndent = indentWidth(match.getGroupValues().get(1));
        boolean wasDone = Intrinsics.areEqual(match.getGroupValues().get(2), "x");
        int taskEnd = findBlockEnd(lines, index, parentIndent);
        ArrayList result = new ArrayList(lines);
        String completedLine = (String) result.get(index);
        MatchResult completedLineMatch = taskLinePattern.matchEntire(completedLine);
        if (completedLineMatch != null) {
            String completedIndent = completedLineMatch.getGroupValues().get(1);
            boolean completedWasDone = Intrinsics.areEqual(completedLineMatch.getGroupValues().get(2), "x");
            String completedSuffix = completedLineMatch.getGroupValues().get(3);
            String newSymbol = completedWasDone ? " " : "x";
            if (autoDate) {
                completedSuffix = stripDate(completedSuffix, order);
                // With autoDate, un-completing strips the done date, and completing replaces any
                // old one with today's.
                if (!completedWasDone) completedSuffix = completedSuffix + " " + doneTag + " " + completionDate;
            }
            completedLine = completedIndent + "- [" + newSymbol + "] " + StringsKt.trimEnd(completedSuffix).toString();
        }
        result.set(index, completedLine);
        // Completing a task also completes its open subtasks
        if (!wasDone) {
            // Every nested task line that is not lowercase 'x' becomes "[x]", including 'X' and
            // '-', and gets a fresh done date when autoDate is set. Un-completing the parent
            // leaves its subtasks as they are.
            for (int i = index + 1; i < taskEnd; i++) {
                if (taskLinePattern.matches((String) result.get(i))) {
                    String childLine = (String) result.get(i);
                    MatchResult childMatch = taskLinePattern.matchEntire(childLine);
                    if (childMatch != null && !Intrinsics.areEqual(childMatch.getGroupValues().get(2), "x")) {
                        String childIndent = childMatch.getGroupValues().get(1);
                        String childSuffix = childMatch.getGroupValues().get(3);
                        if (autoDate) childSuffix = stripDate(childSuffix, order) + " " + doneTag + " " + completionDate;
                        childLine = childIndent + "- [x] " + StringsKt.trimEnd(childSuffix).toString();
                    }
                    result.set(i, childLine);
                }
            }
        }
        if (!wasDone) {
            // addRecurringTask returns null when autoDate is off, so no recurrence happens then.
            // The new open task is inserted at index, which pushes the completed task and its
            // subtasks down by one.
            ArrayList recurring = addRecurringTask(result, match, index, autoDate, completionDate, order);
            if (recurring != null) return recurring;
        }
        return result;
    }
}
