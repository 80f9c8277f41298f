/*
 * Runs one press-and-drag gesture over a row of items. It waits for a press, records where it
 * started, and marks the scroller as dragging. It then reads pointer events in a loop: it selects
 * the item under the finger, applies a capped overscroll pull, and moves each item's offset
 * animator. scrollerState, layoutCalculator and the animators are shared with the rest of the UI,
 * and scrollController sees begin, drag and release in that order. Every exit path runs through
 * one finally block, which releases the scroll controller if needed, restores selection and resets
 * all animators.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class ScrollSettleLoop(
    private val scrollController: ScrollController,
    private val offsetAnimator: OffsetAnimator,
    private val scrollerState: ScrollerState,
    private val positionState: MutableState,
    private val itemCount: Int,
    private val layoutCalculator: LayoutCalculator,
    private val layoutInfo: LazyLayoutInfo,
    private val animators: OffsetAnimator,
    private val reverse: Boolean,
    private val hapticsProvider: HapticsProvider,
    private val keys: List<Any?>,
    private val animatorList: ArrayList<OffsetAnimator>,
    private val scrollTrackState: MutableState,
    private val drawStepState: MutableState,
    private val offsetState: MutableState,
) {

    /**
     * Returning at any point ends the gesture; cleanup lives only in the finally block, so early
     * returns before the try change no state.
     */
    suspend operator fun DragScope.invoke() {
        val down = awaitFirstDown()
        // With no attached track, the handler returns before scrollController.begin, so nothing
        // needs undoing.
        val track = scrollTrackState.value as ScrollTrack? ?: return
        if (!track.isAttached()) {
            return
        }
        val downPosition = down.position
        val startPosition = track.toRoot(downPosition)
        scrollController.begin(startPosition, (drawStepState.value as LayoutSize).packed)
        offsetAnimator.moveTo((drawStepState.value as LayoutSize).packed)
        val startIndex = (positionState.value as Number).toInt()
        scrollerState.setDragging(true)
        scrollerState.select(startIndex)
        scrollerState.notifiedIndex = startIndex
        // Packs (itemCount, 0) with x in the high 32 bits and y in the low 32 bits, and combines
        // it with the press position through OffsetMath.plus.
        val anchorPosition = OffsetMath.plus(
            downPosition,
            (itemCount.toFloat().toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
        )
        val viewport = layoutCalculator.visibleBounds(layoutInfo, (animators.fraction.value as Number).toFloat())
        // Grows the visible bounds by 10 on each side, so a press just outside still counts. For
        // example, left 0 accepts x = -5.
        val viewportLeft = viewport.left - 10f
        val viewportTop = viewport.top - 10f
        val viewportRight = viewport.right + 10f
        val viewportBottom = viewport.bottom + 10f
        val x = Float.fromBits((anchorPosition shr 32).toInt())
        val snapped = layoutInfo.indexAt(x, 0f)
        val currentIndex = (positionState.value as Number).toInt()
        // The bounds test runs only when the item under the anchor x is missing or differs from
        // the current page; otherwise the press is inside.
        val inside = if (snapped == null || snapped != currentIndex) {
            val y = Float.fromBits((anchorPosition and 0xffffffffL).toInt())
            y < viewportBottom && x >= viewportLeft && x < viewportRight && y >= viewportTop
        } else {
            true
        }
        if (inside) {
            // When not locked, the current overscroll plus scroller value becomes the resting
            // offset that later pulls are measured from.
            if (!layoutCalculator.locked) {
                val scrollerOffset = layoutCalculator.scroller.state.get()
                layoutCalculator.restingOffset = layoutCalculator.overscroll.state.get() + scrollerOffset
                layoutCalculator.reanchor = false
            }
            // Width is clamped to [0, maxWidth] and rounded before packing.
            val width = layoutCalculator.viewportWidth.state.get()
                .coerceIn(0f, layoutCalculator.maxWidth)
                .roundToInt()
            // x in the high 32 bits, y in the low 32 bits
            animators.moveTo((layoutInfo.rowTop().roundToInt().toLong() and 0xffffffffL) or (width.toLong() shl 32))
        }
        // Highlights the item under the press by moving its animator to that item's offset and the
        // row top.
        var selected = layoutInfo.indexAt(x, 0f)
        if (selected != null) {
            animatorList[selected].moveTo(
                ((layoutInfo.itemOffsets[selected] as Number).toInt().toLong() shl 32) or
                    (layoutInfo.rowTop().roundToInt().toLong() and 0xffffffffL)
            )
        }
        // margin is 5 converted by toPx and truncated. Probing uses it as y only for presses
        // inside the bounds.
        val margin = toPx(5f).toInt().toFloat()
        val probeY = if (inside) margin else 0f
        var startX = Float.fromBits((downPosition shr 32).toInt())
        val velocityTracker = DragVelocityTracker(down.uptimeMillis)
        // settled stays false unless a release lands on an item; the finally block uses it to
        // choose between keeping and reverting the selection.
        var settled = false
        try {
            velocityTracker.add(down, track, false)
            var pastSlop = false
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                if (isGestureCanceled(event)) {
                    return
                }
                val changes = event.changes
                // A second pointer ends the gesture.
                if (changes.size != 1) {
                    return
                }
                val change = changes.firstOrNull { it.id == down.id } ?: return
                val pressed = change.pressed
                if (!track.isAttached()) {
                    return
                }
                val position = track.toRoot(change.position)
                val delta = OffsetMath.minus(position, startPosition)
                if (change.isConsumed()) {
                    return
                }
                // Until the slop is passed, a move that exceeds the slop and is more vertical than
                // horizontal ends the gesture. A drag counts only when the press was inside, the
                // pointer is still down and the horizontal delta exceeds the slop. With slop 8,
                // delta (10, 3) passes and (3, 10) returns.
                if (!pastSlop) {
                    val deltaY = Float.fromBits((delta and 0xffffffffL).toInt())
                    // A mostly vertical move past the slop belongs to someone else
                    if (abs(deltaY) > viewConfiguration.touchSlop &&
                        abs(deltaY) > abs(Float.fromBits((delta shr 32).toInt()))
                    ) {
                        return
                    }
                    pastSlop = inside && pressed &&
                        abs(Float.fromBits((delta shr 32).toInt())) > viewConfiguration.touchSlop
                }
                if (!pastSlop) {
                    // Before the slop, this waits for a later pass and gives up if another handler
                    // consumed the pointer there.
                    val laterEvent = awaitPointerEvent(if (pressed) PointerEventPass.Final else PointerEventPass.Main)
                    if (laterEvent.changes.any { it.id == down.id && it.isConsumed() }) {
                        return
                    }
                } else {
                    // Past the slop, consuming the change keeps other handlers from acting on it.
                    change.consume()
                }

                velocityTracker.add(change, track, false)
                val local = change.position
                val stillPressed = change.pressed
                if (stillPressed) {
                    scrollController.drag(position)
                }
                val localX = Float.fromBits((local shr 32).toInt())
                // The probe shifts the local x by itemCount, matching the anchor used at the
                // press.
                val target = layoutInfo.indexAt(localX + itemCount, probeY)
                if (inside && stillPressed) {
                    // Haptics fire on every change of selection. The index callback fires only
                    // when not reversed and the index differs from the last one notified.
                    if (target != null && target != scrollerState.selectedIndex.get()) {
                        scrollerState.select(target)
                        if (!reverse && target != scrollerState.notifiedIndex) {
                            scrollerState.notifiedIndex = target
                            (offsetState.value as DrawStep).onIndexChanged(target)
                        }
                        (hapticsProvider as ViewHapticsProvider).perform(9)
                    } else if (!layoutCalculator.scroller.interaction.active) {
                        // A pending reanchor moves the drag origin to the current x, so the pull
                        // restarts from zero.
                        if (layoutCalculator.reanchor) {
                            startX = localX
                            layoutCalculator.reanchor = false
                        }
                        val dragX = localX - startX
                        val fraction = (animators.fraction.value as Number).toFloat()
                        // At the first or last key the margin is left out of the limit.
                        val atEdge = scrollerState.selectedIndex.get() == 0 ||
                            scrollerState.selectedIndex.get() == keys.size - 1
                        if (!layoutCalculator.locked && dragX != 0f) {
                            // room is half the width not taken by fraction. Width 400 and fraction
                            // 0.5 give 100, so limit is 105 with margin 5 away from an edge.
                            var room = (
                                layoutCalculator.viewportWidth.state.get().coerceIn(0f, layoutCalculator.maxWidth) *
                                    (1f - fraction) / 2f
                                ).toInt()
                            if (room < 0) {
                                room = 0
                            }
                            val limit = (room + (if (atEdge) 0 else margin.toInt())).toFloat()
                            // Rubber-band pull that saturates towards the limit
                            val pull = if (limit == 0f) {
                                0f
                            } else {
                                // The pull grows with drag but never reaches limit. With drag 100
                                // and limit 100: 0.12 + 1 = 1.12, 1 - 1/1.12 ≈ 0.107, giving a
                                // pull of about 10.7. The zero check avoids dividing by zero.
                                sign(dragX) * ((1f - 1f / (abs(dragX) * 0.12f / limit + 1f)) * limit)
                            }
                            settleTo(
                                layoutCalculator.overscroll,
                                layoutCalculator.restingOffset - layoutCalculator.scroller.state.get() + pull,
                                onEnd = null,
                            )
                        }
                    }
                }
                // The highlight moves only when the target changes. An inside drag over a gap
                // keeps the previous item highlighted.
                if (!(target == selected || (inside && target == null))) {
                    if (selected != null) {
                        animatorList[selected].reset()
                    }
                    if (inside && target != null) {
                        animatorList[target].moveTo(
                            ((layoutInfo.itemOffsets[target] as Number).toInt().toLong() shl 32) or
                                (layoutInfo.rowTop().roundToInt().toLong() and 0xffffffffL)
                        )
                    }
                    selected = target
                }
                // On lift, the target under the finger becomes the selection and the release
                // passes the tracked velocity. The return then runs the finally block with settled
                // true.
                if (!stillPressed) {
                    if (target != null) {
                        scrollerState.select(target)
                        if (!reverse && target != scrollerState.notifiedIndex) {
                            scrollerState.notifiedIndex = target
                            (offsetState.value as DrawStep).onIndexChanged(target)
                        }
                    }
                    settled = target != null
                    scrollController.release(velocityTracker.velocity())
                    change.consume()
                    return
                }
            }
        } finally {
            // This runs on every exit, including cancellation and early returns. An unsettled
            // gesture deactivates the scroller and releases with zero velocity.
            velocityTracker.reset()
            if (!settled) {
                scrollerState.active = false
                scrollController.release(0L)
            }
            offsetAnimator.reset()
            val pageIndex = (positionState.value as Number).toInt()
            if (scrollerState.isDragging()) {
                // In reverse mode the index callback is skipped during the drag and fires here
                // once, only if the settled selection differs from the page.
                if (settled && reverse && scrollerState.selectedIndex.get() != pageIndex) {
                    notifyDrawStep(offsetState, scrollerState.selectedIndex.get())
                }
                if (!settled) {
                    // An unsettled gesture restores the selection to the current page index.
                    scrollerState.select(pageIndex)
                }
                scrollerState.setDragging(false)
            }
            layoutCalculator.reset()
            animators.reset()
            for (index in 0 until animatorList.size) {
                animatorList[index].reset()
            }
        }
    }

    companion object {
        /**
         * Static helper that sends an index to the DrawStep held in the given state.
         */
        @JvmStatic
        fun notifyDrawStep(state: MutableState, index: Int) {
            (state.value as DrawStep).onIndexChanged(index)
        }
    }
}
