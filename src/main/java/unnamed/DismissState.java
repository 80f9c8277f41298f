/*
 * Holds an observable value and a visibility flag, both created through ef1.D, together with
 * timing fields and a tracker. The visibility flag starts true. finish sets it to false and only
 * then runs onFinished.
 */
package unnamed;

public final class DismissState {
    public long lastTime;
    public final bl0 onFinished;
    public final so1 source;
    public final long timeoutMillis;
    public final Object key;
    public final ee1 valueState;
    public long startOffset;
    public final ee1 visibleState;
    public ka tracker;

    public DismissState(Object initialValue, so1 source, ka tracker, long startOffset, Object key, long timeoutMillis, bl0 onFinished) {
        this.source = source;
        this.key = key;
        this.timeoutMillis = timeoutMillis;
        this.onFinished = onFinished;
        this.valueState = ef1.D(initialValue);
        // The tracker passes through p20.s before it is stored, and it can be replaced later
        // because the field is not final.
        this.tracker = p20.s(tracker);
        this.startOffset = startOffset;
        // lastTime starts at Long.MIN_VALUE, which is below any real long time value.
        this.lastTime = Long.MIN_VALUE;
        this.visibleState = ef1.D(Boolean.TRUE);
    }

    public final void finish() {
        this.visibleState.setValue(Boolean.FALSE);
        this.onFinished.a();
    }
}
