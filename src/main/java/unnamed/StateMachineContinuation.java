/*
 * Continuation frame for StateHolder.process. t records the resume value and sets the top bit of
 * resumeLabel. It then re-enters StateHolder.process for owner with this frame. It reports
 * COROUTINE_SUSPENDED whatever process returns.
 */
package unnamed;

public final class StateMachineContinuation extends iq {
    public StateHolder stateHolder;
    public SuspendAction pendingState;
    public StateUpdate flowState;
    public CoroutineJob pendingValue;
    public Object resumeValue;
    public int resumeLabel;
    public final StateHolder owner;

    public StateMachineContinuation(final StateHolder holder, final hq continuation) {
        super(continuation);
        this.owner = holder;
    }

    @Override
    public final Object t(final Object result) {
        this.resumeValue = result;
        // Marks the continuation as resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        StateHolder.process(this.owner, null, this);
        return rr.COROUTINE_SUSPENDED;
    }
}
