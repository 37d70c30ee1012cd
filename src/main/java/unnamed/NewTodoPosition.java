package unnamed;

// Where a new task goes in its file: at the bottom, or at the top after a leading --- block.
public enum NewTodoPosition {
    BOTTOM,
    TOP
}
