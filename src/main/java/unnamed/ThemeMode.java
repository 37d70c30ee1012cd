package unnamed;

// App theme setting (AppSettings.themeMode, preference theme_mode).
public enum ThemeMode {
    SYSTEM
}
