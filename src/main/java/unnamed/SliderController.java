/*
 * Turns press, drag and release events on a slider track into a value in range units and into
 * animated press, stretch, scale, fade, position and end-bounce channels. startDrag must come
 * first: it stops earlier animations, clears the step state and sets tracking, which drag and
 * onRelease both require. drag maps the pointer pixel to a track fraction, stores it through
 * setFraction into progressState (calling onValueChanged), and moves positionSpring either
 * straight after the pointer or, in snap mode, by whole steps with a 100 ms step animator.
 * onRelease treats the gesture as a tap, settles on a step, or hands a fast continuous release to
 * a FlingFrameCallback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.Choreographer;
import android.view.animation.PathInterpolator;

/**
 * 滑块手势 + 运动一体化控制器。
 *
 * <p>内部用 {@link ScrollAnimations} 弹簧承载按压、形变、位置与末端回弹。
 *
 * <h2>输入协议</h2>
 * <ul>
 *     <li>{@link #startDrag(float)} 按下，传像素 x</li>
 *     <li>{@link #drag(float, float)} 拖动，传像素 x + 速度</li>
 *     <li>{@link #onRelease(float, float, float)} 抬起，传像素 x + 速度 + 交给惯性帧回调的参数</li>
 * </ul>
 *
 * <p>拖拽中位置由 {@link #positionSpring} 直接承载：连续模式跟随指针，离散模式整格 snap + 0.6 过冲。
 */
public final class SliderController {

    /** 按下时 stretch 弹簧的目标 */
    private static final float STRETCH_PRESS = 8f;
    /** stretch 弹簧的初始值，也是松手后的目标 */
    private static final float STRETCH_RELEASE_DEFAULT = 6f;
    /** 离散模式拖拽中超出整格部分的跟随比例 */
    private static final float OVERSHOOT_K = 0.6f;
    /** 离散模式换格动画时长 */
    private static final long STEP_DRAG_DURATION_MS = 100L;

    /** easeOut 插值（cubic-bezier(0, 0, 0.25, 1)） */
    public static final PathInterpolator easeOut = new PathInterpolator(0f, 0f, 0.25f, 1f);

    /**
     * range.d is the value at fraction 0 and range.e - range.d is the value span, so progressState
     * holds values in range units, not pixels.
     */
    public final zk range;
    /**
     * The field is what the step checks read; stepCount is computed from the same argument.
     */
    public final int sliderSteps;
    /**
     * Fractions are multiples of 1 / stepCount, e.g. sliderSteps 4 gives stepCount 5 and fractions
     * 0, 0.2 … 1; step indexes go through ef1.k with bounds 0 and stepCount, so index stepCount
     * stands for fraction 1.
     */
    public final int stepCount;
    /**
     * When this is not above 0, toFraction returns 0 for every value.
     */
    public final float trackRange;
    public final boolean snapToSteps;
    public final float speedFactor;

    public final ae1 progressState;
    public final iv1 onValueChanged;
    public final l7 onValueChangeFinished;
    public final n hapticFeedback;

    /**
     * Starts at 0 and is driven to 100 while pressed; pressAmount divides it by 100.
     */
    public final ScrollAnimations pressSpring = new ScrollAnimations(0f, 0f, new x1(this, (byte) 12), 2);
    public final ScrollAnimations stretchSpring = new ScrollAnimations(STRETCH_RELEASE_DEFAULT, 0f, null, 6);
    public final ScrollAnimations scaleSpring = new ScrollAnimations(0f, 0f, null, 6);
    /**
     * Rests at 100, goes to 0 while pressed and back to 100 in applyPressed.
     */
    public final ScrollAnimations fadeSpring = new ScrollAnimations(100f, 0f, null, 6);
    /**
     * Holds the thumb position in pixels along the track, from 0 to trackLength.
     */
    public final ScrollAnimations positionSpring = new ScrollAnimations(0f, 0f, null, 6);
    /**
     * Only used at the outer end of the track in continuous mode, seeded with the absolute drag
     * velocity.
     */
    public final ScrollAnimations flingSpring = new ScrollAnimations(0f, 0f, null, 6);

    /**
     * tracking is true from startDrag until release or endDrag; dragging turns true on the first
     * accepted drag call and is what tells a tap from a drag in onRelease.
     */
    public boolean tracking;
    public boolean dragging;
    /**
     * Set by applyPressed when the return of pressSpring to 0 is put off; consumePendingRelease
     * clears it and starts that return.
     */
    public boolean releasePending;
    /**
     * Not assigned here; while it is 0 or less, drag ignores input and valueToFraction falls back
     * to the stored fraction.
     */
    public float trackLength;
    public float pressPosition;

