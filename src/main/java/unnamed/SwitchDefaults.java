/*
 * Builds the style values for a switch. It covers a thumb shadow from flags and a scale factor,
 * colour and blend settings for the switch and its track, and a SwitchStyle put together during
 * composition. rememberSwitchStyle reads night mode, density and high contrast from composition
 * locals. It caches a toggle action and a colour action in the composer's remembered slots and
 * rebuilds each only when its inputs change. The remembered slots are read one after another, so
 * the order of these calls must stay the same on every composition.
 */
package unnamed;

import android.graphics.BlendMode;

public final class SwitchDefaults {
    /**
     * Shared spring spec that rememberSwitchStyle passes into every SwitchStyle it builds.
     */
    public static final SpringSpec fastSpringSpec = new SpringSpec(999.0f, 2.0f);

    /**
     * Every length goes through scaleAndRound with f as the scale, and z3 selects the smaller set
     * of lengths. The shadow alpha is 30 when z3 is set, else 68 when z is set, else 34, then
     * divided by 255 and multiplied by f2. For example, z3 false, z true and f2 1 give 68 / 255 ≈
     * 0.267. The final boolean argument is z2 || z4.
     */
    public static FloatingShadow createThumbShadow(boolean z, boolean z2, float f, boolean z3, boolean z4, float f2) {
        long shadowColor = Colors.colorWithAlpha(((z3 ? 30.0f : z ? 68.0f : 34.0f) / 255.0f) * f2, -72057594037927936L);
        Rect2 rect2 = new Rect2(0.0f, 0.0f, 0.0f, scaleAndRound(f, 4.899994f));
        return new FloatingShadow(scaleAndRound(f, z3 ? 16.0f : 100.0f), shadowColor, scaleAndRound(f, z3 ? -160.0f : z ? -240.0f : -200.0f), z3 ? 0.0f : scaleAndRound(f, 10000.0f), scaleAndRound(f, z3 ? 800.0f : 2000.0f), (long) (z ? 872415231 : 788529151) << 32, rect2, scaleAndRound(f, 9.22998f), z2 || z4, 1792);
    }

    /**
     * Bit 16 resets z4 to false before it is used. Bit 32 picks the alpha factor, 1.0 when z4 is
     * true and 0.75 otherwise, and without bit 32 the factor is 1.0. For example, i = 48 clears z4
     * and so gives 0.75.
     */
    public static FloatingShadow createThumbShadowDefault(boolean z, boolean z2, float f, boolean z3, boolean z4, int i) {
        if ((i & 16) != 0) {
            z4 = false;
        }
        return createThumbShadow(z, z2, f, z3, z4, (i & 32) != 0 ? z4 ? 1.0f : 0.75f : 1.0f);
    }

    // Scales value by scale and rounds half away from zero.
    public static final float scaleAndRound(float scale, float value) {
        // The int cast truncates toward zero, so adding 0.5 before the cast rounds positive values
        // and subtracting 0.5 rounds negative ones. For example, scale 2 and value 4.899994 give
        // 9.799988 + 0.5 → 10, and scale 1 and value -200 give -200.5 → -200. A product outside
        // the int range saturates at the int limits.
        float product = value * scale;
        return (int) (product >= 0.0f ? product + 0.5f : product - 0.5f);
    }

