/*
 * Exposes eight ColorPalette tokens as public static constants, plus a static range check on a
 * fixed percent.
 */
package unnamed;

public abstract class ColorTokens {
    public static final ColorToken background = ColorPalette.background;
    public static final ColorToken onSurface = ColorPalette.onSurface;
    public static final ColorToken outline = ColorPalette.outline;
    public static final ColorToken surface = ColorPalette.surface;
    public static final ColorToken surfaceVariant = ColorPalette.surfaceVariant;
    public static final ColorToken secondary = ColorPalette.secondary;
    public static final ColorToken tertiary = ColorPalette.tertiary;
    public static final ColorToken primary = ColorPalette.primary;

    static {
        // percent is fixed at 100, inside [0, 100], so Assertions.fail is not reached when the
        // class initializes.
        float percent = 100.0f;
        if (percent < 0.0f || percent > 100.0f) {
            Assertions.fail("The percent should be in the range of [0, 100]");
        }
    }
}
