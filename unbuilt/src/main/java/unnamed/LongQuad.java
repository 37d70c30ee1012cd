/*
 * Immutable value of four longs. Equality compares the values field by field through
 * LongEquals.areEqual, and the hash folds all four together.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long fourth;
    public final long second;
    public final long third;

    /**
     * The arguments fill first, second, third and fourth in that order, whatever order the fields
     * are declared in.
     */
    public LongQuad(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        int stable = ColorValues.stable;
        return this == obj || (obj != null && (obj instanceof LongQuad) && LongEquals.areEqual(this.first, ((LongQuad) obj).first) && LongEquals.areEqual(this.second, ((LongQuad) obj).second) && LongEquals.areEqual(this.third, ((LongQuad) obj).third) && LongEquals.areEqual(this.fourth, ((LongQuad) obj).fourth));
    }

    @Override
    public final int hashCode() {
        int stable = ColorValues.stable;
        // The hash of first is multiplied by 31, then second and third are folded in through
        // KeyHelpers.combine, and the hash of fourth is added last.
        return Long.hashCode(this.fourth) + KeyHelpers.combine(this.third, KeyHelpers.combine(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }
}
