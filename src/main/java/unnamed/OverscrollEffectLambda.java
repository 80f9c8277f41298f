/*
 * Drag handler for a pull gesture. For each pointer move it records the position for fling
 * tracking and moves an offset that is capped at a maximum. It also shows an indicator when the
 * offset first goes negative, fires a haptic once per crossing of a threshold, and launches a new
 * animation job with the resulting offset. All of this runs only when FlingState.readFlag on the
 * enabled state returns false and the active state is true; otherwise the event is not consumed.
 * The job state holds the latest launched task, which is handed to the next one.
 */
package unnamed;

public final class OverscrollEffectLambda implements Callback2 {
    public final Accumulator overscrollState;
    public final ReadingBuilder dragSink;
    public final FlingTracker flingTracker;
    public final float scaleFactor;
    public final float maxOverscroll;
    public final float thresholdPx;
    public final HapticsProvider hapticFeedback;
    public final TaskScope coroutineScope;
    public final StateCell enabledState;
    public final StateCell activeState;
    public final FloatHolder offsetAnimatable;
    public final StateCell overscrollingState;
    public final StateCell showIndicator;
    public final StateCell atThresholdState;
    public final StateCell jobState;
    public final SpringPosition animationSpec;

    public OverscrollEffectLambda(Accumulator overscrollState, ReadingBuilder dragSink, FlingTracker flingTracker, float scaleFactor, float maxOverscroll, float thresholdPx, HapticsProvider hapticFeedback, TaskScope coroutineScope, StateCell enabledState, StateCell activeState, FloatHolder offsetAnimatable, StateCell overscrollingState, StateCell showIndicator, StateCell atThresholdState, StateCell jobState, SpringPosition animationSpec) {
        this.overscrollState = overscrollState;
        this.dragSink = dragSink;
        this.flingTracker = flingTracker;
        this.scaleFactor = scaleFactor;
        this.maxOverscroll = maxOverscroll;
        this.thresholdPx = thresholdPx;
        this.hapticFeedback = hapticFeedback;
        this.coroutineScope = coroutineScope;
        this.enabledState = enabledState;
        this.activeState = activeState;
        this.offsetAnimatable = offsetAnimatable;
        this.overscrollingState = overscrollingState;
        this.showIndicator = showIndicator;
        this.atThresholdState = atThresholdState;
        this.jobState = jobState;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke(Object pointerArg, Object deltaArg) {
        PointerRecord pointerRecord = (PointerRecord) pointerArg;
        float delta = (Float) deltaArg;
        long position = pointerRecord.position;
        boolean disabled = FlingState.readFlag(this.enabledState);
        VoidResult result = VoidResult.INSTANCE;
        if (!disabled && (Boolean) this.activeState.getValue()) {
            pointerRecord.consume();
            Accumulator accumulator = this.overscrollState;
            boolean initialized = accumulator.initialized;
            ReadingBuilder sink = this.dragSink;
            // While the accumulator flag is still false, the previous sample is added once before
            // the current one, so the sink starts with two points.
            if (!initialized) {
                sink.addPosition(pointerRecord.previousUptimeMillis, pointerRecord.previousPosition);
                accumulator.initialized = true;
            }
            sink.addPosition(pointerRecord.uptimeMillis, position);
            this.flingTracker.lastPosition = position;
            FloatHolder floatHolder = this.offsetAnimatable;
            float current = floatHolder.getFloatValue();
            // Example: current -10, delta -6 and scaleFactor 0.5 give -13. With maxOverscroll 0, a
            // delta of +30 gives 5, which is capped to 0. There is no lower bound.
            float offset = delta * this.scaleFactor + current;
            float max = this.maxOverscroll;
            if (offset > max) {
                offset = max;
            }
            floatHolder.setFloatValue(offset);
            // The indicator is told to show only while overscrollingState is false.
            if (offset < 0.0F && !(Boolean) this.overscrollingState.getValue()) {
                ((ValueListener) this.showIndicator.getValue()).invoke(Boolean.TRUE);
            }
            // Example: thresholdPx 100 and offset -120 give 120 >= 100, so the threshold counts as
            // reached.
            boolean atThreshold = -offset >= this.thresholdPx;
            StateCell mutableState = this.atThresholdState;
            // The haptic fires only on the change from below to at-threshold. Falling back below
            // resets the flag, so the next crossing fires again.
            if (atThreshold && !(Boolean) mutableState.getValue()) {
                ((DefaultHaptics) this.hapticFeedback).perform(21);
                mutableState.setValue(Boolean.TRUE);
            } else if (!atThreshold) {
                mutableState.setValue(Boolean.FALSE);
            }
            StateCell jobs = this.jobState;
            TaskHandle previousJob = (TaskHandle) jobs.getValue();
            // Each move replaces the stored job with a new one built from the previous job, the
            // spring spec and the new offset.
            OverscrollFling overscrollFling = new OverscrollFling(previousJob, this.animationSpec, offset, null);
            jobs.setValue(DemoUtils.launchAsync(this.coroutineScope, null, overscrollFling, 1));
        }
        return result;
    }
}
