/*
 * Runs a fling frame by frame. A FlingAnimator is started from the start value and advanced on
 * each awaited frame, and the integer position change is offered to clock.frameOffset. If the
 * clock's result differs from the step by more than half a unit, the fling ends early. It then
 * either notifies an attached listener and returns 0, or returns the animator's distance. If the
 * animator finishes first, it returns 0.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class FlingAnimation(
  private val scale: Float,
  private val owner: FlingListener?
) : FloatAnimation {
  override suspend fun animate(clock: FrameClock, start: Float): Float {
    var offset: Float;
    val flingAnimator = FlingAnimator(2.15f, 1, false)
    var currentPosition = 0
    // The first argument is the reciprocal of scale, so a scale of 2.0 gives 0.5. The start value
    // is truncated, so 3.9 passes 3.
    flingAnimator.start(1.0f / this.scale, 0, start.toInt())
    val startTime = System.nanoTime()
    var offsetDiff = 0.0f
    try {
      var deltaTime2 = startTime
      if (!flingAnimator.running) {
        return 0.0f
      }
      var deltaTime = (ShaderSource.frameClock(coroutineContext).awaitFrame(ChartEvent(15)) as Number).toLong()
      while (true) {
        // Frame times are in nanoseconds: the frame step is converted to seconds and the elapsed
        // time since start to milliseconds.
        val deltaSeconds = (deltaTime - deltaTime2) / 1.0E9f
        flingAnimator.update(
          deltaSeconds,
          (deltaTime - startTime) / 1.0E6f
        )
        val newPosition = flingAnimator.getRoundedPosition()
        val offset2 = (newPosition - currentPosition).toFloat()

        // For example, a step of 4 with frameOffset returning 2 differs by 2, which exceeds 0.5
        // and ends the fling.
        if (kotlin.math.abs(
            offset2 - clock.frameOffset(
              offset2
            )
          ) > 0.5f
        ) {
          val flingListener = owner
          if (flingListener != null) {
            offset = -flingAnimator.distance.toFloat();
            if (flingListener.node !== null && flingListener.isAttached) {
              flingListener.onFling(offset, flingListener.position.current(), true)
            } else {
              offsetDiff = flingAnimator.distance.toFloat()
            }
          } else {
            offsetDiff = flingAnimator.distance.toFloat()
          }
          return offsetDiff;
        } else {
          deltaTime2 = deltaTime
          if (flingAnimator.running) {
            currentPosition = newPosition
            deltaTime = (ShaderSource.frameClock(coroutineContext).awaitFrame(ChartEvent(15)) as Number).toLong()
          } else {
            return 0.0f
          }
        }
      }
    } finally {
      // The animator is stopped on every exit, including a cancellation while awaiting a frame.
      flingAnimator.stop()
    }


  }
}
