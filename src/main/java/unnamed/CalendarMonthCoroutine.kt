/*
 * Four suspend helpers drive a calendar screen: one slides a bottom panel or animates a reveal
 * level, one moves a month pager to a date's page, one stops a prior job and then animates two
 * values to zero before a callback, and one turns change signals into animator duration scales.
 * They keep no shared state of their own and change only the Animatable, PagerState and
 * MutableState objects the caller passes in.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.Point
import android.net.Uri
import android.provider.Settings
import android.view.Display
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Only one Animatable moves per call: bottomInset for the bottom edge, revealLevel for any other
 * edge.
 */
private suspend fun revealAction(
    coroutineScope: CoroutineScope,
    edge: RevealEdge,
    target: Boolean,
    view: View,
    bottomInset: Animatable<Float, AnimationVector1D>,
    revealLevel: Animatable<Float, AnimationVector1D>,
    topInset: Animatable<Float, AnimationVector1D>
): AnimationResult<Float, AnimationVector1D> {
    if (edge == RevealEdge.Bottom) {
        // Hidden position for the bottom edge is the full display height
        val bottomTarget =
            if (target) 0f
            else {
                val size = Point()
                // checkNotNull throws IllegalStateException when the view has no display, such as
                // when it is detached.
                val display: Display = checkNotNull(view.display)
                display.getSize(size)
                size.y.toFloat()
            }
        return bottomInset.animateTo(
            bottomTarget,
            tween(durationMillis = 250, easing = if (target) ht.a else ht.b)
        )
    }
    if (target) {
        // The snap is launched, not awaited, so topInset resets while the reveal animation runs
        // rather than before it starts.
        coroutineScope.launch { topInset.snapTo(0f) }
    }
    return revealLevel.animateTo(
        if (target) 1f else 0f,
        tween(durationMillis = if (!target) 150 else 250, easing = if (target) ht.a else ht.b)
    )
}

private suspend fun monthChangeAction(
    date: LocalDate,
    pagerState: PagerState,
    ascending: MutableState<Boolean>,
    inProgress: MutableState<Boolean>,
    currentDate: YearMonth,
    indexer: be1,
    jumpRequested: MutableState<Boolean>
) {
    if (ascending.value || inProgress.value) return
    // The page index is the month distance from currentDate, so January to March gives page 2, and
    // an earlier month gives a negative index.
    val currPosition = ChronoUnit.MONTHS.between(
        currentDate, YearMonth.from(date)
    ).toInt()
    indexer.h(currPosition)
    if (!jumpRequested.value) {
        // Both pages must match, so a scroll already heading to another page is redirected.
        if (pagerState.currentPage == currPosition
            && pagerState.targetPage == currPosition
        ) {
            return
        }
        pagerState.animateScrollToPage(
            currPosition,
            animationSpec = tween(
                durationMillis = 300,
                easing = cs.a
            )
        )
        return
    }
    // A requested jump skips the animation
    pagerState.scrollToPage(currPosition)
    // The flag is cleared only after the jump finishes, so later changes animate again.
    jumpRequested.value = false
}

private suspend fun jobAction(
    coroutineScope: CoroutineScope,
    jobToCancel: Job?,
    first: Animatable<Float, AnimationVector1D>,
    animationSpec: ae1,
    second: Animatable<Float, AnimationVector1D>,
    onFinished: MutableState<() -> Unit>
) {
    // The old job is joined after cancelling it, so it has stopped before these animations start.
    jobToCancel?.cancelAndJoin()
    // Both animations run in parallel, and onFinished runs only after both jobs have ended.
    listOf(
        coroutineScope.launch { first.animateTo(0f, animationSpec) },
        coroutineScope.launch { second.animateTo(0f) }
    ).forEach { it.join() }
    onFinished.value()
}

private suspend fun observerAction(
    resolver: ContentResolver,
    uri: Uri,
    observer: ContentObserver,
    changes: Channel<*>,
    context: Context,
    collector: FlowCollector<Float>
) {
    resolver.registerContentObserver(uri, false, observer)
    try {
        // Each change signal re-reads the current animator duration scale
        for (ignored in changes) {
            // If the setting is absent, 1f is used.
            val duration = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            )
            collector.emit(duration)
        }
    } finally {
        // This runs when the channel closes or the coroutine is cancelled, so the observer is
        // always removed.
        resolver.unregisterContentObserver(observer)
    }
}
