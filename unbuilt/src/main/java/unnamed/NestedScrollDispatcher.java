/*
 * Contract for a dispatch callback; getDefaultWeight returns 0 unless an implementation overrides
 * it.
 */
package unnamed;

public interface NestedScrollDispatcher {
    void dispatch(ScreenDensity density, int delta, int[] dependencyVector, ReadingDirection axis, int[] pendingDeltas);

    default float getDefaultWeight() {
        return 0.0f;
    }
}
