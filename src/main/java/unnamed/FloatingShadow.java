/*
 * Immutable value holding a floating shadow's parameters: elevation, two packed colors, light
 * position and radius, a layout rectangle, sdf, and the power, powerMix, speed and smoothCorner
 * tuning values. A second constructor fills the tuning values from preset pairs picked by flag
 * bits. copy builds a new instance, taking some fields from its arguments and others from an
 * existing shadow according to a mask. equals, hashCode and toString all cover the same twelve
 * fields in the same order.
 */
package unnamed;

public final class FloatingShadow {
    public final float elevation;
    public final long color;
    public final float lightY;
    public final float lightZ;
    public final float lightRadius;
    public final long causticColor;
    public final Rect2 layout;
    public final float sdf;
    public final float power;
    public final float powerMix;
    public final float speed;
    public final boolean smoothCorner;

    public FloatingShadow(
            float elevation, long color, float lightY, float lightZ, float lightRadius, long causticColor, Rect2 layout, float sdf, float power, float powerMix, float speed, boolean smoothCorner
    ) {
        super();
        this.elevation = elevation;
        this.color = color;
        this.lightY = lightY;
        this.lightZ = lightZ;
        this.lightRadius = lightRadius;
        this.causticColor = causticColor;
        this.layout = layout;
        this.sdf = sdf;
        this.power = power;
        this.powerMix = powerMix;
        this.speed = speed;
        this.smoothCorner = smoothCorner;
    }

    // Bits 0x100..0x800 of defaults pick the preset power, powerMix, speed and smoothCorner values.
    public FloatingShadow(
            float elevation, long color, float lightY, float lightZ, float lightRadius, long causticColor, Rect2 layout, float sdf, boolean smoothCorner, int defaults
    ) {
        // Example: defaults = 0x100 | 0x400 gives power 0.6, powerMix 0.2 and speed 18 and keeps
        // the passed smoothCorner; adding 0x800 forces smoothCorner to false whatever was passed.
        this(elevation, color, lightY, lightZ, lightRadius, causticColor, layout, sdf,
                (defaults & 0x100) != 0 ? 0.6F : 0.3F,
                (defaults & 0x200) == 0 ? 0.2F : 0.6F,
                (defaults & 0x400) != 0 ? 18.0F : 1.4F,
                (defaults & 0x800) != 0 ? false : smoothCorner);
    }

    /**
     * A set mask bit keeps the source's field and a clear bit takes the argument: 1 elevation, 2
     * color, 32 causticColor, 64 layout, 128 sdf. Example: mask 65 keeps elevation and layout from
     * source and takes color, causticColor and sdf from the arguments.
     */
    public static FloatingShadow copy(
            FloatingShadow source,
            float elevation,
            long color,
            long causticColor,
            Rect2 layout,
            float sdf,
            int mask
    ) {
        float newElevation = elevation;
        if ((mask & 1) != 0) {
            newElevation = source.elevation;
        }

        long newColor = color;
        if ((mask & 2) != 0) {
            newColor = source.color;
        }

        // Light position and radius always come from the source, since copy takes no arguments for
        // them.
        float newLightY = source.lightY;
        float newLightZ = source.lightZ;
        float newLightRadius = source.lightRadius;
        long newCausticColor = causticColor;
        if ((mask & 32) != 0) {
            newCausticColor = source.causticColor;
        }

        Rect2 newLayout = layout;
        if ((mask & 64) != 0) {
            newLayout = source.layout;
        }

        float newSdf = sdf;
        if ((mask & 128) != 0) {
            newSdf = source.sdf;
        }

        // Power, powerMix and speed are also taken from the source; smoothCorner becomes true
        // unless bit 2048 copies the source's value.
        float newPower = source.power;
        float newPowerMix = source.powerMix;
        float newSpeed = source.speed;
        boolean newSmoothCorner = true;
        if ((mask & 2048) != 0) {
            newSmoothCorner = source.smoothCorner;
        }

        return new FloatingShadow(newElevation, newColor, newLightY, newLightZ, newLightRadius, newCausticColor, newLayout, newSdf, newPower, newPowerMix, newSpeed, newSmoothCorner);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FloatingShadow)) {
            return false;
        } else {
            FloatingShadow that = (FloatingShadow) other;
            // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which
            // agrees with Float.hashCode in hashCode.
            if (Float.compare(this.elevation, that.elevation) != 0) {
                return false;
            } else if (!KeyComparator.equalValues(this.color, that.color)) {
                return false;
            } else if (Float.compare(this.lightY, that.lightY) != 0) {
                return false;
            } else if (Float.compare(this.lightZ, that.lightZ) != 0) {
                return false;
            } else if (Float.compare(this.lightRadius, that.lightRadius) != 0) {
                return false;
            } else if (!KeyComparator.equalValues(this.causticColor, that.causticColor)) {
                return false;
            } else if (!CoreUtils.equalsNullable(this.layout, that.layout)) {
                return false;
            } else if (Float.compare(this.sdf, that.sdf) != 0) {
                return false;
            } else if (Float.compare(this.power, that.power) != 0) {
                return false;
            } else if (Float.compare(this.powerMix, that.powerMix) != 0) {
                return false;
            } else if (Float.compare(this.speed, that.speed) != 0) {
                return false;
            } else {
                return this.smoothCorner == that.smoothCorner;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and mixes in the next field, following the
        // field order that equals checks.
        int result = Float.hashCode(this.elevation) * 31;
        result = HashUtils.combineLong(this.color, result, 31);
        result = HashUtils.combineFloat(this.lightY, result, 31);
        result = HashUtils.combineFloat(this.lightZ, result, 31);
        result = HashUtils.combineFloat(this.lightRadius, result, 31);
        result = HashUtils.combineLong(this.causticColor, result, 31);
        result = (this.layout.hashCode() + result) * 31;
        result = HashUtils.combineFloat(this.sdf, result, 31);
        result = HashUtils.combineFloat(this.power, result, 31);
        result = HashUtils.combineFloat(this.powerMix, result, 31);
        result = HashUtils.combineFloat(this.speed, result, 31);
        return Boolean.hashCode(this.smoothCorner) + result;
    }

    @Override
    public final String toString() {
        String colorText = ColorUtils.toColorString(this.color);
        String causticColorText = ColorUtils.toColorString(this.causticColor);
        StringBuilder builder = new StringBuilder("CouiFloatingShadow(elevation=");
        builder.append(this.elevation);
        builder.append(", color=");
        builder.append(colorText);
        builder.append(", lightY=");
        // Writes lightY, then the lightZ label and value, then the lightRadius label, so the text
        // keeps a label-then-value order.
        HashUtils.appendFloats(builder, this.lightY, ", lightZ=", this.lightZ, ", lightRadius=");
        builder.append(this.lightRadius);
        builder.append(", causticColor=");
        builder.append(causticColorText);
        builder.append(", layout=");
        builder.append(this.layout);
        builder.append(", sdf=");
        builder.append(this.sdf);
        builder.append(", power=");
        HashUtils.appendFloats(builder, this.power, ", powerMix=", this.powerMix, ", speed=");
        builder.append(this.speed);
        builder.append(", smoothCorner=");
        builder.append(this.smoothCorner);
        builder.append(")");
        return builder.toString();
    }
}
