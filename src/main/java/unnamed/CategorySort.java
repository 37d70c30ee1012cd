package unnamed;

// Order of the notes on the home screen: by name, or by remaining open tasks.
public enum CategorySort {
    A_Z,
    REMAINING
}
