/*
 * Wraps a single long that packs two floats, with Center packing 0.5 and 0.5. Equality, hashing
 * and the text form all use only the packed value.
 */
package unnamed;

public final class TransformOrigin {
    public static final long Center;
    public final long packedValue;
    public static final int UNSPECIFIED_INDEX = 0;

    static {
        Center = FloatPacking.pack(0.5F, 0.5F);
    }

    public TransformOrigin(long j) {
        this.packedValue = j;
    }

    /**
     * Compares two raw packed values directly, so callers holding bare longs need no wrapper
     * objects.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static String toStringImpl(long j) {
        return "TransformOrigin(packedValue=" + j + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TransformOrigin) && this.packedValue == ((TransformOrigin) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toStringImpl(this.packedValue);
    }
}
