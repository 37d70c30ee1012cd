package unnamed;

// Task priority, one per priority emoji of the Tasks plugin; a task without one has null.
public enum Priority {
    HIGHEST,
    HIGH,
    MEDIUM,
    LOW,
    LOWEST
}
