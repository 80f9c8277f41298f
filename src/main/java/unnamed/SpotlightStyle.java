/*
 * Holds spotlight lighting parameters, a blend mode and a packed color in final fields, with
 * value-based equals, hashCode and toString. Floats compare through Float.compare, so NaN equals
 * NaN and 0.0 differs from -0.0. The color is compared through pa2.a.
 */
package unnamed;

import android.graphics.BlendMode;

public final class SpotlightStyle {
    public final float intensity;
    public final float ambient;
    public final float diffuse;
    public final float lightHeight;
    public final float noise;
    public final float dither;
    public final BlendMode blendMode;
    public final float startRadius;
    public final float endRadius;
    public final long color;

    public SpotlightStyle(final float intensity, final float ambient, final float diffuse, final float lightHeight, final float noise, final float dither, final BlendMode blendMode, final float startRadius, final float endRadius, final long color) {
        // getClass on a null blendMode throws NullPointerException, so no instance holds a null
        // mode.
        blendMode.getClass();
        this.intensity = intensity;
        this.ambient = ambient;
        this.diffuse = diffuse;
        this.lightHeight = lightHeight;
        this.noise = noise;
        this.dither = dither;
        this.blendMode = blendMode;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.color = color;
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpotlightStyle)) {
            return false;
        }
        final SpotlightStyle spotlightStyle = (SpotlightStyle) obj;
        // Fields are compared in declaration order with &&, so the first mismatch ends the check.
        // blendMode is compared by identity, which matches equal enum constants.
        return Float.compare(this.intensity, spotlightStyle.intensity) == 0 && Float.compare(this.ambient, spotlightStyle.ambient) == 0 && Float.compare(this.diffuse, spotlightStyle.diffuse) == 0 && Float.compare(this.lightHeight, spotlightStyle.lightHeight) == 0 && Float.compare(this.noise, spotlightStyle.noise) == 0 && Float.compare(this.dither, spotlightStyle.dither) == 0 && this.blendMode == spotlightStyle.blendMode && Float.compare(this.startRadius, spotlightStyle.startRadius) == 0 && Float.compare(this.endRadius, spotlightStyle.endRadius) == 0 && pa2.a(this.color, spotlightStyle.color);
    }

    public final int hashCode() {
        // Starts from the hash of intensity times 31, then nests HashUtils.hashFloat for ambient
        // through dither. blendMode is added and the sum multiplied by 31 before startRadius and
        // endRadius are folded in. The hash of color is added last.
        int hash = HashUtils.hashFloat(this.dither, HashUtils.hashFloat(this.noise, HashUtils.hashFloat(this.lightHeight, HashUtils.hashFloat(this.diffuse, HashUtils.hashFloat(this.ambient, Float.hashCode(this.intensity) * 31, 31), 31), 31), 31), 31);
        return Long.hashCode(this.color) + HashUtils.hashFloat(this.endRadius, HashUtils.hashFloat(this.startRadius, (this.blendMode.hashCode() + hash) * 31, 31), 31);
    }

    public final String toString() {
        // The color is shown through rl.h rather than as a raw long.
        final String colorText = rl.h(this.color);
        // HashUtils helpers append the first six fields with their labels; the rest are appended
        // one by one.
        final StringBuilder builder = HashUtils.floatBuilderOf("SpotlightStyle(intensity=", this.intensity, ", ambient=", this.ambient, ", diffuse=");
        HashUtils.appendFloats(builder, this.diffuse, ", lightHeight=", this.lightHeight, ", noise=");
        HashUtils.appendFloats(builder, this.noise, ", dither=", this.dither, ", blendMode=");
        builder.append(this.blendMode);
        builder.append(", startRadius=");
        builder.append(this.startRadius);
        builder.append(", endRadius=");
        builder.append(this.endRadius);
        builder.append(", color=");
        builder.append(colorText);
        builder.append(")");
        return builder.toString();
    }
}
