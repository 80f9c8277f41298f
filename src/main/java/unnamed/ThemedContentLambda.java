/*
 * Captures the colours, shape, flags and change callback for one ThemedContent.render call and
 * replays them with the supplied composer whenever invoke runs.
 */
package unnamed;

public final class ThemedContentLambda implements ScopedSuspendFunction {

    public final ColorSpec primary;
    public final ColorSpec secondary;
    public final ColorSpec tertiary;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final boolean checked;
    public final DrawStep onValueChange;

    /**
     * The trailing int i is accepted but not stored, so it has no effect on rendering.
     */
    public ThemedContentLambda(ColorSpec primary, ColorSpec secondary, ColorSpec tertiary, ShapeSpec shape, boolean enabled, boolean checked, DrawStep onValueChange, int i) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.shape = shape;
        this.enabled = enabled;
        this.checked = checked;
        this.onValueChange = onValueChange;
    }

    @Override // unnamed.ScopedSuspendFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming int is only unboxed as a null check. The changed flags passed on are
        // derived from a fixed constant.
        int changedFlags = ViewHelper.updateChangedFlags(1572865);
        ThemedContent.render(this.primary, this.secondary, this.tertiary, this.shape, this.enabled, this.checked, this.onValueChange, composer, changedFlags);
        // The return value is always Unit.INSTANCE, whatever render did.
        return Unit.INSTANCE;
    }
}