    public float currentValue;
    /**
     * Lets the end bounce fire once per arrival at the end; drag clears it as soon as the pointer
     * is back below trackLength.
     */
    public boolean hapticFired;

    /**
     * -1 means the snap drag has no anchor yet, so the next drag call picks one from
     * pressPosition.
     */
    public int stepIndex;
    /**
     * A pixel position: the anchor step index times the step size.
     */
    public float anchorValue;
    public float startOffset;
    public float dragDelta;
    public float animStart;
    /**
     * +1 or -1 for the last drag direction; a reversal of more than 0.5 px re-anchors on the
     * stored step.
     */
    public int direction;
    public float lastPosition;
    /**
     * Pixel target of the running step animation; NaN when there is none, and since NaN equals
     * nothing, the reuse check in drag fails until a target is set.
     */
    public float targetValue;

    /**
     * Set when a snap release arrives while a step animation still runs; cleared by resetState and
     * cancelAnimations.
     */
    public boolean deferredRelease;

    /**
     * positionAnimator moves the thumb after taps and snap releases, stepAnimator moves it between
     * steps during a snap drag, frameCallback runs a fling; cancelAnimations stops all three.
     */
    public ValueAnimator positionAnimator;
    public ValueAnimator stepAnimator;
    public FlingFrameCallback frameCallback;

    public SliderController(
            zk range,
            int sliderSteps,
            boolean snapToSteps,
            float speedFactor,
            float startValue,
            iv1 onValueChanged,
            l7 onValueChangeFinished,
            n hapticFeedback
    ) {
        this.range = range;
        this.sliderSteps = sliderSteps;
        this.snapToSteps = snapToSteps;
        this.speedFactor = speedFactor;
        this.onValueChanged = onValueChanged;
        this.onValueChangeFinished = onValueChangeFinished;
        this.hapticFeedback = hapticFeedback;
        this.stepCount = sliderSteps + 1;
        this.trackRange = range.e - range.d;
        this.currentValue = startValue;

        this.stepIndex = -1;
        // NaN keeps the reuse check in drag from matching before the first step animation.
        this.targetValue = Float.NaN;

        // progressState starts from ef1.n(startValue, range), while currentValue keeps startValue
        // as passed.
        float initValue = ((Number) ef1.n(startValue, range)).floatValue();
        this.progressState = new ae1(initValue);
    }

    // ==========================================================
    // 拖动相关
    // ==========================================================

    public final void startDrag(float pxX) {
        cancelAnimations();
        // Clearing the step fields makes the first drag of this gesture anchor again from the new
        // press position.
        resetState();
        tracking = true;
        dragging = false;
        releasePending = false;
        hapticFired = false;
        pressPosition = pxX;

        // 按压弹簧结束时回调 consumePendingRelease
        d3 onEnd = new d3(0, this, SliderController.class, "consumePendingRelease", "consumePendingRelease()V", 0, (byte) 6);
        // The press spring goes to 100 and, when it ends, calls consumePendingRelease, so a lift
        // that came too early is finished then.
        ScrollAnimations.animate(pressSpring, 100f, 0.5f, 0f, 0f, null, null, onEnd, 60);
        // The fourth argument is 1 / speedFactor; a speedFactor of 0 gives Infinity here.
        ScrollAnimations.animate(stretchSpring, STRETCH_PRESS, 0.5f, 0.3f, 1f / speedFactor, null, null, null, 112);
        ScrollAnimations.animate(scaleSpring, 100f, 0.3f, 0f, 0f, null, null, null, 124);
        // Jumping to 100 first makes the fade always start from full, even if a release fade was
        // midway.
        fadeSpring.jumpTo(100f);
        ScrollAnimations.animate(fadeSpring, 0f, 0.5f, 0f, 0f, null, null, null, 124);
    }

