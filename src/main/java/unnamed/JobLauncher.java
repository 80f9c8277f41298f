/*
 * Runs a suspend block as a coroutine job tied to lifecycle callbacks. onActivate cancels any job
 * still running and launches a fresh one in a scope whose context includes this object;
 * onDeactivate and onDispose cancel the current job with CompositionLeftException and drop it.
 * Because this object is also the exception-handler element of that scope, job failures reach
 * handleException, which passes them to an outer handler from the original context or rethrows
 * them.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobLauncher implements LifecycleCallback, ExceptionHandler {
    public ox1 job;
    public final FlingDispatcher context;
    public final SuspendBlock block;
    public final ScopeHandle scope;

    public JobLauncher(FlingDispatcher context, SuspendBlock block) {
        this.context = context;
        this.block = block;
        // The scope's context is the given context plus this, so this replaces any element under
        // ActionHandler.KEY and receives the job's failures.
        this.scope = DispatcherHolder.createScope(context.plus(this));
    }

    @Override
    public final void onActivate() {
        JobController current = this.job;
        if (current != null) {
            // Cancelling first means a repeated activation never leaves the earlier job running
            // uncancelled.
            CancellationException cancellation = new CancellationException("Old job was still running!");
            cancellation.initCause(null);
            current.cancel(cancellation);
        }

        SuspendBlock block = this.block;
        this.job = CoreUtils.launchAsync(this.scope, null, block, 3);
    }

    @Override
    public final void onDeactivate() {
        JobController current = this.job;
        if (current != null) {
            current.cancelWith(new CompositionLeftException());
        }

        // With job cleared, a later onActivate launches without cancelling anything.
        this.job = null;
    }

    @Override
    public final void onDispose() {
        JobController current = this.job;
        if (current != null) {
            current.cancelWith(new CompositionLeftException());
        }

        this.job = null;
    }

    @Override
    public final FlingBase getKey() {
        return ActionHandler.KEY;
    }

    @Override
    public final FlingDispatcher plus(FlingDispatcher other) {
        return ElementHelpers.plusElement(this, other);
    }

    @Override
    public final ContextElement get(FlingBase key) {
        return ElementHelpers.getElement(this, key);
    }

    @Override
    public final void handleException(FlingDispatcher context, Throwable exception) throws Throwable {
        ErrorHandlerKey currentHandler = (ErrorHandlerKey) context.get(ErrorHandlerKey.KEY);
        if (currentHandler != null) {
            // When the failing context carries an ErrorHandlerKey, the exception goes to
            // collectSuppressed with an action bound to that handler and this launcher before the
            // outer handler sees it.
            MiscUtilsKt.collectSuppressed(exception, new SuppressAction(currentHandler, this, (byte) 11));
        }

        // The lookup uses the original context, not the scope's, so it finds the outer handler
        // rather than this object; if there is none, the exception is rethrown.
        ExceptionHandler parentHandler = (ExceptionHandler) this.context.get(ActionHandler.KEY);
        if (parentHandler == null) {
            throw exception;
        }
        parentHandler.handleException(context, exception);
    }

    @Override
    public final Object fold(SuspendBlock operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final FlingDispatcher minusKey(FlingBase key) {
        return ElementHelpers.minusElement(this, key);
    }
}
