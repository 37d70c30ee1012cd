/*
 * Holds the arguments for one xd3.w call and replays them, with the given composer, each time g is
 * invoked.
 */
package unnamed;

public final class TextFieldContent implements po0 {
    public final String text;
    public final ao0 onClick;
    public final ni1 modifier;
    public final boolean enabled;
    public final qv0 icon;
    public final byte defaults;

    public TextFieldContent(String text, ao0 onClick, ni1 modifier, boolean enabled, qv0 icon, int changed,
            int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        // The constructor's changed argument is never stored, and g's own changed argument is
        // unused: each call passes rg1.N(1). defaults was narrowed to a byte when stored.
        int updatedChanged = rg1.N(1);
        xd3.w(this.text, this.onClick, this.modifier, this.enabled, this.icon, (hp0) composer, updatedChanged,
                this.defaults);
        return h63.a;
    }
}
