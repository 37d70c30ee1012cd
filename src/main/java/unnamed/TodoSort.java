package unnamed;

// Order of a note's tasks (AppSettings.todoSort, preference todo_sort).
public enum TodoSort {
    FILE_ORDER
}
