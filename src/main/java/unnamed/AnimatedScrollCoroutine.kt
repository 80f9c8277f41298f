/*
 * Runs one of three coroutine bodies, picked by which constructor set variant. Variant 0 launches
 * three AnimateStepBlock jobs, indexed 0 to 2, on the caller's scope. Variant 1 animates a
 * ScrollTrack's animatable towards amount with the given EndCallback. Variant 2 requests frames
 * with a FrameStepLambda until its scope stops being active. invoke copies the instance through
 * create, which stores the scope in receiver for variants 0 and 2, and then runs invokeSuspend on
 * the copy.
 */
package unnamed

/**
 * AnimatedScrollCoroutine has three variants: one launches three animation steps for a target,
 * one animates a track's animatable to a value, and one runs frame callbacks while its scope
 * is active.
 */
class AnimatedScrollCoroutine : BaseSuspendFunction, Function2<Any?, Any?, Any?> {

    /**
     * 0 and 1 select their own bodies in create and invokeSuspend; any other value takes the
     * frame-loop path.
     */
    val variant: Byte
    val argument: Any?
    var amount: Float = 0.0F
    /**
     * A plain argument in variant 0, but in variants 1 and 2 it marks that the body has already
     * started and is being resumed.
     */
    var active: Boolean = false
    /**
     * Holds the ScrollTrack for variant 1 and the CoroutineScope for the others; variant 1's
     * create ignores the passed scope.
     */
    var receiver: Any? = null

    constructor(track: ScrollTrack, targetValue: Float, spec: EndCallback, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 1
        receiver = track
        amount = targetValue
        argument = spec
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>?
        return (create(continuation, scope) as AnimatedScrollCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when {
            variant.toInt() == 0 -> {
                val copy = AnimatedScrollCoroutine(argument as AnimationTarget, amount, active, completion as Continuation<Any?>?)
                copy.receiver = value
                copy
            }

            variant.toInt() == 1 -> {
                AnimatedScrollCoroutine(receiver as ScrollTrack, amount, argument as EndCallback, completion as Continuation<Any?>?)
            }

            else -> {
                val copy = AnimatedScrollCoroutine(argument as FrameTicker, completion as Continuation<Any?>?)
                copy.receiver = value
                copy
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when {
            variant.toInt() == 0 -> {
                val coroutineScope = receiver as CoroutineScope
                throwIfFailure(result)
                val target = argument as AnimationTarget
                val amount = amount
                val active = active
                // The three launches differ only in their last index, and the third launch's
                // result becomes the coroutine's result.
                launchDefault(coroutineScope, null, AnimateStepBlock(target, amount, active, null, 0), 3)
                launchDefault(coroutineScope, null, AnimateStepBlock(target, amount, active, null, 1), 3)
                return launchDefault(coroutineScope, null, AnimateStepBlock(target, amount, active, null, 2), 3)
            }

            variant.toInt() == 1 -> {
                // True only on a resume after animateToDefault suspended, so just the failure
                // check runs before returning Unit.
                if (active) {
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val animatable = (receiver as ScrollTrack).animatable
                    val targetValue: Any = amount
                    val spec = argument as EndCallback
                    // Set before the call so that a resume takes the branch above and does not
                    // start a second animation.
                    active = true
                    if (AnimatableValue.animateToDefault(animatable, targetValue, spec, null, null, this, 12) === suspended) {
                        return suspended
                    }
                }

                return Unit
            }

            else -> {
                var durationScale: Float
                val coroutineScope: CoroutineScope
                if (active) {
                    durationScale = amount
                    coroutineScope = receiver as CoroutineScope
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    coroutineScope = receiver as CoroutineScope
                    // Read once on first entry; a resume restores the same value from amount
                    // instead.
                    durationScale = DemoUtils.durationScale(coroutineScope.coroutineContext())
                }

                // Scope and scale are saved before each withFrame call so a resume continues the
                // loop with the same scale; the loop ends once isScopeActive reports false.
                while (isScopeActive(coroutineScope)) {
                    val ticker = argument as FrameTicker
                    val callback = FrameStepLambda(ticker, durationScale, 6)
                    receiver = coroutineScope
                    amount = durationScale
                    active = true
                    if (frameClockOf(context).withFrame(callback, this) === suspended) {
                        return suspended
                    }
                }
            }
        }

        return Unit
    }

    constructor(target: AnimationTarget, amount: Float, active: Boolean, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        argument = target
        this.amount = amount
        this.active = active
    }

    constructor(ticker: FrameTicker, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 2
        argument = ticker
    }
}
