package unnamed;

/**
 * Drag handler that accumulates a pull offset, fires a haptic on crossing the threshold and
 * launches a new settle job on every event.
 */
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

    public OverscrollEffectLambda(Accumulator accumulator, ReadingBuilder readingBuilder, FlingTracker flingTracker, float f2, float f3, float f4, HapticsProvider hapticsProvider, TaskScope taskScope, StateCell mutableState, StateCell mutableState2, FloatHolder floatHolder, StateCell mutableState3, StateCell mutableState4, StateCell mutableState5, StateCell mutableState6, SpringPosition springPosition) {
        this.overscrollState = accumulator;
        this.dragSink = readingBuilder;
        this.flingTracker = flingTracker;
        this.scaleFactor = f2;
        this.maxOverscroll = f3;
        this.thresholdPx = f4;
        this.hapticFeedback = hapticsProvider;
        this.coroutineScope = taskScope;
        this.enabledState = mutableState;
        this.activeState = mutableState2;
        this.offsetAnimatable = floatHolder;
        this.overscrollingState = mutableState3;
        this.showIndicator = mutableState4;
        this.atThresholdState = mutableState5;
        this.jobState = mutableState6;
        this.animationSpec = springPosition;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        PointerRecord pointerRecord = (PointerRecord) object;
        float f2 = (Float) object2;
        long l2 = pointerRecord.position;
        boolean disabled = FlingState.readFlag(this.enabledState);
        VoidResult result = VoidResult.INSTANCE;
        // Acts only when the flag in enabledState reads false and activeState is true. In that
        // case the event is consumed.
        if (!disabled && (Boolean) this.activeState.getValue()) {
            pointerRecord.consume();
            Accumulator accumulator = this.overscrollState;
            boolean bl2 = accumulator.initialized;
            ReadingBuilder sink = this.dragSink;
            // The first event also records the previous sample, giving the tracker a start point
            // for the drag.
            if (!bl2) {
                sink.addPosition(pointerRecord.previousUptimeMillis, pointerRecord.previousPosition);
                accumulator.initialized = true;
            }
            sink.addPosition(pointerRecord.uptimeMillis, l2);
            this.flingTracker.lastPosition = l2;
            FloatHolder floatHolder = this.offsetAnimatable;
            float current = floatHolder.getFloatValue();
            // The offset grows by delta times scaleFactor and is capped above at maxOverscroll,
            // with no lower bound. Example: current -40, delta -10 and scale 0.5 give -45.
            float f3 = f2 * this.scaleFactor + current;
            float max = this.maxOverscroll;
            if (f3 > max) {
                f3 = max;
            }
            floatHolder.setFloatValue(f3);
            if (f3 < 0.0F && !(Boolean) this.overscrollingState.getValue()) {
                ((ValueListener) this.showIndicator.getValue()).invoke(Boolean.TRUE);
            }
            // Pulling to -thresholdPx or beyond fires the haptic once. Dropping back below resets
            // it for the next crossing.
            boolean bl = -f3 >= this.thresholdPx;
            StateCell mutableState = this.atThresholdState;
            if (bl && !(Boolean) mutableState.getValue()) {
                ((DefaultHaptics) this.hapticFeedback).perform(21);
                mutableState.setValue(Boolean.TRUE);
            } else if (!bl) {
                mutableState.setValue(Boolean.FALSE);
            }
            StateCell jobs = this.jobState;
            TaskHandle previousJob = (TaskHandle) jobs.getValue();
            // Each event starts a fresh OverscrollFling that is given the previous job's handle.
            // The new job then replaces the old one in jobState.
            OverscrollFling overscrollFling = new OverscrollFling(previousJob, this.animationSpec, f3, null);
            jobs.setValue(DemoUtils.launchAsync(this.coroutineScope, null, overscrollFling, 1));
        }
        return result;
    }
}
