/*
 * Holds three unrelated DrawStep bodies chosen by variant, all reading the same target and long
 * value. The first resolves the content size for a transition state. The second copies a style
 * chosen by a boolean and passes the long value into the copy. The third paints bars along the
 * left and right edges of the draw area, using the long value as the colour.
 */
package unnamed;

public final class SizeAdjuster implements DrawStep {

    // Selects which of the three bodies apply() runs.
    public final byte variant;
    /**
     * Holds a packed size, a style value or a colour, depending on variant.
     */
    public final long fallbackValue;
    /**
     * Its runtime type must match the variant, or the casts in apply throw ClassCastException.
     */
    public final Object target;

    public SizeAdjuster(Object target, long fallbackValue, byte variant) {
        this.variant = variant;
        this.target = target;
        this.fallbackValue = fallbackValue;
    }

    @Override // unnamed.DrawStep
    public final Object apply(Object arg) {
        switch (this.variant) {
            case 0: {
                ContentSizeScope sizeScope = (ContentSizeScope) this.target;
                long size;
                // For the transition's target state the measured size is used, falling back to
                // fallbackValue when it equals the fixed packed constant. Any other state reads
                // its recorded size state, and a state with no record yields packed 0.
                if (ObjectUtils.areEqual(arg, sizeScope.transition.targetState())) {
                    size = LayoutSize.isSame(sizeScope.measuredSize, -9223372034707292160L) ? this.fallbackValue : sizeScope.measuredSize;
                } else {
                    StateHolder sizeState = (StateHolder) sizeScope.transition.sizeStates.get(arg);
                    size = sizeState != null ? ((LayoutSize) sizeState.getValue()).packed : 0L;
                }
                return new LayoutSize(size);
            }
            case 1: {
                StyleProvider styleProvider = (StyleProvider) this.target;
                Boolean bool = (Boolean) arg;
                // Throws NullPointerException on a null argument.
                bool.getClass();
                return StyleSpec.copy((StyleSpec) styleProvider.styleFor.apply(bool), 0, 0, this.fallbackValue, 14335);
            }
            default: {
                long color = this.fallbackValue;
                DrawScope drawScope = (DrawScope) arg;
                drawScope.getClass();
                SizeStyle sizeStyle = (SizeStyle) this.target;
                // The draw size packs width as float bits in the high 32 bits and height in the
                // low 32.
                float leftInset = sizeStyle.leftInset(drawScope, drawScope.getLayoutDirection());
                float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                // Clamping keeps both bars inside the width: width 100, left inset 120 and right
                // inset 30 give a left bar 100 wide and a right bar 0 wide.
                if (leftInset > width) {
                    leftInset = width;
                }
                float rightInset = sizeStyle.rightInset(drawScope, drawScope.getLayoutDirection());
                float widthLeft = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - leftInset;
                if (rightInset > widthLeft) {
                    rightInset = widthLeft;
                }
                float height = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
                // The left bar starts at the origin and is leftInset wide and full height.
                DrawScope.drawRect(drawScope, color, 0L, (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(leftInset) << 32), 0.0f, null, 0, 122);
                long rightBarX = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - rightInset) << 32;
                long topY = Float.floatToRawIntBits(0.0f) & 4294967295L;
                float barHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
                // The right bar starts at x = width minus rightInset on the top edge and is
                // rightInset wide and full height.
                DrawScope.drawRect(drawScope, color, rightBarX | topY, ((long) Float.floatToRawIntBits(rightInset) << 32) | (Float.floatToRawIntBits(barHeight) & 4294967295L), 0.0f, null, 0, 120);
                return Unit.INSTANCE;
            }
        }
    }
}
