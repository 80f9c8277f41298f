package unnamed

import java.util.concurrent.CancellationException

/**
 * AnimateOffsetCoroutine runs a decay animation for the given velocity and returns the
 * velocity left when it ends.
 *
 * @param targetOffset The starting velocity; values with magnitude up to 1 are returned unchanged.
 * @param scrollState The state that provides the decay specification.
 * @param decay The target that the animation steps are applied to.
 * @param continuation The continuation for the coroutine.
 */
class AnimateOffsetCoroutine(val targetOffset: Float, val scrollState: ScrollState, val decay: FrameClock, continuation: Continuation<Any?>?) :
    BaseSuspendFunction(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * These are stored so a resume after the decay can still read the position.
     */
    lateinit var position: SpringPosition
    lateinit var animation: AnimState
    var started: Boolean = false

    /**
     * Invokes the animation operation.
     *
     * @param p1 The coroutine scope.
     * @param p2 The continuation.
     * @return The result of the invocation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>?, scope) as AnimateOffsetCoroutine).invokeSuspend(Unit)
    }

    /**
     * Creates a new instance of the `AnimateOffsetCoroutine` class.
     *
     * @param completion The continuation to be resumed when the coroutine completes.
     * @param value The scope of the coroutine; not stored.
     * @return A new instance of the `AnimateOffsetCoroutine` class.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        // The scope is not kept because the body never reads it.
        return AnimateOffsetCoroutine(targetOffset, scrollState, decay, completion as Continuation<Any?>?)
    }

    /**
     * Invokes the coroutine.
     *
     * @param result The result of the coroutine.
     * @return The velocity left.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val animation: AnimState
        val position: SpringPosition
        if (started) {
            animation = this.animation
            position = this.position
            try {
                // A cancellation on resume falls through and the result is read from the animation
                // state.
                throwIfFailure(result)
                return position.value
            } catch (_: CancellationException) { }
        } else {
            throwIfFailure(result)
            val velocity = targetOffset
            // Speeds of magnitude up to 1 are returned without animating. NaN is also returned
            // unchanged, since the comparison is false.
            if (!(Math.abs(velocity) > 1.0f)) return velocity
            position = SpringPosition()
            position.value = velocity
            val previousValue = SpringPosition()
            animation = LaunchHelper.createState(0f, velocity, 28)
            try {
                val spec = scrollState.flingDecay
                val step = DecayStepCallback(previousValue, decay, position, scrollState)
                this.position = position
                this.animation = animation
                // started is set before suspending so that the resume takes the first branch.
                started = true
                val initialValue = animation.valueHolder.value
                val initialVelocity = animation.velocity
                val converter = animation.converter
                val animRes = DemoUtils.animateDecay(animation, Function2Impl(spec, converter, initialValue, initialVelocity), Long.MIN_VALUE, step, this)
                if (animRes === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return animRes
                }
                return position.value
            } catch (_: CancellationException) { }
        }
        // a cancelled animation returns the velocity that the animation state had left
        position.value = (animation.velocity as Number).toFloat()
        return position.value
    }
}
