/*
 * Draws one settings row: invoke takes the current composer and hands the captured icon, title,
 * click action, subtitle and enabled flag to ListDefaults.settingItem, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsChangeHandler implements Function2<Object, Object, Object> {
    public final ImageVector icon;
    public final String title;
    public final Function0 onClick;
    public final String subtitle;
    public final boolean enabled;
    public final short changed;

    public SettingsChangeHandler(ImageVector icon, String title, Function0 onClick, String subtitle, boolean enabled, int changed) {
        this.icon = icon;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.enabled = enabled;
        // Narrowed to short, so only the low 16 bits of changed survive; 65537 is stored as 1.
        this.changed = (short) changed;
    }

    @Override
    public final Object invoke(Object parameter, Object otherParameter) {
        // The second argument is only cast to Integer and null-checked by getClass; its value is
        // never read.
        Composer composer = (Composer) parameter;
        ((Integer) otherParameter).getClass();
        // The low bit is always set before the flags are built. For example, changed 4 becomes 5.
        ListDefaults.settingItem(this.icon, this.title, this.onClick, this.subtitle, this.enabled, composer, IconUtils.forceUpdateFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
