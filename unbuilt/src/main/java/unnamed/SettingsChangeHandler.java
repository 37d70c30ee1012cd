package unnamed;

/**
 * Renders one settings item with the values captured at construction.
 */
public final class SettingsChangeHandler implements TwoArgFunction {
    public final IconImage settingsRepo;
    public final String settingKey;
    public final ColumnLambda scope;
    public final String suffix;
    public final boolean enabled;
    public final short position;

    public SettingsChangeHandler(IconImage settingsRepo, String settingKey, ColumnLambda scope, String suffix, boolean enabled, int position) {
        this.settingsRepo = settingsRepo;
        this.settingKey = settingKey;
        this.scope = scope;
        this.suffix = suffix;
        this.enabled = enabled;
        // Stored as a short, so values outside the short range wrap. For example, 70000 becomes
        // 4464.
        this.position = (short) position;
    }

    @Override
    public final Object apply(Object parameter, Object otherParameter) {
        UiComposer composable = (UiComposer) parameter;
        ((Integer) otherParameter).getClass();
        IconImage src = this.settingsRepo;
        String key = this.settingKey;
        ColumnLambda defaultIcon = this.scope;
        String path = this.suffix;
        boolean isEnabled = this.enabled;
        // The low bit is always set before the flags are built. For example, position 4 becomes 5.
        int a = this.position | 1;
        int b = IconUtils.forceUpdateFlags(a);
        ListDefaults.settingItem(src, key, defaultIcon, path, isEnabled, composable, b);
        return UnitValue.INSTANCE;
    }
}
