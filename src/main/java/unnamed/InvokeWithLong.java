/*
 * Callback that re-runs ShaderFactory.render with its captured modifier, toast flag and long value
 * on the composer given as the first argument, ignoring the second.
 */
package unnamed;

public final class InvokeWithLong implements Callback2 {
    public final ModifierChain modifier;
    public final boolean showToast;
    public final long value;

    public InvokeWithLong(ModifierChain modifier, boolean showToast, long value, int changed) {
        this.modifier = modifier;
        this.showToast = showToast;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        RecomposeContext composer = (RecomposeContext) composerArg;
        // The flag mask is a fixed constant rather than being derived from stored state.
        int flags = Flags.updateChangedFlags(55);
        ShaderFactory.render(this.modifier, this.showToast, this.value, composer, flags);
        return VoidResult.INSTANCE;
    }
}