    public final void drag(float pxX, float vxPx) {
        if (!tracking || trackLength <= 0f) return;
        dragging = true;
        float coercedPx = ef1.j(pxX, 0f, trackLength);

        if (snapToSteps) {
            // E.g. trackLength 500 and stepCount 5 give a step size of 100 px.
            float stepSize = trackLength / stepCount;

            if (stepIndex < 0) {
                // First drag of the gesture: the start step comes from the press position, e.g.
                // step 2 on a 100 px step gives an anchor of 200 px.
                int startStep = toStep(valueToFraction(pressPosition));
                stepIndex = startStep;
                anchorValue = startStep * stepSize;
                setFraction((float) startStep / stepCount, true, false);
                // 位置直接跳到起始格
                positionSpring.jumpTo(anchorValue);
                direction = coercedPx < anchorValue ? -1 : 1;
                lastPosition = coercedPx;
            } else {
                int newDirSign = 0;
                // A 0.5 px dead zone so that jitter does not count as a direction change.
                if (coercedPx > lastPosition + 0.5f) newDirSign = 1;
                else if (coercedPx < lastPosition - 0.5f) newDirSign = -1;
                // On a reversal the anchor moves to the step currently stored in progressState and
                // any step animation is cancelled, so the new direction counts whole steps from
                // there.
                if (newDirSign != 0 && newDirSign == -direction) {
                    direction = newDirSign;
                    int realStep = toStep(currentFraction());
                    if (stepIndex != realStep) {
                        stepIndex = realStep;
                        anchorValue = realStep * stepSize;
                        startOffset = 0f;
                    }
                    if (stepAnimator != null) stepAnimator.cancel();
                }
                dragDelta = coercedPx - anchorValue;
                // Biasing 0.1 px away from zero before truncation lets a delta just short of a
                // step boundary count: with 100 px steps, 99.95 becomes 100.05 and gives offset 1,
                // and -150 becomes -150.1 and gives -1.
                float biased = dragDelta >= 0f ? dragDelta + 0.1f : dragDelta - 0.1f;
                int offset = (int) (biased / stepSize);
                float offsetPx = offset * stepSize;
                int newStepIndex = ef1.k(stepIndex + offset, 0, stepCount);

                // Same step as the stored value: the thumb follows the pointer with 0.6 overshoot
                // past the whole steps, e.g. anchor 200, delta 40, offset 0 gives 224; a running
                // step animation keeps control meanwhile.
                if (newStepIndex == toStep(currentFraction())) {
                    if (stepAnimator == null || !stepAnimator.isRunning()) {
                        float followPx = anchorValue + offsetPx + (dragDelta - offsetPx) * OVERSHOOT_K;
                        positionSpring.jumpTo(ef1.j(followPx, 0f, trackLength));
                    }
                } else {
                    float targetStepPx = anchorValue + offsetPx;
                    if (positionSpring.value.g() != targetStepPx) {
                        // A running animation already heading for the same target is kept, so
                        // repeated drag events do not restart it.
                        boolean reuseAnimation = stepAnimator != null
                                && stepAnimator.isRunning()
                                && targetValue == targetStepPx;
                        if (!reuseAnimation) {
                            if (stepAnimator != null) stepAnimator.cancel();
                            animStart = anchorValue;
                            targetValue = targetStepPx;
                            // Animates an offset from startOffset to the target minus animStart
                            // over 100 ms with easeOut; kz and StepAnimatorListener receive this
                            // controller.
                            ValueAnimator animator = ValueAnimator.ofFloat(
                                    startOffset,
                                    targetStepPx - animStart
                            );
                            animator.setDuration(STEP_DRAG_DURATION_MS);
                            animator.setInterpolator(easeOut);
                            animator.addUpdateListener(new kz(this, (byte) 0));
                            animator.addListener(new StepAnimatorListener(this));
                            animator.start();
                            stepAnimator = animator;
                        }
                    }
                }
                lastPosition = coercedPx;
            }
        } else {
            // 连续模式：positionSpring 跟随指针
            setFraction(coercedPx / trackLength, true, false);
            // The fourth argument grows with the track: 0.5 for a 500 px track.
            float period = trackLength / 1000f;
            ScrollAnimations.animate(positionSpring, coercedPx, 0.15f, 0f, period, null, null, null, 116);
        }

        if (coercedPx < trackLength) hapticFired = false;

        // 连续模式拖到末端且仍向外拖动时，以速度触发 flingSpring 回弹
        if (!snapToSteps && coercedPx >= trackLength && vxPx > 0 && !hapticFired) {
            hapticFired = true;
            float seedScale = Math.abs(vxPx);
            ScrollAnimations.animate(flingSpring, 0f, 0.6f, 0f, 0f, seedScale, null, null, 108);
        }
    }

