/*
 * Base coroutine that forms its context from the parent context plus itself, starts a block in one
 * of four modes, and feeds results through S and z. W later maps the final state to the
 * onCompleted or onCancelled hook. The field context is set once in the constructor, and f, g, O
 * and start all read it.
 */
package unnamed;

/**
 * Base for coroutines that run in the given parent context; it acts as its own
 * continuation and scope.
 */
public abstract class AbstractCoroutine extends st0 implements hq, qr {
    public final hr context;

    /**
     * @param parentContext the context of the parent coroutine.
     * @param initParentJob passed on to the superclass.
     */
    public AbstractCoroutine(hr parentContext, boolean initParentJob) {
        super(initParentJob);
        // This joins the element keyed by b2.R in the parent context before context is formed from
        // the parent context and this.
        P((lt0) parentContext.l(b2.R));
        this.context = parentContext.j(this);
    }

    /**
     * For a subclass MyJob this yields "MyJob was cancelled"; an anonymous subclass has an empty
     * simple name.
     */
    @Override
    public final String D() { return getClass().getSimpleName().concat(" was cancelled"); }

    /**
     * Called on completion with a value.
     */
    public void onCompleted(Object value) { }

    /**
     * Called on completion with an exception; {@code handled} reflects the flag stored in the state.
     */
    public void onCancelled(Throwable cause, boolean handled) { }

    @Override
    public final void h(Object result) {
        // A null from tl1.a means a successful value, which reaches S unchanged; only a non-null
        // Throwable is wrapped.
        Throwable cause = tl1.a(result);
        // A failed result is wrapped in qm with a false flag before S computes the next state.
        result = S(cause == null ? result : new qm(cause, false));
        // If S returns the r3.p marker, the call ends without reaching z.
        if (result == r3.p) return;
        z(result);
    }

    @Override
    public final void W(Object state) {
        // Every state that is not a qm, null included, is treated as a normal completion value.
        if (state instanceof qm) {
            qm cancelledState = (qm) state;
            // The handled flag is read volatile from the qm instance.
            onCancelled(cancelledState.a, gc.a.getIntVolatile(cancelledState, qm.b) != 0);
        } else {
            onCompleted(state);
        }
    }

    @Override
    public String T() {
        return super.T();
    }

    @Override
    public final void O(rm cause) {
        xi.I(this.context, cause);
    }

    @Override
    public final hr f() { return context; }

    @Override
    public final hr g() { return context; }

    /**
     * Starts {@code block} with {@code receiver} according to the ordinal of {@code startMode}:
     * 0 dispatches it, 1 does nothing, 2 resumes it directly, 3 runs it on the current thread.
     */
    public final void start(tr startMode, AbstractCoroutine receiver, ql0 block) {
        // Branches follow ordinal position, so reordering the tr constants changes which path
        // runs.
        int ordinal = startMode.ordinal();
        za2 unit = za2.a;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Ordinals above 3 go to qb.m().
                        qb.m();
                        return;
                    }
                    Object outcome;
                    try {
                        // thread context is switched for the duration of the call
                        Object previous = ga2.d0(context, null);
                        try {
                            // id blocks are called directly through g; other blocks go through
                            // vh.m0.
                            if (!(block instanceof id)) {
                                outcome = vh.m0(block, receiver, this);
                            } else {
                                outcome = block.g(receiver, this);
                            }
                        } finally {
                            ga2.W(context, previous);
                        }
                    } catch (Throwable e) {
                        h(new sl1(e));
                        return;
                    }
                    // A suspended outcome completes later; any other outcome completes now.
                    if (outcome != rr.COROUTINE_SUSPENDED) {
                        h(outcome);
                        return;
                    }
                } else {
                    // Ordinal 2: the block is wrapped by vh.z and vh.J and resumed with unit at
                    // once; an exception here is not caught and never passes through h.
                    vh.J(vh.z(receiver, this, block)).h(unit);
                }
            }
            // Ordinal 1, ordinal 2 and a suspended ordinal 3 run all end here without completing
            // the coroutine.
            return;
        }
        try {
            p20.M(vh.J(vh.z(receiver, this, block)), unit);
            return;
        } catch (Throwable e) {
            // The coroutine is completed with the sl1 wrapper first, then the failure still
            // propagates to the caller.
            h(new sl1(e));
            throw e;
        }
    }
}
