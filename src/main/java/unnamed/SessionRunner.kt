/*
 * Handles one pointer gesture on a chart. It waits for the first pressed reading, records timed
 * positions in a ReadingBuilder, and launches a SessionAction job stored in jobHolder. The start
 * position against the layout size picks a fold direction. Once movement passes the touch slop,
 * the job is cancelled and later moves scroll the chart. On release, the chart either settles with
 * a velocity from the builder or moves to the fold side. The finally block cancels the job, clears
 * jobHolder only if it still holds this job, and settles the chart at 0 unless a release ended the
 * loop.
 */
package unnamed

public class SessionRunner(
  private val chart: ChartView,
  private val scope: LaunchScope,
  private val jobHolder: StateHolder<CoroutineJob?>,
  private val timeoutNanos: Long
) : ScopedSuspendFunction {

  override suspend fun invoke(input: Any?): Unit {
    val request = input as PointerScope
    var success: Boolean
    // label 0 means the slop has not yet been exceeded and 1 means dragging. count becomes 1 only
    // on release.
    var label: Int = 0
    var count: Int = 0
    val firstReading = ReadingSource.awaitFirstReading(request, 2) as PointerRecord
    firstReading.consume()
    val initialOffset = firstReading.position
    if (!chart.ready) {
      chart.reset()
      chart.dirty = true
      chart.setSmooth(true)
      chart.offset = 0.0f
      chart.scale = 0
    }
    val readingBuilder = ReadingBuilder(10)
    readingBuilder.add(firstReading.time, initialOffset)
    val accumulatorInstance = Accumulator()
    // The low 32 bits of the packed position are float bits, read with Float.fromBits and compared
    // against the low bits of the layout size.
    val startX: Int = (initialOffset and 0xFFFFFFFFL).toInt()
    // -1 for the first third of the width, 1 for the last third, 0 in between
    val foldDirection: Int =
      if (Float.fromBits(startX) < ((request.layout.size and 0xFFFFFFFFL).toInt() / 3.0f)) -1
      else if (Float.fromBits(startX) > (((request.layout.size and 0xFFFFFFFFL).toInt()) * 2 / 3.0f)) 1
      else 0
    val sessionAction = SessionAction(
      foldDirection,
      request,
      accumulatorInstance,
      chart,
      timeoutNanos,
      null
    )
    val launchedJob = LaunchHelper.launchAsync(scope, null, sessionAction, 3)
    jobHolder.value = launchedJob;
    try {
      while (true) {
        val readings = request.awaitEvent(DragPhase.Main)
        var updatedReading: PointerRecord? = null
        for (record in readings.records) {
          val currentPointerRecord = record as PointerRecord
          // Only the pointer that started the gesture is followed. If it is missing from an event,
          // the loop ends without a release.
          if (PointerIds.equal(currentPointerRecord.id, firstReading.id)) {
            updatedReading = currentPointerRecord
            break
          }
        }

        val nextReading = updatedReading
        if (nextReading == null) {
          break
        }
        success = nextReading.pressed
        val currentOffset: Long = nextReading.position
        // A reading that is already consumed while still pressed ends the loop, as does
        // shouldStop.
        if (PackedInts.shouldStop(readings) || (nextReading.isConsumed() && success)) {
          break
        }
        readingBuilder.add(nextReading.time, currentOffset)
        if (label == 0 && kotlin.math.abs(Float.fromBits(
            (currentOffset and 0xFFFFFFFFL).toInt()
          ) - Float.fromBits(
            (firstReading.position and 0xFFFFFFFFL).toInt()
          )) > request.configuration().slop()
        ) {
          launchedJob.cancel(null)
          if (!chart.ready) {
            chart.reset()
            chart.dirty = true
            chart.setSmooth(true)
          }
          label = 1
        } else if (label != 0 && success) {
          val startFloat = Float.fromBits((currentOffset and 0xFFFFFFFFL).toInt())
          val deltaX = startFloat - Float.fromBits((nextReading.previousPosition and 0xFFFFFFFFL).toInt())
          if (!chart.ready) {
            // The integer part is scrolled and the fraction is kept. For example, an offset of 0.3
            // plus a delta of 2.9 gives 3.2, so 3 is scrolled and 0.2 kept. Truncation is toward
            // zero, so -3.2 keeps -0.2.
            val offsetFloat = chart.offset + deltaX;
            val scaleValue = offsetFloat.toInt()
            chart.scale = scaleValue
            chart.offset = offsetFloat - scaleValue
            chart.applyScroll(scaleValue)
          }
        }
        nextReading.consume()
        if (!success) {
          launchedJob.cancel(null)
          val withinSlop = kotlin.math.abs(
            Float.fromBits((currentOffset and 0xFFFFFFFFL).toInt()) -
              Float.fromBits((firstReading.position and 0xFFFFFFFFL).toInt())
          ) < request.configuration().slop()
          // After a drag, the chart settles with the measured velocity unless the release is back
          // within the slop on a side third without the accumulator triggering. In that case, as
          // with an untriggered tap on a side third, the chart moves to that side.
          if (label != 0 && (!withinSlop || foldDirection == 0 || accumulatorInstance.triggered)) {
            val valueToDispatch = DispatchMode.convert(readingBuilder.calculate())
            chart.settle(valueToDispatch, false)
          } else if (!accumulatorInstance.triggered && foldDirection != 0) {
            chart.moveToSide(foldDirection)
            ChartView.finish(chart)
          } else {
            ChartView.finish(chart)
          }
          count = 1;
          break
        }
      }
    } finally {
      launchedJob.cancel(null)
      // The identity check leaves alone any different job that was stored in jobHolder in the
      // meantime.
      if (jobHolder.value === launchedJob) {
        jobHolder.value = null
      }
      if (count == 0) {
        chart.settle(0.0f, true)
      }
    }
  }
}