    public final void onRelease(float pxX, float vxPx, float triggerDistance) {
        if (!tracking) return;
        // Runs first so the press deformation is released for taps and drags alike.
        applyPressed();
        tracking = false;
        boolean wasDragging = dragging;

        if (!wasDragging) {
            float fraction = valueToFraction(pxX);
            // E.g. stepCount 5 and step index 3 give fraction 0.6.
            if (sliderSteps > 0 || snapToSteps) {
                int idx = toStep(fraction);
                fraction = (float) idx / stepCount;
            }

            if (snapToSteps) {
                setFraction(fraction, true, false);
                animateTo(fraction * trackLength, 200L);
            } else {
                // setFraction is not called on this path; the fraction goes to the el callback
                // with this controller, and the end haptic plays only when a tap lands on 0 or 1
                // and changes the fraction.
                if (fraction != currentFraction()) {
                    if (fraction == 0f || fraction == 1f) {
                        hapticFeedback.g(Integer.valueOf(306), Boolean.FALSE);
                    }
                }
                float targetPx = fraction * trackLength;
                ScrollAnimations.animate(positionSpring, targetPx, 0.3f, 0f, 0f, null,
                        new lz(this, (byte) 0),
                        new el(this, fraction, (byte) 1),
                        28);
            }
            return;
        }

        dragging = false;

        if (snapToSteps) {
            // 换格动画仍在进行：记下待处理的松手
            if (stepAnimator != null && stepAnimator.isRunning()) {
                // Returns before resetState, so the anchor and step fields stay as they are.
                deferredRelease = true;
                return;
            }
            float stepSize = trackLength / stepCount;
            float clampPx = ef1.j(pxX, 0f, trackLength);
            float currentPx = currentFraction() * trackLength;
            // Whole steps between the release point and the stored value's pixel, truncated toward
            // zero: with 100 px steps and the value at 200 px, a release at 290 gives 0, at 310
            // gives 1.
            int offset = (int) ((clampPx - currentPx) / stepSize);
            int nextIndex = ef1.k(toStep(currentFraction()) + offset, 0, stepCount);
            animateToStep(nextIndex);
            // resetState cancels only stepAnimator, so the settle animation started by
            // animateToStep keeps running.
            resetState();
        } else {
            float clampPx = ef1.j(pxX, 0f, trackLength);
            positionSpring.jumpTo(clampPx);
            setFraction(valueToFraction(pxX), true, false);

            // 速度足够时交给逐帧惯性回调，否则直接结束
            if (Math.abs(vxPx) >= 100f) {
                float clampV = ef1.j(vxPx, -8000f, 8000f);
                nk1 velocity = new nk1();
                velocity.d = clampV;
                nk1 position = new nk1();
                position.d = positionSpring.value.g();
                Choreographer choreographer = Choreographer.getInstance();
                frameCallback = new FlingFrameCallback(velocity, triggerDistance, position, this, choreographer);
                choreographer.postFrameCallback(frameCallback);
            } else {
                onValueChangeFinished.a();
            }
        }
    }

    // ==========================================================
    // 形变恢复
    // ==========================================================

    public final void applyPressed() {
        // When pressSpring.animation.e is set and the press value is under 50, the return to 0 is
        // left to consumePendingRelease; otherwise it starts now.
        boolean doneDown = pressSpring.animation.e && pressAmount() < 0.5f;
        if (doneDown) {
            releasePending = true;
        } else {
            releasePending = false;
            ScrollAnimations.animate(pressSpring, 0f, 0.5f, 0f, 0f, null, null, null, 124);
        }
        // Stretch, scale and fade return to rest whichever branch ran.
        ScrollAnimations.animate(stretchSpring, STRETCH_RELEASE_DEFAULT, 0.5f, 0f, 1f / speedFactor, null, null, null, 116);
        ScrollAnimations.animate(scaleSpring, 0f, 0.3f, 0f, 0f, null, null, null, 124);
        ScrollAnimations.animate(fadeSpring, 100f, 0.3f, 0f, 0f, null, null, null, 124);
    }

    public final void consumePendingRelease() {
        // Called when the press spring ends: a release that applyPressed left pending returns the
        // press to 0 now.
        if (!releasePending) return;
        releasePending = false;
        ScrollAnimations.animate(pressSpring, 0f, 0.5f, 0f, 0f, null, null, null, 124);
    }

    // ==========================================================
    // 状态机辅助
    // ==========================================================

    public final void resetState() {
        // Leaves tracking, dragging and positionAnimator untouched.
        deferredRelease = false;
        if (stepAnimator != null) stepAnimator.cancel();
        stepIndex = -1;
        anchorValue = 0f;
        direction = 0;
        dragDelta = 0f;
        startOffset = 0f;
        animStart = 0f;
        targetValue = Float.NaN;
        lastPosition = 0f;
    }

    // ==========================================================
    // 数值读取
    // ==========================================================

