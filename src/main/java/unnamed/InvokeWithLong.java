package unnamed;

/**
 * Re-runs ShaderFactory.render with the captured arguments. The flags passed on always come from
 * 55, whatever changed was given.
 */
public final class InvokeWithLong implements Callback2 {
    public final ModifierChain modifier;
    public final boolean showToast;
    public final long value;

    public InvokeWithLong(ModifierChain modifier, boolean bl, long l2, int changed) {
        this.modifier = modifier;
        this.showToast = bl;
        this.value = l2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RecomposeContext composer = (RecomposeContext) object;
        int n2 = Flags.updateChangedFlags(55);
        ShaderFactory.render(this.modifier, this.showToast, this.value, composer, n2);
        return VoidResult.INSTANCE;
    }
}
