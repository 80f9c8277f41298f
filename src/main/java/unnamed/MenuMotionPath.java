/*
 * Immutable holder of three packed long values, start and two control points, whose equality, hash
 * and text are built field by field in start, control1, control2 order.
 */
package unnamed;

/**
 * Value type holding three packed long points. Equality compares each field with x81.c instead of
 * ==.
 */
public final class MenuMotionPath {
    public final long start;
    public final long control1;
    public final long control2;

    public MenuMotionPath(final long start, final long control1, final long control2) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
    }

    public final boolean equals(final Object obj) {
        if (this != obj) {
            return (obj instanceof MenuMotionPath) && x81.c(this.start, ((MenuMotionPath) obj).start) && x81.c(this.control1, ((MenuMotionPath) obj).control1) && x81.c(this.control2, ((MenuMotionPath) obj).control2);
        }
        return true;
    }

    /**
     * Combines the same three fields that equals compares, using the usual multiplier 31.
     */
    public final int hashCode() {
        // Long.hashCode(start) * 31 is the seed passed with control1 to HashUtils.hashLong, and
        // Long.hashCode(control2) is added to its result without a further multiply.
        return Long.hashCode(this.control2) + HashUtils.hashLong(this.control1, Long.hashCode(this.start) * 31, 31);
    }

    /**
     * The text names the class CouiMenuMotionPath, so log searches must use that name.
     */
    public final String toString() {
        // Each long goes through x81.i before joining, in the same field order as equals.
        String startText = x81.i(this.start);
        String control1Text = x81.i(this.control1);
        String control2Text = x81.i(this.control2);
        StringBuilder builder = HashUtils.builderOf("CouiMenuMotionPath(start=", startText, ", control1=", control1Text, ", control2=");
        return HashUtils.finish(builder, control2Text, ")");
    }
}
