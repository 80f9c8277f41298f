/*
 * Continuation frame for a suspending lambda: t stores the resume result, sets the top bit of
 * resumeLabel, re-enters lambdaBody with this frame and returns whatever the body returns.
 */
package unnamed;

public final class LambdaContinuation extends iq {
    public Object result;
    public int resumeLabel;
    public final s4 lambdaBody;

    public LambdaContinuation(final s4 body, final hq continuation) {
        super(continuation);
        this.lambdaBody = body;
    }

    @Override
    public final Object t(final Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.lambdaBody.invoke(null, this);
    }
}
