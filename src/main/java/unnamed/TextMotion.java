/*
 * Value type that pairs an int mode with an animated flag, with two shared constants and
 * value-based equality.
 */
package unnamed;

public final class TextMotion {
    public static final TextMotion Static = new TextMotion(2, false);
    public static final TextMotion Animated = new TextMotion(1, true);
    public final int mode;
    public final boolean animated;

    public TextMotion(int mode, boolean animated) {
        this.mode = mode;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TextMotion)) {
            return false;
        }
        TextMotion other = (TextMotion) object;
        int otherMode = other.mode;
        if (this.mode == otherMode) {
            return this.animated == other.animated;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal values hash alike: 31 times the mode plus the flag's hash.
        return Boolean.hashCode(this.animated) + Integer.hashCode(this.mode) * 31;
    }

    @Override
    public final String toString() {
        // Only the two constants' exact pairs get names; for example, new TextMotion(1, false)
        // prints Invalid.
        if (equals(Static)) {
            return "TextMotion.Static";
        }
        if (equals(Animated)) {
            return "TextMotion.Animated";
        }
        return "Invalid";
    }
}
