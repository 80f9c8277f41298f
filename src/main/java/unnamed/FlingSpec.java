/*
 * A kb1 subtype whose shared DEFAULT instance passes 1, 0 and 2 to kb1.
 */
package unnamed;

public final class FlingSpec extends kb1 {
    public static final FlingSpec DEFAULT = new FlingSpec(1, 0, 2);

    public FlingSpec(int first, int second, int third) {
        super(first, second, third);
    }
}
