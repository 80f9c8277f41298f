/*
 * Hands a back-invoked dispatcher and its priority straight to BaseBackHandler and adds no
 * behavior of its own.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackDispatcherHandler extends BaseBackHandler {
    public BackDispatcherHandler(OnBackInvokedDispatcher dispatcher, int priority) {
        super(dispatcher, priority);
    }
}
