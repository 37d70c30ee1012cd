/*
 * Both kinds run the same steps: take the upper 32 bits of a PackedSize, pass them to source, and
 * put the returned int into the upper 32 bits of a PackedOffset with the lower 32 bits zero.
 * Example: 0x0000000A00000014 sends 10, and if source returns 3 the result is 0x0000000300000000.
 */
package unnamed;

public final class ShiftedLongMapper extends ArityLambda implements Mutation {
    public final byte kind;
    public final Mutation source;

    public ShiftedLongMapper(Mutation source, byte kind) {
        super(1);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                long input = ((PackedSize) p).packedValue;
                int first32 = (int) (input >> 32);
                int result32 = ((Number) source.invoke(first32)).intValue();
                long combined64 = (long) result32 << 32;
                return new PackedOffset(combined64);
            default:
                long inputVal = ((PackedSize) p).packedValue;
                int firstVal = (int) (inputVal >> 32);
                Number result = (Number) source.invoke(firstVal);
                int computed = result.intValue();
                long outputVal = (long) computed << 32;
                return new PackedOffset(outputVal);
        }
    }
}
