/*
 * Holds one spring config, built once by ModifierUtils.spring(2, 8.0f) when the class is first
 * initialised.
 */
package unnamed;

public abstract class SpringDefaults {
    public static final SpringConfig DEFAULT_SPRING;

    static {
        SpringConfig spec = ModifierUtils.spring(2, 8.0f);
        DEFAULT_SPRING = spec;
    }
}
