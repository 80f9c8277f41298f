/*
 * Contract for a cancellable job. It can be started, cancelled with a cause, joined and queried
 * for activity, and it attaches children and registers completion or cancellation handlers that
 * return disposable references.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends ContextElement {
    void cancel(CancellationException cause);

    boolean isActive();

    ChildLink attachChild(ChildTask child);

    CancellationException getCancellationException();

    DisposableRef invokeOnCompletion(DrawStep handler);

    boolean start();

    Object join(FlingBase continuation);

    DisposableRef registerHandler(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler);
}
