/*
 * Holds fixed size constants and shapes for menus, plus three builders of color sets. dividerStyle
 * chooses packed colors and a blend type by theme. tintedStyle derives a color set from one given
 * color. scrimStyle chooses packed colors and a strength by theme, then pulls surface and content
 * colors from the theme scheme for the current composition.
 */
package unnamed;

public abstract class MenuTokens {
    public static final f20 scrimColor = new f20(0.3f, 0.0f, 0.1f, 1.0f);
    public static final f20 highlightColor = new f20(0.3f, 0.0f, 1.0f, 1.0f);
    public static final float spacingSmall = 12.0f;
    public static final float spacingMedium = 16.0f;
    public static final float spacingLarge = 16.0f;
    public static final float cornerSmall = 4.0f;
    public static final float strokeWidth = 4.0f;
    public static final float touchTargetHeight = 44.0f;
    public static final float itemHeightLarge = 32.0f;
    public static final float rowHeight = 56.0f;
    public static final float iconSizeSmall = 24.0f;
    public static final float shadowRadius = 4.0f;
    public static final float panelWidth = 392.0f;
    public static final float panelHeight = 632.0f;
    public static final float panelMaxHeight = 306.0f;
    public static final float panelPadding = 16.0f;
    public static final float itemHeight = 60.0f;
    public static final float iconSize = 24.0f;
    public static final float dividerHeight = 6.0f;
    public static final float itemPadding = 16.0f;
    public static final float textLineHeight = 22.0f;
    public static final SmoothCornerShape pressSpec = new SmoothCornerShape(45.0f, 3.0f);

    public static BlendColors dividerStyle(boolean darkTheme) {
        return new BlendColors(darkTheme ? -8325054033186258944L : -2553382040569380864L, darkTheme ? -5608906604842844160L : 5809537549579845632L, darkTheme ? BlendType.Overlay : BlendType.ColorDodge);
    }

    public static TintColors tintedStyle(long color) {
        ia0 defaults = ja0.a;
        // The given color fills the first slot unchanged and the third slot after rl.b at
        // 0.3019608; the other two slots are fixed.
        return new TintColors(color, -4294967296L, rl.b(0.3019608f, color), 5620492330663411712L);
    }

    public static ScrimColors scrimStyle(boolean darkTheme, km0 composer, int changed) {
        float strength;
        // changed & 14 keeps bits 1 to 3 of changed, and 48 is OR'ed in before colorsFor gets the
        // value; for example, changed 0xFF becomes 14 | 48 = 62.
        ThemeColors colors = ColorSchemes.colorsFor(darkTheme, composer, (changed & 14) | 48);
        long overlay = darkTheme ? 2954361351260078080L : 4755801206503243776L;
        long border = darkTheme ? -162311109083136L : -10352812508577792L;
        if (darkTheme) {
            strength = 0.6f;
        } else {
            strength = 0.2f;
        }
        // The scrim strength has to be a finite value in [0, 1]
        if (Math.abs(strength) <= Float.MAX_VALUE && 0.0f <= strength && strength <= 1.0f) {
            long surface = colors.surface;
            long content = colors.content;
            long contentVariant = colors.contentVariant;
            // content fills both the second and the fourth slot.
            return new ScrimColors(surface, content, contentVariant, content, overlay, border, strength);
        }
        Logger.illegalArgument("\u7a97\u53e3\u906e\u7f69\u5f3a\u5ea6\u5fc5\u987b\u5728 0 \u5230 1 \u4e4b\u95f4");
        return null;
    }
}
