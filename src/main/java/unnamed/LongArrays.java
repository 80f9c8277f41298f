/*
 * Holds a shared empty long array; class loading also constructs an ArrayInitializer.
 */
package unnamed;

public abstract class LongArrays {

    static {
        new ArrayInitializer(0);
    }

    public static final long[] emptyLongArray = new long[0];
}
