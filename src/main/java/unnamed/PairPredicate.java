/*
 * Declares a two-argument boolean test over any pair of objects.
 */
package unnamed;

public interface PairPredicate {
    boolean test(final Object first, final Object second);
}
