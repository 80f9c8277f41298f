/*
 * Each accepted number goes to step, which tracks a position in state and drives a spring and a
 * launched animation job. A target at or below zero cancels the job, waits for it, and moves the
 * spring to 0. An increase made while no job is running may pull the spring back, and it launches
 * an AnimationTask when the threshold is crossed or the spring reaches -limit.
 */
package unnamed

public class SeekController(
  private val state: SeekState,
  private val jobHolder: JobHolderBox,
  private val spring: SpringPosition,
  private val threshold: Float,
  private val delta: Float,
  private val limit: Float,
  private val scope: LaunchScope,
  private val onEnd: EndCallback
) : SuspendAction {
  public suspend fun step(target: Float) {
    // The negated comparison is also true for NaN, so NaN and infinite targets are logged and
    // ignored.
    if (!(Math.abs(target) <= Float.MAX_VALUE)) {
      Logger.error("主体距离必须是有限值");
      return
    }
    val next: Float = target;
    val delta: Float = next - this.state.value;
    if (next <= 0.0f) {
      (this.jobHolder.value as CoroutineJob?)?.let { job ->
        JobUtils.cancelAndAwait(job)
      }
      this.jobHolder.value = null;
      this.spring.moveTo(0.0f)
      this.state.value = next;
      return;
    }
    if (delta > 0.0f) {
      val existingJob = this.jobHolder.value as CoroutineJob?
      if (existingJob == null || !existingJob.isRunning()) {
        if (next <= threshold) {
          val currentSpeed = (spring.value() as Number).toFloat()
          // The field delta, not the local one, scales the increase. For example, a spring at 0, a
          // field delta of 0.5 and an increase of 4 give -2.
          val adjustedSpeed = currentSpeed - this.delta * delta
          spring.moveTo(adjustedSpeed);
        }
        // This launches when the step crosses the threshold from below, for example from 4.5 to
        // 5.5 with a threshold of 5, or when the spring is at or below -limit.
        if (state.value < threshold && next >= threshold || (spring.value() as Number).toFloat() <= -limit) {
          val task = AnimationTask(spring, onEnd, null, 13)
          jobHolder.value = LaunchHelper.launchAsync(scope, null, task, 3)
        }
        state.value = next;
        return;
      }
    }
    state.value = next;
  }

  override suspend fun accept(value: Any?) {
    step((value as Number).toFloat());
  }
}
