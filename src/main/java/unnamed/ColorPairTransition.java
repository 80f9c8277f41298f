/*
 * Draw callback that casts its argument to a DrawScope and, unless useLayer is true, issues two
 * color draws before returning the unit value. An ArgbEvaluator interpolates each color from
 * transparent toward fillColor or outlineFillColor, using the clamped value of the matching
 * ViewUpdater as the fraction.
 */
package unnamed;

import android.animation.ArgbEvaluator;

/** Draws two colors faded in from transparent by their progress values while {@code useLayer} is off. */
public final class ColorPairTransition implements DrawStep {
    public final boolean useLayer;
    public final ArgbEvaluator argbEvaluator;
    public final ViewUpdater leftProgress;
    public final int fillColor;
    public final ViewUpdater rightProgress;
    public final int outlineFillColor;

    public ColorPairTransition(
        boolean useLayer,
        ArgbEvaluator argbEvaluator,
        ViewUpdater leftProgress,
        int fillColor,
        ViewUpdater rightProgress,
        int outlineFillColor) {
        this.useLayer = useLayer;
        this.argbEvaluator = argbEvaluator;
        this.leftProgress = leftProgress;
        this.fillColor = fillColor;
        this.rightProgress = rightProgress;
        this.outlineFillColor = outlineFillColor;
    }

    @Override
    public final Object invoke(Object draw) {
        DrawScope drawScope = (DrawScope) draw;
        // ArgbEvaluator takes and returns boxed Objects, so the start color is a boxed 0, which is
        // an ARGB value with zero alpha.
        Integer transparent = 0;
        if (!this.useLayer) {
            // Clamping keeps the fraction in [0, 1]. A progress of 1.3 becomes 1.0 and yields
            // exactly fillColor, while -0.2 becomes 0 and yields transparent.
            float leftFraction = ComposeUtils.coerceInFloat(leftProgress.getValue(), 0.0F, 1.0F);
            Object original = argbEvaluator.evaluate(leftFraction, transparent, fillColor);
            // The interpolated ARGB int is shifted into the upper 32 bits of the long color
            // argument. This draw comes before the outline color, so the second draw lands on top
            // of it.
            DrawScope.drawColorDefault(drawScope, (long) ((Integer) original).intValue() << 32, 0L, 0L, 0.0F, null, 0, 126);
            Object recommended = argbEvaluator.evaluate(
                ComposeUtils.coerceInFloat(rightProgress.getValue(), 0.0F, 1.0F),
                transparent,
                outlineFillColor);
            DrawScope.drawColorDefault(drawScope, (long) ((Integer) recommended).intValue() << 32, 0L, 0L, 0.0F, null, 0, 126);
        }
        return UnitValue.INSTANCE;
    }
}
