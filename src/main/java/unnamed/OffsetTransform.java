/*
 * Sets a scope's pivot to the origin, scales both axes by one factor, sets width and height values
 * from the scope's packed size, and applies an alpha. The width is the float in the high 32 bits
 * of packedSize and the height the float in the low 32 bits.
 */
package unnamed;

public final class OffsetTransform implements DrawStep {
    public final float scale;
    public final Float pivot;
    public final float offsetX;
    public final float alpha;

    public OffsetTransform(float scale, Float pivot, float offsetX, float alpha) {
        this.scale = scale;
        this.pivot = pivot;
        this.offsetX = offsetX;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object input) {
        yl1 scope = (yl1) input;
        scope.setPivot(OffsetFactory.create(0.0F, 0.0F));
        float scale = this.scale;
        scope.setScaleX(scale);
        scope.setScaleY(scale);
        float width = Float.intBitsToFloat((int) (scope.packedSize >> 32));
        float remaining = 1.0F - scale;
        // Example: width 200 and scale 0.8 give 200 × 0.2 / 2 = 20, half of the width freed by
        // scaling.
        scope.setWidth(width * remaining / 2.0F);
        float halfHeight = Float.intBitsToFloat((int) (scope.packedSize & 0xffffffffL)) * remaining / 2.0F;
        Float pivot = this.pivot;
        float extra;
        if (pivot != null) {
            extra = pivot.floatValue();
        } else {
            // Without a pivot, the full height plus offsetX is added: height 100, scale 0.8 and
            // offsetX 10 give 10 + 110 = 120; a pivot of 5 would give 15.
            extra = Float.intBitsToFloat((int) (scope.packedSize & 0xffffffffL)) + this.offsetX;
        }

        scope.setHeight(halfHeight + extra);
        scope.setAlpha(this.alpha);
        return za2.a;
    }
}
