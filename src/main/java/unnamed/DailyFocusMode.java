package unnamed;

// Which tasks the daily focus shows (AppSettings.dailyFocusMode, preference daily_focus_mode).
public enum DailyFocusMode {
    TODAY
}
