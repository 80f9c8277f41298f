/*
 * Routes drag deltas to a SliderDragState according to kind. Kind 0 moves the stored center
 * horizontally by dx, and kind 1 moves it vertically by dy. Any other kind treats dx as a progress
 * amount: it sets progress and radius, and fires effects when dx is zero or when the circle passes
 * an edge.
 */
package unnamed;

public final class ThumbDragListener implements OnDragListener {
    public final SliderDragState owner;
    public final byte kind;

    public ThumbDragListener(SliderDragState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDrag(float dx, float dy) {
        switch (this.kind) {
            case 0:
                MutableValue horizontalCenter = this.owner.center;
                horizontalCenter.setValue(new Offset(Offset.a(((Offset) horizontalCenter.getValue()).packedValue, dx, 0.0f, 2)));
                break;
            case 1:
                MutableValue verticalCenter = this.owner.center;
                verticalCenter.setValue(new Offset(Offset.a(((Offset) verticalCenter.getValue()).packedValue, 0.0f, dy, 1)));
                break;
            default:
                SliderDragState dragState = this.owner;
                MutableValue centerState = dragState.center;
                MutableFloatValue radiusState = dragState.radius;
                float maxRadius = dragState.maxRadius;
                
                // dx is scaled by 1/10000 and clamped, so 2500 gives a progress of 0.25 and
                // anything past 10000 gives 1.
                dragState.progress.setFloatValue(MathUtils.coerceInFloat(dx / 10000.0f, 0.0f, 1.0f));
                
                // A zero dx resets the radius and overshoot and fires the collapse and reset
                // effects, skipping the bounds check.
                if (dx == 0.0f) {
                    radiusState.setFloatValue(0.0f);
                    dragState.overshoot = false;
                    dragState.collapseEffect.fire();
                    dragState.resetEffect.fire();
                    break;
                }
                
                float minRadius = dragState.minRadius;
                // The radius interpolates from minRadius to maxRadius by progress. With overshoot
                // and a positive dx it adds (1 - progress) * 2 * maxRadius. For example, min 10,
                // max 50 and progress 0.25 give a base of 20, a boost of 75 and a radius of 95.
                float base = (maxRadius - minRadius) * dragState.progress.getFloatValue() + minRadius;
                float boost = dragState.overshoot && dx > 0.0f ? (1.0f - dragState.progress.getFloatValue()) * (maxRadius * 2.0f) : 0.0f;
                radiusState.setFloatValue(base + boost);
                
                // The center components are scaled by the packed width (high 32 bits) and height
                // (low 32 bits) before the edge test.
                float centerX = Float.intBitsToFloat((int) (((Offset) dragState.center.getValue()).packedValue >> 32)) * ((int) (dragState.size >> 32));
                float centerY = Float.intBitsToFloat((int) (((Offset) centerState.getValue()).packedValue & 4294967295L)) * ((int) (dragState.size & 4294967295L));
                
                // Notify when the circle reaches past any edge.
                if ((centerX - radiusState.getFloatValue()) > ((int) (dragState.size >> 32)) || radiusState.getFloatValue() + centerX < 0.0f
                        || (centerY - radiusState.getFloatValue()) > ((int) (dragState.size & 4294967295L)) || radiusState.getFloatValue() + centerY < 0.0f) {
                    dragState.outOfBoundsEffect.fire();
                }
                break;
        }
    }
}