    public final float pressAmount() {
        // E.g. a press value of 37 gives 0.37.
        return ef1.j(pressSpring.value.g() / 100f, 0f, 1f);
    }

    public final float currentFraction() {
        return toFraction(progressState.g());
    }

    // ==========================================================
    // 浮点 ↔ value 转换
    // ==========================================================

    public final int toStep(float fraction) {
        int seg = stepCount;
        return ef1.k(q11.C(fraction * seg), 0, seg);
    }

    public final float toFraction(float value) {
        // Written as !(trackRange > 0f) so a NaN span also returns 0.
        if (!(trackRange > 0f)) return 0f;
        // E.g. range.d 0, range.e 10 and value 3 give 0.3.
        return ef1.j((value - range.d) / trackRange, 0f, 1f);
    }

    public final float valueToFraction(float px) {
        if (!(trackLength > 0f)) return currentFraction();
        return ef1.j(px / trackLength, 0f, 1f);
    }

    public final void setFraction(float fraction, boolean isAnimating, boolean shouldGapSnap) {
        float coercedFraction = ef1.j(fraction, 0f, 1f);

        if (sliderSteps > 0 || snapToSteps) {
            // shouldGapSnap truncates instead of using toStep: 0.59 × 5 = 2.95 becomes step 2,
            // fraction 0.4; every call here passes false.
            int tickVal = shouldGapSnap
                    ? (int) (coercedFraction * stepCount)
                    : toStep(coercedFraction);
            coercedFraction = (float) tickVal / stepCount;
        }

        // E.g. range.d 0, range.e 10 and fraction 0.4 give 4.
        float value = coercedFraction * trackRange + range.d;
        // Listener and haptics run only on a change, so repeated drags inside one step stay
        // silent.
        if (progressState.g() != value) {
            progressState.h(value);
            onValueChanged.j(value);

            // Haptic code 306 at either end, 308 for snap mode, 305 for continuous dragging; the
            // second argument is snapToSteps.
            if (isAnimating && (snapToSteps || dragging || coercedFraction == 0f || coercedFraction == 1f)) {
                Integer hapticType = (coercedFraction == 0f || coercedFraction == 1f)
                        ? Integer.valueOf(306)
                        : (snapToSteps ? Integer.valueOf(308) : Integer.valueOf(305));
                hapticFeedback.g(hapticType, Boolean.valueOf(snapToSteps));
            }
        }
    }

    public final void snapTo(float value) {
        endDrag();
        float fraction = toFraction(value);
        if (sliderSteps > 0 || snapToSteps) {
            fraction = (float) toStep(fraction) / stepCount;
        }
        // The value is stored, the thumb jumps to it and the change is reported as finished at
        // once, with no animation.
        setFraction(fraction, true, false);
        float target = currentFraction() * trackLength;
        positionSpring.jumpTo(target);
        onValueChangeFinished.a();
    }

    public final void animateToStep(int targetStepIndex) {
        // isAnimating is false, so no haptic plays for this step change.
        setFraction((float) targetStepIndex / stepCount, false, false);
        float endPx = currentFraction() * trackLength;
        float dist = Math.abs(positionSpring.value.g() - endPx);

        // Under half a pixel away the thumb jumps and finishing is reported at once; otherwise a
        // 150 ms animation runs.
        if (dist < 0.5f) {
            positionSpring.jumpTo(endPx);
            onValueChangeFinished.a();
        } else {
            animateTo(endPx, 150L);
        }
    }

    public final void animateTo(float px, long duration) {
        if (positionAnimator != null) positionAnimator.cancel();
        // Starts from the current position value, so an interrupted animation carries on without a
        // jump.
        ValueAnimator a = ValueAnimator.ofFloat(positionSpring.value.g(), px);
        a.setDuration(duration);
        a.addUpdateListener(new kz(this, (byte) 1));
        a.addListener(new PositionAnimatorListener(this));
        a.start();
        positionAnimator = a;
    }

    public final void endDrag() {
        // The deformation is released only when a gesture was still active.
        if (tracking) applyPressed();
        tracking = false;
        dragging = false;
        deferredRelease = false;
        cancelAnimations();
        resetState();
    }

    public final void cancelAnimations() {
        deferredRelease = false;
        if (positionAnimator != null) { positionAnimator.cancel(); }
        if (stepAnimator != null) { stepAnimator.cancel(); }
        positionSpring.stop();
        // Removing the fling callback ends an inertia run started in onRelease.
        if (frameCallback != null) Choreographer.getInstance().removeFrameCallback(frameCallback);
        frameCallback = null;
    }
}
