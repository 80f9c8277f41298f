/*
 * Scoped coroutine that, when run, cancels itself with a TimeoutFailure whose message names its
 * time limit.
 */
package unnamed;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, NativeContinuation nativeContinuation) {
        super(nativeContinuation, nativeContinuation.context);
        this.timeMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        // Appends the limit to the base name, so 500 adds the suffix (timeMillis=500).
        return new StringBuilder(super.nameString()).append("(timeMillis=").append(this.timeMillis).append(')').toString();
    }

    @Override
    public final void run() {
        CoroutineSupport.delayOf(this.context);
        String message = "Timed out waiting for " + this.timeMillis + " ms";
        cancelCoroutine(new TimeoutFailure(message, this));
    }
}
