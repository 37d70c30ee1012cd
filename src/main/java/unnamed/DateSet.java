package unnamed;

import java.time.LocalDate;

// The dates of a recurring task's next occurrence; each is null when the task had none.
public final class DateSet {
    public final LocalDate scheduled;
    public final LocalDate due;
    public final LocalDate start;

    public DateSet(LocalDate scheduled, LocalDate due, LocalDate start) {
        this.scheduled = scheduled;
        this.due = due;
        this.start = start;
    }
}
