package unnamed;

// Layout of the notes on the home screen.
public enum CategoryLayout {
    GRID,
    LIST
}
