/*
 * Callback that re-runs ShowDemoDialog with its captured flag and login action on the composer
 * given as the first argument; the second argument is ignored.
 */
package unnamed;

public final class InvokeWithFlag implements Callback2 {
    public final boolean biometricSupported;
    public final Resolvable onLogin;
    public final int changed;

    public InvokeWithFlag(boolean biometricSupported, Resolvable onLogin, int changed) {
        this.biometricSupported = biometricSupported;
        this.onLogin = onLogin;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        RecomposeContext composer = (RecomposeContext) composerArg;
        // Sets the low bit of the saved changed mask before updateChangedFlags adjusts it.
        int flags = Flags.updateChangedFlags(this.changed | 1);
        ComposeSupportKt.ShowDemoDialog(this.biometricSupported, this.onLogin, composer, flags);
        return VoidResult.INSTANCE;
    }
}
