package unnamed;

// How a note's tasks are grouped (AppSettings.todoGrouping, preference todo_grouping).
public enum TodoGrouping {
    GROUPED
}
