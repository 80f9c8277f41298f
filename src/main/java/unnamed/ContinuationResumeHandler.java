/*
 * Job completion handler that resumes a boxed continuation through its owner when it runs,
 * retrying once after dispatching a marker and otherwise letting the owner dispatch a prepared
 * result.
 */
package unnamed;

/** Completion handler that tries to resume through its owner and otherwise dispatches the prepared result. */
public final class ContinuationResumeHandler extends JobNode {
    public final ContinuationOwner owner;
    public final ResumeTarget target;
    public final ContinuationBox continuation;
    public final Object result;

    public ContinuationResumeHandler(
        ContinuationOwner owner, ResumeTarget target, ContinuationBox continuation, Object result) {
        this.owner = owner;
        this.target = target;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // When unwrap yields null, the first direct resume is skipped and control goes straight to
        // the marker dispatch.
        ContinuationBox unwrapped = ContinuationOwner.unwrap(continuation);
        if (unwrapped != null && owner.tryResume(target, unwrapped, result)) {
            return;
        }
        // The marker goes through the target's own dispatcher with the same mode value 2 that it
        // was built with.
        target.dispatcher.dispatch(new DispatchMarker(2), 2);
        // Try again once the marker has been dispatched.
        unwrapped = ContinuationOwner.unwrap(continuation);
        if (unwrapped == null || !owner.tryResume(target, unwrapped, result)) {
            // Last resort: prepareResult builds the result for the target, and the owner
            // dispatches it instead of resuming directly.
            owner.dispatch(
                owner.prepareResult(target, result));
        }
    }
}
