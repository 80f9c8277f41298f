/*
 * Immutable value holding a shadow's packed color, packed offset and blur radius, compared and
 * hashed field by field so that styles with equal fields match.
 */
package unnamed;

/**
 * 阴影样式：颜色、偏移与模糊半径。
 */
public final class ShadowStyle {
    public final float blurRadius;
    public final long color;
    public final long offset;

    public ShadowStyle(float blurRadius, long color, long offset) {
        this.blurRadius = blurRadius;
        this.color = color;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShadowStyle)) {
            return false;
        } else {
            ShadowStyle that = (ShadowStyle) other;
            // Color and offset are packed longs compared through helpers, while blurRadius is
            // compared as a primitive float after them.
            if (!KeyComparator.equalsColor(this.color, that.color)) {
                return false;
            } else if (!OffsetMath.equalsOffset(this.offset, that.offset)) {
                return false;
            } else if (this.blurRadius != that.blurRadius) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int colorHash = Long.hashCode(this.color);
        // The color's hash times 31 is combined with the offset, and the blur radius's hash is
        // added last.
        int combined = HashUtils.combineHash(this.offset, colorHash * 31, 31);
        return Float.hashCode(this.blurRadius) + combined;
    }

    @Override
    public String toString() {
        return HashUtils.startString(
                        "Shadow(color=",
                        RectUtils.toColorString(this.color),
                        ", offset=",
                        OffsetMath.toOffsetString(this.offset),
                        ", blurRadius=")
                .append(this.blurRadius)
                .append(")")
                .toString();
    }

    /**
     * Shared default with a zero blur radius and a zero packed offset.
     */
    public static final ShadowStyle Default = new ShadowStyle(0.0F, -72057594037927936L, 0L);
}
