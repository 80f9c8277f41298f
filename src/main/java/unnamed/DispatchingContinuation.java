/*
 * Packages a pending render call as a BinaryFunction. The constructor stores a dispatcher with its
 * long argument, Cursor, flag, next function and index, and invoke later replays them, with the
 * given UiComposer, into that dispatcher's render method. kind chooses the cast: 0 treats the
 * target as EmptyMarker, and any other value treats it as ActionHandler.
 */
package unnamed;

public final class DispatchingContinuation implements BinaryFunction {
    public final byte kind;
    public final Dispatcher target;
    public final long argument;
    public final Cursor range;
    public final boolean flag;
    public final BinaryFunction next;
    public final int index;

    public DispatchingContinuation(Dispatcher dispatcher, long argument, Cursor range, boolean flag, BinaryFunction next, int index, byte kind) {
        this.kind = kind;
        this.target = dispatcher;
        this.argument = argument;
        this.range = range;
        this.flag = flag;
        this.next = next;
        this.index = index;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        // A target whose runtime type does not match the cast for its kind fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                EmptyMarker emptyMarker = (EmptyMarker) this.target;
                // changedArg must be a non-null Integer. Only the getClass null check touches it,
                // and its value is ignored.
                UiComposer composer = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                // index | 1 forces the lowest bit on before Flags.updateChanged, so 4 becomes 5
                // and 5 stays 5.
                int flags = Flags.updateChanged(this.index | 1);
                emptyMarker.render(this.argument, this.range, this.flag, this.next, composer, flags);
                return UnitResult.INSTANCE;
            default:
                ActionHandler actionHandler = (ActionHandler) this.target;
                UiComposer composer2 = (UiComposer) composerArg;
                ((Integer) changedArg).getClass();
                int flags2 = Flags.updateChanged(this.index | 1);
                actionHandler.render(this.argument, this.range, this.flag, this.next, composer2, flags2);
                return UnitResult.INSTANCE;
        }
    }
}
