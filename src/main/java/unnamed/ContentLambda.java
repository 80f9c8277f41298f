/*
 * Runs a composable function kept in a state holder when invoked with a composer and flags. It
 * reads the function afresh on each call, so the latest content is used.
 */
package unnamed;

public final class ContentLambda implements Function2 {
    public final byte kind;
    public final MutableState content;

    public ContentLambda(MutableState content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // kind 0 runs the content inside a wrapped empty-modifier scope; every other kind calls
        // the content directly with the composer.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        StateHolder state = this.content;
        Composer composer = (Composer) arg1;
        int flags = (Integer) arg2;
        switch (kind) {
            case 0:
                // (flags & 3) != 2 is false only when bit 1 is set and bit 0 is clear, as with
                // flags 2; in that case shouldExecute may skip the call.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    // The draw step is created once and stored, so later recompositions reuse the
                    // same instance.
                    if (remembered == ComposerEmpties.Empty) {
                        remembered = new DrawStepImpl((byte) 7);
                        composer.updateRememberedValue(remembered);
                    }
                    DrawStep properties = (DrawStep) remembered;
                    EmptyModifier empty = EmptyModifier.empty;
                    ComposableRunner.run(ComposeHelper.wrapScope(empty, false, properties), (Function2) state.getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Function2 body = (Function2) state.getValue();
                    body.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
