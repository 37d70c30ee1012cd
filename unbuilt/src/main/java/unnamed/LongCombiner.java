/*
 * Declares a single operation that merges two long values with the help of a supplied TriFunction.
 */
package unnamed;

public interface LongCombiner {
    long combine(long first, long second, TriFunction function);
}
