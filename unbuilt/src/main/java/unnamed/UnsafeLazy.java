/*
 * Holds a value computed on demand. The first getValue call made while value still equals the
 * marker runs the initializer, stores its result and drops the initializer; later calls return the
 * stored value. toString shows the value only once it exists and never triggers the computation.
 */
package unnamed;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public BottomSheetContent initializer;
    public Object value;

    @Override
    public final Object getValue() {
        // PCMParser.TWELVE_SPEC marks a value that has not been computed yet
        if (this.value == PCMParser.TWELVE_SPEC) {
            BottomSheetContent bottomSheetContent = this.initializer;
            // getClass throws NullPointerException on a null initializer, so a missing initializer
            // fails here before invoke is called.
            bottomSheetContent.getClass();
            this.value = bottomSheetContent.invoke();
            // Cleared after the result is stored, so the initializer and whatever it references
            // are no longer held by this object.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        if (this.value != PCMParser.TWELVE_SPEC) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
