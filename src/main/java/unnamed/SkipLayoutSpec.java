/*
 * A kb1 whose a override ignores every input except measurables, on which it calls N; DEFAULT
 * passes 0, 0 and 3 to kb1.
 */
package unnamed;

public final class SkipLayoutSpec extends kb1 {
    public static final SkipLayoutSpec DEFAULT = new SkipLayoutSpec(0, 0, 3);

    @Override // unnamed.kb1
    public final void a(mb1 scope, ib constraints, rv1 measurables, xk1 parentSize, lb1 drawScope) {
        measurables.N();
    }

    public SkipLayoutSpec(int first, int second, int third) {
        super(first, second, third);
    }
}
