/*
 * Provides a spotlight shape, a fixed alpha and a color set built from the theme scheme.
 * spotlightStyle first resolves the dark flag when bit 0 of defaults is set. It then maps the
 * scheme colors into SpotlightColors, adding the content color passed through rl.b at 0.3.
 */
package unnamed;

public abstract class SpotlightDefaults {
    public static final SmoothCornerShape spotlightShape = new SmoothCornerShape(24.0f, 3.0f);
    public static final float spotlightAlpha;

    static {
        spotlightAlpha = 0.33f;
    }

    public static SpotlightColors spotlightStyle(boolean darkTheme, km0 composer, int defaults) {
        // Without an explicit value the theme comes from the composition or the system
        if ((defaults & 1) != 0) {
            Boolean override = (Boolean) composer.j(ThemeLocals.localDarkTheme);
            if (override == null) {
                // Each branch brackets its work with d0 and its own key, closed by q(false).
                composer.d0(-1039446357);
                darkTheme = si.P(composer);
                composer.q(false);
            } else {
                composer.d0(-1039447287);
                darkTheme = override.booleanValue();
                composer.q(false);
            }
        }
        ThemeColors colorScheme = ColorSchemes.colorsFor(darkTheme, composer, 48);
        return new SpotlightColors(colorScheme.container, colorScheme.onContainer, colorScheme.content, colorScheme.contentVariant, rl.b(0.3f, colorScheme.content), colorScheme.background, colorScheme.outline);
    }
}
