package unnamed

import android.view.MotionEvent
import android.view.VelocityTracker

/**
 * Runs one drag gesture: waits for a press, feeds a [VelocityTracker] with horizontal
 * positions mapped onto the track, forwards screen positions to the [DragController]
 * and flings or settles the controller once the pointer is released.
 *
 * @property controller the DragController instance.
 * @property coordinatesState the holder for the layout coordinates used when no motion event is available.
 * @property trackLength the length of the track in pixels.
 * @property maxValue the upper bound that track positions are mapped onto.
 * @property draggingState the holder for the dragging state.
 * @param completion the continuation for the coroutine.
 */
class DragGestureCoroutine(
    val controller: DragController,
    val coordinatesState: StateHolder,
    val trackLength: Float,
    val maxValue: Float,
    val draggingState: StateHolder,
    completion: Continuation<Any?>?
) : RestrictedSuspendFunction(completion), Function2<Any?, Any?, Any?> {

    /**
     * These fields keep the locals across suspensions; each is written just before `label` changes
     * and read back in the 2, 3 branch.
     */
    lateinit var down: PointerRecord
    lateinit var tracker: VelocityTracker
    var dragStarted: Boolean = false
    /**
     * slopPassed and finished are used as flags, where 0 means no and 1 means yes.
     */
    var slopPassed: Int = 0
    var finished: Int = 0
    /**
     * 0 is a fresh start, 1 a resume with the press, 2 a resume with an Initial-pass event and 3 a
     * resume with a Final-pass event; any other value throws.
     */
    var label: Byte = 0
    var scope: Any? = null

    /**
     * Creates a copy bound to the given scope and runs it.
     *
     * @param p1 the DragVec scope.
     * @param p2 the continuation of the coroutine.
     * @return The result of the invocation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as DragVec
        // Each invoke runs a fresh copy, so the fields of this instance are never advanced by
        // invoke.
        return (create(p2 as Continuation<*>?, scope) as DragGestureCoroutine).invokeSuspend(Unit)
    }

    /**
     * Creates a new instance of the DragGestureCoroutine with the same parameters.
     *
     * @param completion the continuation for the coroutine.
     * @param value the scope for the coroutine.
     * @return the created DragGestureCoroutine instance.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val copy = DragGestureCoroutine(controller, coordinatesState, trackLength, maxValue, draggingState, completion as Continuation<Any?>?)
        // The scope is kept in a field because invokeSuspend reads it from there on every resume.
        copy.scope = value
        return copy
    }

    /**
     * Resumes the gesture state machine.
     *
     * @param result the result of the last suspension.
     * @return The result of the invocation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope as DragVec
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var down: PointerRecord
        var tracker: VelocityTracker
        var dragStarted: Boolean
        var slopPassed: Int
        var finished: Int
        // 0: handle an Initial-pass event, 1: wait for the next event, 2: check the Final pass
        var step: Int
        var event: Any?
        when (label.toInt()) {
            0, 1 -> {
                val pressResult: Any?
                if (label.toInt() == 0) {
                    throwIfFailure(result)
                    this.scope = scope
                    // The label is set before the call so that, if awaitPress suspends, the resume
                    // takes the else branch with the press as its result.
                    label = 1
                    pressResult = awaitPress(scope, false, PointerPass.Initial, this)
                    if (pressResult === suspended) {
                        return suspended
                    }
                } else {
                    throwIfFailure(result)
                    pressResult = result
                }
                down = pressResult as PointerRecord
                tracker = VelocityTracker.obtain()
                // If there is neither a motion event nor attached coordinates, the gesture ends
                // here, before draggingState is set and without a session.
                val start = currentOffset(coordinatesState, scope.node.currentEvent, down.position)
                if (start == null) {
                    tracker.recycle()
                    return Unit
                }
                val packed = start.packedValue
                // An Offset holds x as float bits in the high 32 bits and y in the low 32 bits.
                val startX = Float.fromBits((packed shr 32).toInt())
                val startY = Float.fromBits((packed and 0xffffffffL).toInt())
                val session = controller.session
                // A session starts only when no animation is running and the session is idle.
                // Otherwise the pointer is still followed but nothing is moved, consumed or
                // settled.
                if (!controller.animation.state.isRunning && session.phase == DragPhase.Idle) {
                    controller.pendingTarget = null
                    val value = controller.currentValue.floatValue()
                    session.position.set(value)
                    session.velocity.set(0.0f)
                    session.startValue = value
                    session.startX = startX
                    session.startY = startY
                    session.moved = false
                    session.phase = DragPhase.Drag
                    controller.pressScale.snapTo(1.0f)
                    dragStarted = true
                } else {
                    dragStarted = false
                }
                if (dragStarted) {
                    // The first sample uses the press x so the fling velocity includes the motion
                    // from the press onward.
                    addAdjustedMovement(
                        scope, trackLength, maxValue, tracker, scope.node.currentEvent,
                        Float.fromBits((down.position shr 32).toInt())
                    )
                }
                // From here on, every exit sets draggingState back to false, including exits by
                // exception.
                draggingState.value = true
                finished = 0
                slopPassed = 0
                step = 1
                event = null
            }
            2, 3 -> {
                finished = this.finished
                slopPassed = this.slopPassed
                dragStarted = this.dragStarted
                tracker = this.tracker
                down = this.down
                // Label 2 resumes with an Initial-pass event (step 0), and label 3 resumes with a
                // Final-pass event (step 2).
                step = if (label.toInt() == 2) 0 else 2
                event = result
            }
            else -> {
                throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            // At step 1 the result is the press, which has already been checked.
            if (step != 1) {
                throwIfFailure(result)
            }
            loop@ while (true) {
                when (step) {
                    1 -> {
                        this.scope = scope
                        this.down = down
                        this.tracker = tracker
                        this.dragStarted = dragStarted
                        this.slopPassed = slopPassed
                        this.finished = finished
                        label = 2
                        event = scope.awaitEvent(PointerPass.Initial, this)
                        if (event === suspended) {
                            return suspended
                        }
                        step = 0
                    }
                    0 -> {
                        val pointerEvent = event as PointerEventHolder
                        if (isGestureEnded(pointerEvent)) {
                            break@loop
                        }
                        // The gesture ends once the pressed pointer is missing from the event.
                        val change = pointerEvent.changes.firstOrNull { samePointerId(it.id, down.id) } ?: break@loop
                        val pressed = change.pressed
                        val position = change.position
                        // A change that another handler consumed in the Initial pass ends the
                        // gesture.
                        if (change.isConsumed()) {
                            break@loop
                        }
                        val screen = currentOffset(coordinatesState, pointerEvent, position) ?: break@loop
                        val packed = screen.packedValue
                        if (dragStarted) {
                            // Slop is measured from the press in local coordinates and only for a
                            // started drag; once passed, it is never reset.
                            val distance = Offset.distance(Offset.minus(position, down.position))
                            val touchSlop = scope.viewConfiguration().touchSlop()
                            if (distance > touchSlop) {
                                slopPassed = 1
                            }
                        }
                        if (slopPassed != 0) {
                            // Changes are consumed only after slop, so movement below slop stays
                            // available to other handlers.
                            change.consume()
                            if (pressed) {
                                addAdjustedMovement(
                                    scope, trackLength, maxValue, tracker, pointerEvent,
                                    Float.fromBits((position shr 32).toInt())
                                )
                                // The controller gets screen coordinates, while the tracker gets x
                                // mapped onto the track.
                                controller.dragTo(
                                    Float.fromBits((packed shr 32).toInt()),
                                    Float.fromBits((packed and 0xffffffffL).toInt())
                                )
                            }
                        }
                        if (!pressed) {
                            if (slopPassed != 0) {
                                // Velocity is per 1000 ms and capped at 12000 in magnitude. The
                                // tracked x is in 0..maxValue units, and y is always 0 in the
                                // samples, so yVelocity is 0.
                                tracker.computeCurrentVelocity(1000, 12000.0f)
                                controller.fling(tracker.xVelocity, tracker.yVelocity)
                            } else if (dragStarted) {
                                controller.pendingTarget = null
                                controller.animateTo(controller.target)
                            }
                            // This flag keeps the exit code from starting a second settle
                            // animation.
                            finished = 1
                            break@loop
                        }
                        // Before slop, the Final pass is also checked so another handler consuming
                        // this pointer takes over. After slop, only the Initial pass is awaited.
                        if (slopPassed == 0) {
                            this.scope = scope
                            this.down = down
                            this.tracker = tracker
                            this.dragStarted = dragStarted
                            this.slopPassed = slopPassed
                            this.finished = finished
                            label = 3
                            event = scope.awaitEvent(PointerPass.Final, this)
                            if (event === suspended) {
                                return suspended
                            }
                            step = 2
                        } else {
                            step = 1
                        }
                    }
                    else -> {
                        // stop once another handler consumed this pointer in the Final pass
                        val changes = (event as PointerEventHolder).changes
                        if (changes.any { samePointerId(it.id, down.id) && it.isConsumed() }) {
                            break@loop
                        }
                        step = 1
                    }
                }
            }
        } catch (e: Throwable) {
            // This runs the same cleanup as the normal exit, so a cancellation also clears the
            // dragging state, settles an unfinished drag and recycles the tracker.
            draggingState.value = false
            if (finished == 0 && dragStarted) {
                controller.pendingTarget = null
                controller.animateTo(controller.target)
            }
            tracker.recycle()
            throw e
        }
        draggingState.value = false
        if (finished == 0 && dragStarted) {
            controller.pendingTarget = null
            controller.animateTo(controller.target)
        }
        tracker.recycle()
        return Unit
    }

    companion object {
        /**
         * Returns the pointer position on screen, taken from the raw motion event when there is
         * one, else from the attached coordinates in the holder, else null.
         *
         * @param holder        The holder for the layout coordinates.
         * @param pointerEvent  The current pointer event.
         * @param adjustedEventTime  The local position to convert when no motion event is available.
         */
        fun currentOffset(
            holder: StateHolder,
            pointerEvent: PointerEventHolder,
            adjustedEventTime: Long): Offset? {

            // Raw coordinates are already on screen, so no conversion is needed when there is an
            // event.
            val event = pointerEvent.motionEvent()

            return when {
                event != null -> Offset(
                    (event.rawY.toRawBits().toLong() and 0xffffffffL) or (event.rawX.toRawBits().toLong() shl 32)
                )
                else -> {
                    val scrollable = holder.value as Scrollable?
                    when {
                        scrollable != null && scrollable.isAttached() -> Offset(scrollable.toScreen(adjustedEventTime))

                        else -> null
                    }
                }
            }
        }

        /**
         * Adds a copy of the pointer's motion event to the velocity tracker, with its x replaced
         * by the position on the track mapped onto 0..multiplier.
         */
        fun addAdjustedMovement(
            scope: DragVec,
            size: Float,
            multiplier: Float,
            velocityTracker: VelocityTracker,
            pointerEvent: PointerEventHolder,
            adjustedEventTime: Float) {
            // Nothing is added without a motion event.
            val event = pointerEvent.motionEvent() ?: return

            // A copy is used so the shared event keeps its location; the copy is always recycled.
            val tmpEvent = MotionEvent.obtainNoHistory(event)
            try {
                // The track is centred in the node width, held in the high 32 bits. For a node of
                // 400, size 300 and multiplier 100, the offset is 50, x = 200 maps to 50, and x =
                // 20 maps below 0 and is clamped to 0.
                val positionOffsetX = ((scope.node.size shr 32).toInt() - size) / 2f
                val adjustedProgress =
                    coerceInFloat(((adjustedEventTime - positionOffsetX) / size) * multiplier, 0f, multiplier)
                // y is set to 0 so only horizontal motion gives velocity.
                tmpEvent.setLocation(adjustedProgress, 0f)
                velocityTracker.addMovement(tmpEvent)
            } finally {
                tmpEvent.recycle()
            }
        }
    }
}
