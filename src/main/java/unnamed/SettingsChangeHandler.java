package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Renders one settings item with the values captured at construction.
 */
public final class SettingsChangeHandler implements Function2<Object, Object, Object> {
    public final ImageVector settingsRepo;
    public final String settingKey;
    public final Function0 scope;
    public final String suffix;
    public final boolean enabled;
    public final short position;

    public SettingsChangeHandler(ImageVector settingsRepo, String settingKey, Function0 scope, String suffix, boolean enabled, int position) {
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
    public final Object invoke(Object parameter, Object otherParameter) {
        Composer composable = (Composer) parameter;
        ((Integer) otherParameter).getClass();
        ImageVector src = this.settingsRepo;
        String key = this.settingKey;
        Function0 defaultIcon = this.scope;
        String path = this.suffix;
        boolean isEnabled = this.enabled;
        // The low bit is always set before the flags are built. For example, position 4 becomes 5.
        int a = this.position | 1;
        int b = IconUtils.forceUpdateFlags(a);
        ListDefaults.settingItem(src, key, defaultIcon, path, isEnabled, composable, b);
        return Unit.INSTANCE;
    }
}
