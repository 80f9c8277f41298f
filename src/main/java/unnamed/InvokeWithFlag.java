package unnamed;

public final class InvokeWithFlag implements Callback2 {
    public final boolean biometricSupported;
    public final Resolvable onLogin;
    public final int changed;

    public InvokeWithFlag(boolean bl, Resolvable y, int n2) {
        this.biometricSupported = bl;
        this.onLogin = y;
        this.changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RecomposeContext composer = (RecomposeContext) object;
        // Sets the lowest bit of the captured changed flags before passing them on to
        // ShowDemoDialog.
        int n2 = Flags.updateChangedFlags(this.changed | 1);
        ComposeSupportKt.ShowDemoDialog(this.biometricSupported, this.onLogin, composer, n2);
        return VoidResult.INSTANCE;
    }
}
