/*
 * One DrawStep class covers four popup callbacks, chosen by the kind byte fixed at construction:
 * store a new content size and call r, pass a Scrollable to q, set the back dispatcher handler, or
 * run a Resolvable against the host's handler. apply casts its argument to the type that kind
 * expects and always returns UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PopupHostAction implements DrawStep {
    /**
     * Any value other than 0, 1 or 2, negative ones included, selects the Resolvable branch.
     */
    public final byte kind;
    public final PopupHost owner;

    public PopupHostAction(PopupHost popupHost, byte kind) {
        this.kind = kind;
        this.owner = popupHost;
    }

    @Override
    public final Object apply(Object arg) {
        byte kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        PopupHost popupHost = this.owner;
        switch (kind) {
            case 0:
                LayoutSize layoutSize = (LayoutSize) arg;
                popupHost.setPopupContentSize_fhxjrPA(layoutSize);
                // r() runs only after the new size is stored.
                popupHost.r();
                break;
            case 1:
                Scrollable scrollable = ((Scrollable) arg).l();
                // getClass() throws NullPointerException if l() returned null, before q sees it.
                scrollable.getClass();
                popupHost.q(scrollable);
                break;
            case 2:
                // Replaces whatever handler popupHost.D held before.
                popupHost.D = (BackDispatcherHandler) arg;
                break;
            default:
                Resolvable resolvable = (Resolvable) arg;
                Handler handler = popupHost.getHandler();
                // Runs inline on the handler's own looper and posts otherwise. With no handler it
                // still runs inline when the current thread has no looper, because both sides are
                // null. It is dropped when the current thread has a looper.
                if ((handler == null ? null : handler.getLooper()) == Looper.myLooper()) {
                    resolvable.a();
                    break;
                } else {
                    Handler handler2 = popupHost.getHandler();
                    if (handler2 != null) {
                        // The Resolvable is wrapped in a PostRunnable with kind 5 and runs later
                        // on the handler's looper.
                        handler2.post(new PostRunnable(resolvable, (byte) 5));
                        break;
                    }
                }
                break;
        }
        return unitValue;
    }
}
