/*
 * Modifier with no elements: chaining returns the other modifier unchanged, folding returns the
 * initial value, and every predicate check succeeds.
 */
package unnamed;

public final class EmptyModifier implements Modifier {
    public static final EmptyModifier empty = new EmptyModifier();

    @Override
    public final Modifier then(Modifier other) {
        return other;
    }

    @Override
    public final Object foldIn(Function2 operation, Object initial) {
        return initial;
    }

    @Override
    public final boolean all(DrawStep predicate) {
        return true;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
