/*
 * Captures a focusable, a focus state and flags, so that a() later tests the state's current e
 * value, cast to ew0, through focusable.g1 with those flags.
 */
package unnamed;

public final class FocusPredicate implements de {
    public final iw0 focusable;
    public final qk1 focusState;
    public final int focusFlags;

    public FocusPredicate(final iw0 focusable, final qk1 focusState, final int focusFlags) {
        this.focusable = focusable;
        this.focusState = focusState;
        this.focusFlags = focusFlags;
    }

    public final boolean a() {
        final ew0 target = (ew0) this.focusState.e;
        return this.focusable.g1(target, this.focusFlags);
    }
}
