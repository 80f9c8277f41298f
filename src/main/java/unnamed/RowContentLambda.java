/*
 * Captures every argument of a slider track call. g replays the call: it ignores its changed
 * value, adjusts the stored flags through vc1.C, and calls ComposeUtils.buildAnimatedTrack with
 * the captured values and the passed composer. It then returns za2.a.
 */
package unnamed;

public final class RowContentLambda implements ql0 {
    public final j31 modifier;
    public final float value;
    public final ml0 onValueChange;
    public final jz sliderColors;
    public final boolean darkTheme;
    public final zk valueRange;
    public final byte steps;
    public final boolean trackHeight;
    public final boolean enabled;
    public final Resolvable onValueChangeFinished;
    public final int changed;
    public final int changed1;

    public RowContentLambda(final j31 modifier, final float value, final ml0 onValueChange, final jz sliderColors, final boolean darkTheme, final zk valueRange, final int steps, final boolean trackHeight, final boolean enabled, final Resolvable onValueChangeFinished, final int changed, final int changed1) {
        hs instance = hs.a;
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.sliderColors = sliderColors;
        this.darkTheme = darkTheme;
        this.valueRange = valueRange;
        // steps is narrowed to a byte, so values outside -128 to 127 wrap; for example, 200 is
        // stored as -56.
        this.steps = (byte) steps;
        this.trackHeight = trackHeight;
        this.enabled = enabled;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object g(final Object composerArg, final Object changedArg) {
        hs instance = hs.a;
        // composerArg must be a km0, or the cast throws ClassCastException.
        km0 composer = (km0) composerArg;
        ((Integer) changedArg).getClass();
        // The second argument must be a non-null Integer, and its value is unused. Bit 0 is forced
        // on in the changed flags before they pass through vc1.C. The changed1 flags pass through
        // vc1.C unchanged.
        int changed = vc1.C(this.changed | 1);
        int changed1 = vc1.C(this.changed1);
        ComposeUtils.buildAnimatedTrack(this.modifier, this.value, this.onValueChange, this.sliderColors, this.darkTheme, this.valueRange, this.steps, this.trackHeight, this.enabled, this.onValueChangeFinished, composer, changed, changed1);
        return za2.a;
    }
}
