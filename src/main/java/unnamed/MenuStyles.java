/*
 * Builds menu visuals from a base color and a dark-theme flag. colorFor picks a packed color per
 * tone. submenuStyle derives a FloatingShadow whose sizes scale with density and whose shadow
 * color is computed from the base color. menuPanelStyle fills a PanelStyle with fixed blend
 * settings. scaleAndRound turns density-scaled values into whole numbers for the light theme.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Color;

public final class MenuStyles {
    public static final SmoothCornerShape shapeLarge = new SmoothCornerShape(999.0f, 2.0f);
    public static final SmoothCornerShape shapeMedium = new SmoothCornerShape(16.0f);
    public static final long white;

    static {
        white = -4294967296L;
    }

    public static long colorFor(final ColorTone tone, boolean darkTheme) {
        tone.getClass();
        // Tone ordinals 0 to 3 each have a light value and a dark value; any other ordinal is
        // reported and yields 0.
        int ordinal = tone.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (darkTheme) {
                    return -61728567058235392L;
                }
                return -71849704735899648L;
            }
            if (ordinal == 2) {
                if (darkTheme) {
                    return -64584217798901760L;
                }
                return -71915761332912128L;
            }
            if (ordinal == 3) {
                if (darkTheme) {
                    return -5830448169091072L;
                }
                return -5845901461422080L;
            }
            Logger.noWhenBranch();
            return 0L;
        }
        if (darkTheme) {
            return -7422802999115776L;
        }
        return -85761906966528L;
    }

    public static FloatingShadow submenuStyle(float density, long color, boolean darkTheme) {
        long tint;
        int shadowRgb;
        if (!darkTheme) {
            tint = rl.b(0.3372549f, color);
        } else {
            tint = 2161727821137838080L;
        }
        long shadowTint = tint;
        final float rounded = darkTheme ? 8.0f * density : scaleAndRound(density, 60.0f);
        // Dark values are cut toward zero by the int cast, while light values are rounded by
        // scaleAndRound. With density 1.333, -600 * 1.333 = -799.8 becomes -799, while -800 *
        // 1.333 = -1066.4 becomes -1066.
        float rounded2 = darkTheme ? (int) (-600.0f * density) : scaleAndRound(density, -800.0f);
        float rounded3 = darkTheme ? 0.0f : scaleAndRound(density, 10000.0f);
        float rounded4 = darkTheme ? (int) (600.0f * density) : scaleAndRound(density, 2000.0f);
        int argb = vh.h0(color);
        float red = Color.red(argb);
        float green = Color.green(argb);
        float blue = Color.blue(argb);
        // Weighted brightness of the base color
        float luminance = 0.114f * blue + (0.587f * green + 0.299f * red);
        // The shadow is the base color rescaled so that its luminance is about 80. For example,
        // red 200, green 100 and blue 0 give luminance 118.5, so the channels become 135, 67 and
        // 0. Luminance 0 and exactly 255 take fixed colors instead, which also keeps the division
        // away from zero.
        if (luminance != 0.0f) {
            if (luminance == 255.0f) {
                shadowRgb = 723723;
            } else {
                shadowRgb = Color.rgb(ComposeUtils.coerceInInt((int) ((red * 80.0f) / luminance), 0, 255), ComposeUtils.coerceInInt((int) ((green * 80.0f) / luminance), 0, 255), ComposeUtils.coerceInInt((int) ((blue * 80.0f) / luminance), 0, 255));
            }
        } else {
            shadowRgb = 8553090;
        }
        // Packs the ARGB value into the upper half of the color long
        long shadowColor = ((long) ((shadowRgb & 16777215) | (-1711276032))) << 32;
        return new FloatingShadow(rounded, shadowTint, rounded2, rounded3, rounded4, shadowColor, new Rect2((int) (4.0f * density), 0.0f, (int) (-4.0f * density), (int) (11.2f * density)), (int) (14.0f * density), false, 2048);
    }

    /**
     * Multiplies value by scale and rounds half away from zero, returning a whole number as a float.
     * 1.5 gives 2 and -2.5 gives -3. Results beyond the int range saturate.
     */
    public static final float scaleAndRound(final float scale, final float value) {
        float product = value * scale;
        if (product >= 0.0f) {
            return (int) (product + 0.5f);
        }
        return (int) (product - 0.5f);
    }

    public static PanelStyle menuPanelStyle(int i, long color, boolean darkTheme) {
        long tint;
        BlendMode blendMode = BlendMode.SRC_OVER;
        if (!darkTheme) {
            tint = 1945555034729086976L;
        } else {
            tint = 1873497440691159040L;
        }
        // Only the tint depends on the theme; the base color and i are passed through unchanged.
        return new PanelStyle(color, blendMode, tint, 0.25f, 0.3f, BlendMode.OVERLAY, 10.0f, 2, i, 0L, 0.0f, 0.0f, 15360);
    }
}
