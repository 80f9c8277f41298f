/*
 * Computes a scrollbar thumb rectangle from a scroll position and hit-tests points against it.
 * containsPoint first needs content to be set and the alpha value to be above zero. It then
 * recomputes thumbBounds through updateBounds, using the content size unpacked with the width in
 * the high 32 bits and the height in the low 32 bits, and only tests the point if that succeeds.
 * padding, minThumbHeight, thumbWidth and reversed are plain fields read on each update.
 */
package unnamed;

import android.graphics.Rect;

public final class ScrollThumbState {
    public final SpringPosition alpha;
    public Scrollable content;
    public final StateHolder isVisible;
    public int minThumbHeight;
    public int padding;
    public boolean reversed;
    public final Rect thumbBounds;
    public int thumbWidth;
    public final ScrollPosition state;

    public ScrollThumbState(ScrollPosition scrollPosition) {
        scrollPosition.getClass();
        this.state = scrollPosition;
        this.alpha = SizeModifiers.create(0.0f, 0.01f);
        this.isVisible = ComposeUtils.createStateHolder(Boolean.FALSE);
        this.thumbBounds = new Rect();
    }

    public final boolean containsPoint(long pointInContent) {
        Scrollable sampler = this.content;
        // The point packs the float bits of x in the high half and y in the low half. The bounds
        // test is inclusive on all four edges.
        if (sampler != null && ((Number) this.alpha.getValue()).floatValue() > 0.0f && updateBounds((int) (sampler.getSize() >> 32), (int) (sampler.getSize() & 4294967295L))) {
            float x = Float.intBitsToFloat((int) (pointInContent >> 32));
            Rect rect = this.thumbBounds;
            if (x >= rect.left && Float.intBitsToFloat((int) (pointInContent >> 32)) <= rect.right && Float.intBitsToFloat((int) (pointInContent & 4294967295L)) >= rect.top && Float.intBitsToFloat((int) (pointInContent & 4294967295L)) <= rect.bottom) {
                return true;
            }
        }
        return false;
    }

    public final boolean updateBounds(int componentWidth, int componentHeight) {
        // The track is the component height minus padding on both ends, clamped at zero.
        int trackHeight = componentHeight - (this.padding * 2);
        if (trackHeight < 0) {
            trackHeight = 0;
        }
        int maxScroll = this.state.maxValue.getIntValue();
        int thumbLeft = 0;
        Rect rect = this.thumbBounds;
        // With no scroll range, an unbounded maximum (Integer.MAX_VALUE) or no track, the
        // rectangle is emptied and false is returned, so containsPoint reports a miss.
        if (maxScroll <= 0 || maxScroll == Integer.MAX_VALUE || trackHeight == 0) {
            rect.setEmpty();
            return false;
        }
        float visible = trackHeight;
        float total = maxScroll;
        // The thumb's share of the height is track / (max + track), floored at minThumbHeight. For
        // example, a height of 1000 with no padding and a maximum of 3000 gives 1000/4000 × 1000 =
        // 250.
        int thumbHeight = Math.max(this.minThumbHeight, UiHelpersKt.roundFloatToInt(visible / (total + visible) * componentHeight));
        // The top moves over the height left below the thumb. Continuing the example, a scroll
        // value of 1500 gives 1500/3000 × 750 = 375.
        int thumbTop = UiHelpersKt.roundFloatToInt(this.state.value.getIntValue() / total * (componentHeight - thumbHeight));
        // The thumb sits against the right edge unless reversed, in which case it starts at x = 0.
        if (!this.reversed) {
            thumbLeft = componentWidth - this.thumbWidth;
        }
        rect.set(thumbLeft, thumbTop, this.thumbWidth + thumbLeft, thumbTop + thumbHeight);
        return true;
    }
}
