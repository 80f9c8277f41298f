/*
 * Animates a scale factor toward a target derived from a component's size. The spring starts at 1,
 * and the coroutine launched in the constructor runs SquishAnimationTask for this controller. Each
 * size change retargets the spring until release sends it back to 1. After release, further size
 * changes and releases are ignored.
 */
package unnamed;

import android.view.animation.PathInterpolator;

public final class SquishSpringController {
    /**
     * Cubic curve with control points (0,0) and (0,1), which rises steeply and then flattens
     * toward 1.
     */
    public static final PathInterpolator easeInterpolator = new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
    public final FloatState animatedScale;
    public final LaunchedJob job;
    public final float maxStretch;
    public final ScrollAnimations springAnimation;
    public boolean isOverStretched = false;
    public boolean isReleased = false;

    public SquishSpringController(CoroutineScope coroutineScope, float maxStretch) {
        coroutineScope.getClass();
        this.maxStretch = maxStretch;
        this.springAnimation = new ScrollAnimations(1.0f, 1.0E-3f, null, 4);
        this.animatedScale = this.springAnimation.value;
        this.job = DemoUtils.launchAsync(coroutineScope, null, new SquishAnimationTask(this, null), 1);
    }

    public final void onSizeChanged(long size) {
        if (this.isReleased) {
            return;
        }
        int width = (int) (size >> 32);
        int height = (int) (size & 4294967295L);
        // Empty or negative sizes leave the current target in place.
        if (width <= 0 || height <= 0) {
            return;
        }
        float w = width;
        float h = height;
        float stretch = this.maxStretch;
        // The area is normalised between squares of side 20 × maxStretch and 150 × maxStretch.
        // With maxStretch 1, the bounds are 400 and 22500, and a 100 × 100 area gives
        // (10000-400)/22100 ≈ 0.43.
        float minArea = stretch * 20.0f * 20.0f * stretch;
        float areaFraction = ComposeUtils.coerceInFloat(((w * h) - minArea) / (stretch * 150.0f * 150.0f * stretch - minArea), 0.0f, 1.0f);
        // The area scale runs from 0.85 at the small bound to 0.97 at the large one.
        float areaScale = easeInterpolator.getInterpolation(areaFraction) * 0.12f + 0.85f;
        float aspectRatio = Math.max(w, h) / Math.min(w, h);
        // An aspect ratio above 2 counts as over-stretched. For example, 300 × 100 has a ratio of
        // 3.
        this.isOverStretched = aspectRatio > 2.0f;
        // The aspect scale maps ratios from 2 to 15 onto 0.85 to 1.0. A ratio of 3 feeds (3-2)/13
        // ≈ 0.077 into the curve.
        float aspectScale = easeInterpolator.getInterpolation(ComposeUtils.coerceInFloat((aspectRatio - 2.0f) / 13.0f, 0.0f, 1.0f)) * 0.15f + 0.85f;
        // When over-stretched, the target averages the area and aspect scales; otherwise only the
        // area scale is used. It is then clamped to [0.4, 1].
        float targetScale = ComposeUtils.coerceInFloat(this.isOverStretched ? (areaScale + aspectScale) * 0.5f : areaScale, 0.4f, 1.0f);
        ScrollAnimations.animateTo(this.springAnimation, targetScale, this.isOverStretched ? 0.3f : 0.25f, 0.0f, 1.0E-3f, 0.0f, null, null, 100);
    }

    public final void release() {
        if (this.isReleased) {
            return;
        }
        this.isReleased = true;
        // Over-stretched state, kept from the last size change, picks 0.5 rather than 0.6 for this
        // release animation.
        ScrollAnimations.animateTo(this.springAnimation, 1.0f, 0.5f, this.isOverStretched ? 0.5f : 0.6f, 1.0E-4f, null, null, null, 112);
    }
}
