/*
 * Exposes the shared ThemeDefaultValues.INSTANCE to implementers as the constant defaults.
 */
package unnamed;

public interface ThemeDefaults {
    public static final ThemeDefaultValues defaults = ThemeDefaultValues.INSTANCE;
}