    /**
     * With bit 1 of defaults set, nightMode comes from the night-mode local, or from isNightMode
     * when that local holds null. z2 depends only on bit 2: set gives false, clear gives true.
     */
    public static SwitchStyle rememberSwitchStyle(boolean nightMode, Composer composer, int changed, int defaults) {
        boolean z1 = false;
        if ((defaults & 1) != 0) {
            Boolean bool = (Boolean) composer.consume(NightModeLocals.LocalNightMode);
            if (bool == null) {
                // The two branches open groups with different keys, and the single endGroup below
                // closes whichever one ran, so the group structure stays balanced.
                composer.startReplaceableGroup(-1039446357);
                nightMode = ComposeSupportKt.isNightMode(composer);
            } else {
                nightMode = bool.booleanValue();
                composer.startReplaceableGroup(-1039447287);
            }
            composer.endGroup(false);
        }
        boolean z2;
        if ((defaults & 2) != 0) {
            z2 = false;
        } else {
            z2 = true;
        }
        float density = ((Density) composer.consume(DensityLocals.LocalDensity)).getDensity();
        boolean highContrast = ((Boolean) composer.consume(ThemeLocals.LocalHighContrast)).booleanValue();
        ColorPair colorPair = ColorHelper.rememberColorPair(nightMode, composer, 48);
        AnimationSpecs animationSpecs = AnimationSpecs.DEFAULT;
        boolean nightModeChanged = composer.changed(nightMode);
        // The change state is read from bits 4 to 6 of changed. If (changed & 48) == 32 the value
        // counts as changed without asking. If i3 > 32 the composer is asked, and otherwise it
        // counts as unchanged. For example, changed = 0 gives i3 = 48 and asks the composer,
        // changed = 16 gives 32 and counts as unchanged, and changed = 32 counts as changed.
        int i3 = (changed & 112) ^ 48;
        boolean z3 = nightModeChanged | (i3 > 32 && composer.changed(z2) || (changed & 48) == 32);
        Object rememberedToggle = composer.rememberedValue();
        EmptyMarker empty = Composers.EMPTY;
        // The action is built on the first composition, when the slot holds the empty marker, or
        // whenever nightMode or z2 changed. Otherwise the cached one is reused.
        if (z3 || rememberedToggle == empty) {
            rememberedToggle = new SwitchToggleAction(nightMode, z2);
            composer.updateRememberedValue(rememberedToggle);
        }
        DrawStep switchToggleAction = (DrawStep) rememberedToggle;
        boolean z4 = composer.changed(nightMode) | composer.changed(density) | composer.changed(highContrast);
        // The colors are rebuilt when nightMode, density, the high-contrast flag or z2 change.
        boolean z5 = (i3 > 32 && composer.changed(z2) || (changed & 48) == 32 ? true : z1) | z4;
        Object rememberedColors = composer.rememberedValue();
        if (z5 || rememberedColors == empty) {
            rememberedColors = new SwitchColorAction(nightMode, density, highContrast, z2);
            composer.updateRememberedValue(rememberedColors);
        }
        DrawStep switchColorAction = (DrawStep) rememberedColors;
        // The content colour comes from the value of the Colors held in LocalSpacing.
        long localContentColor = ((Colors) composer.consume(SpacingLocals.LocalSpacing)).value;
        // 16 marks an unspecified color, so fall back to the palette's content color.
        long contentColor = localContentColor == 16L ? colorPair.contentColor : localContentColor;
        Cursor cursor = ColorHelper.rememberCursorStyle(composer).cursor;
        long backgroundColor = colorPair.backgroundColor;
        return new SwitchStyle(nightMode, SwitchDefaults.fastSpringSpec, animationSpecs, switchToggleAction, switchColorAction, contentColor, cursor, backgroundColor, highContrast);
    }

    /**
     * z selects the two packed colours, the first blend mode and the factor f (0.6 or 0.2), while
     * z2 selects i (1 or 2) and f2 (2.2 or 1.9). f3 is 0.01 when z2 and z are both set, 0.15 when
     * neither is set, and 0.1 otherwise. f3 is then multiplied by f5, which is 0.85 unless z3 is
     * set. For example, all three false give 0.15 × 0.85 = 0.1275.
     */
    public static ShadowStyle createSwitchColors(boolean z, boolean z2, boolean z3) {
        // The 32-bit value is shifted into the upper half of the long, leaving the lower half
        // zero.
        long j = (z ? 2154194534L : 2741397094L) << 32;
        BlendMode blendMode = z ? BlendMode.OVERLAY : BlendMode.COLOR_DODGE;
        long j2 = (z ? 3206948390L : 2582704368L) << 32;
        BlendMode blendMode2 = BlendMode.LUMINOSITY;
        int i = z2 ? 1 : 2;
        float f = z ? 0.6f : 0.2f;
        float f2 = z2 ? 2.2f : 1.9f;
        float f3 = 0.1f;
        if (z2) {
            if (z) {
                f3 = 0.01f;
            }
        } else if (!z) {
            f3 = 0.15f;
        }
        float f5 = z3 ? 1.0f : 0.85f;
        // 1.15 only when z2 is set and z is not, otherwise 1.0.
        float f6 = (!z2 || z) ? 1.0f : 1.15f;
        return new ShadowStyle(j, blendMode, j2, f, f3 * f5, blendMode2, 0.0f, i, 0, 0L, f2, f6, 3840);
    }

    /**
     * Uses the same f3 table as createSwitchColors but without the z3 factor. Here both blend
     * modes depend on z.
     */
    public static ShadowStyle createTrackColors(boolean z, boolean z2) {
        long j = (z ? 3425052198L : 1714631475L) << 32;
        BlendMode blendMode = z ? BlendMode.SRC_OVER : BlendMode.COLOR_DODGE;
        long j2 = (z ? 3011477375L : 2583033333L) << 32;
        BlendMode blendMode2 = z ? BlendMode.OVERLAY : BlendMode.LUMINOSITY;
        int i = z2 ? 1 : 2;
        float f = z ? 0.6f : 0.2f;
        float f2 = z2 ? 2.2f : 1.9f;
        float f3 = 0.1f;
        if (z2) {
            if (z) {
                f3 = 0.01f;
            }
        } else if (!z) {
            f3 = 0.15f;
        }
        // 1.15 only when z2 is set and z is not, otherwise 1.0.
        float f5 = (!z2 || z) ? 1.0f : 1.15f;
        return new ShadowStyle(j, blendMode, j2, f, f3, blendMode2, 0.0f, i, 0, 0L, f2, f5, 3840);
    }
}
