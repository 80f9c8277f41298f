/*
 * A deferred renderer that replays RoundingKt.GroupTitleSection with the captured modifier,
 * string, content lambda, state data and style. render ignores the value of its changed argument,
 * beyond requiring a non-null Integer. It passes the stored flags with the lowest bit set through
 * Flags.updateChangedFlags, along with the stored byte.
 */
package unnamed;

public final class SliderFrameRenderer implements ScopedSuspendFunction {
    public final Modifier modifier;
    public final String colors;
    public final SuspendTriFunction label;
    public final SliderStateData sliderState;
    public final SliderStyle steps;
    public final int flags;
    public final byte content;

    /**
     * The fields do not follow the parameter names: colors holds label, label holds content, and
     * content holds defaults.
     */
    public SliderFrameRenderer(Modifier modifier, String label, SuspendTriFunction content, SliderStateData sliderState, SliderStyle steps, int flags, int defaults) {
        this.modifier = modifier;
        this.colors = label;
        this.label = content;
        this.sliderState = sliderState;
        this.steps = steps;
        this.flags = flags;
        this.content = (byte) defaults;
    }

    @Override
    public final Object render(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        
        Modifier modifier = this.modifier;
        String colors = this.colors;
        SuspendTriFunction label = this.label;
        SliderStateData sliderState = this.sliderState;
        SliderStyle steps = this.steps;
        
        int flags = this.flags;
        int changed2 = Flags.updateChangedFlags(flags | 1);
        
        RoundingKt.GroupTitleSection(modifier, colors, label, sliderState, steps, composer2, changed2, this.content);
        
        return UnitValue.INSTANCE;
    }
}
