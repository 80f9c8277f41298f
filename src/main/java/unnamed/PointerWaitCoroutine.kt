package unnamed

/**
 * The `PointerWaitCoroutine` class is a restricted coroutine with two variants: one waits for a
 * drag to start and reports drag, up or cancel; the other waits for a press that comes at least
 * 40 ms after a given one.
 *
 * This class extends the `RestrictedSuspendFunction` class and implements the `Function2` interface.
 */
class PointerWaitCoroutine : RestrictedSuspendFunction, Function2<Any?, Any?, Any?> {

    /**
     * started marks a resume rather than a fresh start in both variants.
     */
    var started: Boolean = false
    var scope: Any? = null
    val variant: Byte
    /**
     * Variant 0 keeps its duration here; variant 1 keeps its deadline here while suspended.
     */
    var timeLimit: Long = 0
    val argument: Any?

    /**
     * Constructs a new `PointerWaitCoroutine` that waits for a drag to start.
     *
     * @param duration The value passed on to the drag wait.
     * @param context The position that the drag callback fills in.
     */
    constructor(duration: Long, context: PositionRef, completion: Continuation<Any?>?) : super(completion) {
        variant = 0
        timeLimit = duration
        argument = context
    }

    /**
     * Constructs a new PointerWaitCoroutine that waits for a later press than the given one.
     *
     * @param pointer The earlier press.
     * @param completion The completion callback for the coroutine.
     */
    constructor(pointer: PointerRecord, completion: Continuation<Any?>?) : super(completion) {
        variant = 1
        argument = pointer
    }

    /**
     * Invokes the function with the provided parameters.
     *
     * @param p1 the DragVec scope
     * @param p2 the continuation
     * @return the result of the function invocation
     * @suppress used for internal implementation only
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as DragVec
        val continuation = p2 as Continuation<*>?
        return (create(continuation, scope) as PointerWaitCoroutine).invokeSuspend(Unit)
    }

    /**
     * Creates a new instance of the PointerWaitCoroutine class.
     *
     * @param completion The continuation to be resumed when the coroutine completes.
     * @param value The scope for the coroutine.
     * @return A new instance of the PointerWaitCoroutine class.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return if (variant.toInt() == 0) {
            // Each variant copies its own arguments, so every invoke runs a separate instance.
            val copy = PointerWaitCoroutine(timeLimit, argument as PositionRef, completion as Continuation<Any?>?)
            copy.scope = value
            copy
        } else {
            val copy = PointerWaitCoroutine(argument as PointerRecord, completion as Continuation<Any?>?)
            copy.scope = value
            copy
        }
    }

    /**
     * Invokes the suspension function.
     *
     * @param result The result of the previous invocation.
     * @return The result of the current invocation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (variant.toInt() == 0) {
            val slopPosition = argument as PositionRef
            val scope: DragVec
            var outcome = result
            if (started) {
                scope = this.scope as DragVec
                throwIfFailure(result)
            } else {
                throwIfFailure(result)
                scope = this.scope as DragVec
                val duration = timeLimit
                val callback = SlopCallback(slopPosition, 23)
                this.scope = scope
                // started is set before the call so that the resume goes straight to the result
                // check.
                started = true
                val change = awaitDragStart(scope, duration, callback, this)
                if (change === suspended) {
                    return suspended
                }
                outcome = change
            }
            // a drag needs both a change and a specified slop position
            return if (outcome as PointerRecord? != null && (slopPosition.packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                PointerWaitResult.Drag
            } else {
                // Without a drag, the last change decides the outcome: a release is consumed and
                // reported as Up, and anything else is reported as Cancel.
                val last = lastElement(scope.node.currentEvent.changes) as PointerRecord
                if (PointerIds.changedToUp(last)) {
                    // The release is consumed so other handlers do not also act on it.
                    last.consume()
                    PointerWaitResult.Up
                } else {
                    PointerWaitResult.Cancel
                }
            }
        } else {
            val deadline: Long
            val scope: DragVec
            if (started) {
                deadline = timeLimit
                scope = this.scope as DragVec
                throwIfFailure(result)
                val change = result as PointerRecord
                // On resume, a press at or after the deadline ends the wait; an earlier press
                // loops again.
                if (change.uptime >= deadline) {
                    return change
                }
            } else {
                throwIfFailure(result)
                scope = this.scope as DragVec
                val uptime = (argument as PointerRecord).uptime
                scope.viewConfiguration()
                // For an earlier press at uptime 1000, presses before 1040 are skipped and one at
                // 1040 is returned.
                deadline = 40L + uptime
            }
            var change: PointerRecord
            do {
                this.scope = scope
                // The deadline is stored here because the resume reads it back from timeLimit.
                timeLimit = deadline
                started = true
                val next = awaitPressDefault(scope, this, 3)
                if (next === suspended) {
                    return suspended
                }
                change = next as PointerRecord
            } while (change.uptime < deadline)
            return change
        }
    }
}
