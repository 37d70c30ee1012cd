/*
 * An EventCallback whose onEvent returns at once and has no effect.
 */
package unnamed;

public final class NoOpCallback implements EventCallback {
    @Override
    public final void onEvent() {}
}
