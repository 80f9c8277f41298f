/*
 * Provides top-level helpers for a Compose-based UI: edits of packed slot arrays, text-edit
 * dispatch and extracted text for input methods, replay of vector path commands with elliptical
 * arcs, value clamping, view-tag lookups, and three large composable bodies for a slider, a toggle
 * switch and a glass surface. Each composable body opens a restart group and builds a dirty
 * bitmask from per-argument change checks. It then either skips the group or rebuilds it. On a
 * rebuild, every remembered object lives in a composer slot: it is read with nextSlot and replaced
 * with storeSlot when the empty marker comes back or a dependency changed, so slot reads must keep
 * the same order on every composition. Points, offsets and text ranges travel as packed Longs,
 * with x or start in the high 32 bits and y or end in the low 32 bits.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RenderEffect
import android.graphics.Shader
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.itos.coui.demo.R
import java.time.LocalDate
import java.util.Objects
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Shifts right by index and keeps the low five bits, so the result is always 0..31; for example
 * slotValue 160 and index 5 give 160 shr 5 = 5, and 5 and 31 = 5.
 */
fun getSlotIndex(slotValue: Int, index: Int): Int = (slotValue shr index) and 0x1f

/**
 * Uses the same expression as getSlotIndex, so for equal arguments both return the same value in
 * 0..31.
 */
fun getSlotOffset(slotValue: Int, index: Int): Int = (slotValue shr index) and 0x1f

/**
 * Returns a new array two elements longer. Elements before index stay in place, and elements from
 * index onward move right by two; for example [a, b] with index 1 becomes [a, key, value, b].
 * index must lie in 0..size, or copyInto throws.
 */
fun Array<Any?>.insertPair(index: Int, key: Any?, value: Any?): Array<Any?> {
    val array = arrayOfNulls<Any?>(size + 2)
    copyInto(array, 0, 0, index)
    copyInto(array, index + 2, index, size)
    array[index] = key
    array[index + 1] = value
    return array
}

/**
 * Wraps the initial value in a SavedMutableState whose equality policy is
 * EqualityPolicies.structural.
 */
fun createStateHolder(value: Any?): SavedMutableState = SavedMutableState(value, EqualityPolicies.structural)

/**
 * Turns the tracked changes between two text snapshots into at most one TextEditEvent. No changes
 * emit nothing. Several changes, or one change whose ranges do not pass the checks below, emit a
 * whole-text replacement. Only the narrow single-change event forwards isPassword; the whole-text
 * events always pass false.
 */
fun dispatchTextChange(
    updates: TextEditSink,
    before: TextSnapshot,
    after: TextSnapshot,
    scope: ChangeTracker,
    isPassword: Boolean,
) {
    // The cast assumes scope.changes is a ChangeList; any other type throws ClassCastException.
    val consolidated = scope.changes as ChangeList
    val batch = consolidated.size

    // When batch is 0, neither branch runs and nothing is emitted.
    if (batch > 1) {
        updates.emit(
            TextEditEvent(0, before.text.toString(), after.text.toString(), before.selection, after.selection, 0L, false, 32)
        )
    } else if (batch == 1) {
        // chunk packs the span's range in the old text and point packs its range in the new text;
        // replacing "b" in "abc" with "xy" gives an old range of 1..2 and a new range of 1..3.
        val chunk = (consolidated.items[0] as TextChangeSpan).let { TextRanges.pack(it.oldStart, it.oldEnd) }
        val point = ((scope.changes as ChangeList).items[0] as TextChangeSpan).let { TextRanges.pack(it.newStart, it.newEnd) }

        // Each range is coerced against the length of its own snapshot's text. The test below
        // compares each range with its coerced form, and the narrow event is sent only when both
        // match and the two ranges share a start offset.
        val startCursor = TextRanges.coerce(before.text.length, chunk)
        val endCursor = TextRanges.coerce(after.text.length, point)

        if (RangeBits.same(chunk, startCursor) && RangeBits.same(point, endCursor) &&
            RangeBits.start(startCursor) == RangeBits.start(endCursor)
        ) {
            // Two collapsed ranges mean nothing changed.
            if (!(RangeBits.isCollapsed(startCursor) && RangeBits.isCollapsed(endCursor))) {
                // The shared start offset becomes the event's first field; whole-text events use 0
                // there instead.
                val newId = RangeBits.start(startCursor)
                // oldStr is cut from the before text and newStr from the after text; "abc"
                // becoming "axyc" gives start 1, oldStr "b" and newStr "xy".
                val oldStr = TextRanges.slice(startCursor, before)
                val newStr = TextRanges.slice(endCursor, after)

                val edit = TextEditEvent(newId, oldStr, newStr, before.selection, after.selection, 0L, isPassword, 32)
                updates.emit(edit)
            }
        } else {
            // This fallback carries the full old and new text and both selections, so a receiver
            // can rebuild the state without knowing the exact span.
            updates.emit(
                TextEditEvent(0, before.text.toString(), after.text.toString(), before.selection, after.selection, 0L, false, 32)
            )
        }
    }
}

/**
 * Opens a replace group, restores a SavedScrollState through rememberSaved with its SAVER, then
 * copies the current ScrollConfig local into the state. The factory lambda is stored in a slot
 * once, so later compositions hand the same instance to rememberSaved.
 */
@Suppress("UNCHECKED_CAST")
fun rememberCompositionState(composer: GroupComposer): SavedScrollState {
    composer.beginReplaceGroup(1967007413)
    // The inputs array is empty, so the saved state is never reset by changed inputs; only its
    // slot position identifies it.
    val inputs = arrayOfNulls<Any?>(0)
    var factory = composer.nextSlot()
    // The factory is built only when the slot comes back empty, which is on the first composition
    // at this position.
    if (factory === SlotMarker.EMPTY) {
        factory = StateFactoryLambda(5)
        composer.storeSlot(factory)
    }
    val state = ComposeSupport.rememberSaved(
        inputs, SavedScrollState.SAVER, factory as () -> Any?, composer, 384
    ) as SavedScrollState
    // config is written on every call, including after a restore, so it always follows the current
    // value of the local.
    state.config = composer.readLocal(ScrollConfigLocals.current) as ScrollConfig
    // This endGroup pairs with beginReplaceGroup at the top; leaving it out would unbalance the
    // composer's group stack.
    composer.endGroup(false)
    return state
}

/**
 * Keeps one MutableValue per slot and writes the latest argument into it on every composition.
 * Lambdas that captured the holder therefore read the newest value without being rebuilt; both the
 * slider and the toggle use this for their callbacks.
 */
fun rememberMutableState(
    value: Any?,
    composer: GroupComposer,
): MutableValue {
    // The holder is created with the first value it sees; later calls reuse it.
    var slot = composer.nextSlot()
    if (slot === SlotMarker.EMPTY) {
        slot = createStateHolder(value)
        composer.storeSlot(slot)
    }
    val state = slot as MutableValue
    // The unconditional write is what keeps the holder current; without it the holder would keep
    // the value from the first composition.
    state.value = value
    return state
}

/**
 * Returns a new array two elements shorter, dropping the pair at index and index + 1; [a, k, v, b]
 * with index 1 gives [a, b]. It needs size >= 2 and index <= size - 2, or the array size or
 * copyInto fails.
 */
fun Array<Any?>.removePair(index: Int): Array<Any?> {
    val array = arrayOfNulls<Any?>(size - 2)
    copyInto(array, 0, 0, index)
    copyInto(array, index, index + 2, size)
    return array
}

/**
 * Returns a copy without the element at index; [a, b, c] with index 1 gives [a, c]. index must lie
 * in 0 until size.
 */
fun Array<Any?>.removeAt(index: Int): Array<Any?> {
    val array = arrayOfNulls<Any?>(size - 1)
    copyInto(array, 0, 0, index)
    copyInto(array, index, index + 1, size)
    return array
}

/**
 * Runs a scroll at default priority whose block gets the result box and the velocity. It then
 * returns whatever value the box holds once scroll returns.
 */
suspend fun awaitFloatResult(
    target: ScrollableController,
    velocity: Float,
): Float {
    val result = FloatBox()
    // scroll suspends until the block finishes, so the box is read only after the block has
    // written to it.
    target.scroll(ScrollPriority.Default, ScrollByLambda(result, velocity, null))
    return result.value
}

/**
 * Scans the holder map in iteration order and returns the first holder whose layout node has the
 * given semanticsId, or null when none matches. Each key is cast to LayoutTreeNode, so a key of
 * another type throws.
 */
fun AndroidViewsContainer.findNodeHolder(layoutId: Int): AndroidViewHolderNode? =
    layoutNodeToHolder.entries
        .firstOrNull { (it.key as LayoutTreeNode).semanticsId == layoutId }
        ?.value as AndroidViewHolderNode?

fun EditableTextBuffer.setSelectionRange(start: Int, end: Int) {
    // Both ends are clamped to 0..text.length before packing; on a five-character text, (-3, 99)
    // becomes (0, 5). A reversed pair such as (4, 1) keeps its order.
    setSelection(TextRanges.pack(clampInt(start, 0, text.length), clampInt(end, 0, text.length)))
}

/**
 * Keeps the interval's endpoints and direction and replaces the step size with 2; 0..10 step 1
 * yields 0, 2, ..., 10, and a descending interval gets step -2.
 */
fun stepByTwo(span: IntInterval): IntStepSequence {
    val first = span.first
    val last = span.last
    val step = if (span.step > 0) 2 else -2
    return IntStepSequence(first, last, step)
}

/**
 * Suspends for one scroll call at the given priority with a ScrollBlockLambda block, and returns
 * when that call returns.
 */
suspend fun stopScrolling(target: ScrollableController, priority: ScrollPriority) {
    target.scroll(priority, ScrollBlockLambda(2, null, 1))
}

/**
 * Only a ResultFailure throws, and it rethrows its stored exception; any other value, null
 * included, returns normally.
 */
fun throwIfFailure(value: Any?) {
    if (value is ResultFailure) {
        throw value.exception
    }
}

/**
 * Reports the whole text of the snapshot as an ExtractedText for an input method, with the
 * selection unpacked from its packed range.
 */
fun toExtractedText(text: TextSnapshot): ExtractedText {
    val extracted = ExtractedText()
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.text.length
    // A partialStartOffset of -1 marks the report as the full text rather than a changed section,
    // so partialEndOffset is just the text length.
    extracted.partialStartOffset = -1
    val selection = text.selection
    // The selection Long is split into its start and end offsets; a reversed selection stays
    // reversed.
    extracted.selectionStart = RangeBits.start(selection)
    extracted.selectionEnd = RangeBits.end(selection)
    // 1 marks single-line text
    extracted.flags = if (!text.contains('\n')) 1 else 0
    return extracted
}

/**
 * Maps a role number to an Android widget class name; 2, 4 and any number not listed give null.
 */
fun roleClassName(role: Int): String? = when (role) {
    0 -> "android.widget.Button"
    1 -> "android.widget.CheckBox"
    3 -> "android.widget.RadioButton"
    5 -> "android.widget.ImageView"
    6 -> "android.widget.Spinner"
    7 -> "android.widget.NumberPicker"
    else -> null
}

/**
 * Replays path commands into target's Android Path, tracking the current point, the start of the
 * subpath and the last control point so that relative, reflected and arc commands can be turned
 * into absolute coordinates. After the rewind, an even-odd fill type stays even-odd and any other
 * fill type becomes WINDING. Absolute move and line commands go through target.moveTo and
 * target.lineTo, while the rest call the Path directly. Any command type not listed throws
 * NoWhenBranchMatchedException.
 */
fun buildPath(commands: List<*>, target: PathAdapter): PathAdapter {
    val path = target.path
    val fillType = path.fillType
    val evenOdd = Path.FillType.EVEN_ODD
    val wasEvenOdd = fillType == evenOdd
    // rewind clears every contour, so the target holds only the commands in this list.
    path.rewind()
    path.fillType = if (wasEvenOdd) evenOdd else Path.FillType.WINDING
    // previous seeds the reflection checks; an empty list skips the loop, so its value then has no
    // effect.
    var previous: PathCommand = if (commands.isEmpty()) PathClose.INSTANCE else commands[0] as PathCommand
    val size = commands.size
    var index = 0
    var controlX = 0.0f
    var controlY = 0.0f
    var currentX = 0.0f
    var currentY = 0.0f
    var subpathStartX = 0.0f
    var subpathStartY = 0.0f
    while (index < size) {
        val command = commands[index] as PathCommand
        when (command) {
            is PathClose -> {
                // Closing returns the pen to the subpath start, and the control point is set there
                // too, so a reflected command right after a close reflects about the current
                // point, which gives zero offset.
                path.close()
                controlX = subpathStartX
                currentX = controlX
                controlY = subpathStartY
                currentY = controlY
            }
            is PathRelMoveTo -> {
                // The relative move offsets are added to the tracked absolute point, which also
                // becomes the new subpath start for a later close.
                val dx = command.dx
                currentX += dx
                val dy = command.dy
                currentY += dy
                path.rMoveTo(dx, dy)
                subpathStartX = currentX
                subpathStartY = currentY
            }
            is PathMoveTo -> {
                currentX = command.x
                currentY = command.y
                // The subpath start is recorded only after target.moveTo, so a later close returns
                // here.
                target.moveTo(currentX, currentY)
                subpathStartY = currentY
                subpathStartX = currentX
            }
            is PathRelLineTo -> {
                val dy = command.dy
                val dx = command.dx
                path.rLineTo(dx, dy)
                currentX += dx
                currentY += dy
            }
            is PathLineTo -> {
                currentY = command.y
                currentX = command.x
                target.lineTo(currentX, currentY)
            }
            is PathRelHorizontalTo -> {
                val dx = command.dx
                // A horizontal line is a relative line with zero y offset; only currentX advances.
                path.rLineTo(dx, 0.0f)
                currentX += dx
            }
            is PathHorizontalTo -> {
                currentX = command.x
                target.lineTo(currentX, currentY)
            }
            is PathRelVerticalTo -> {
                val dy = command.dy
                path.rLineTo(0.0f, dy)
                currentY += dy
            }
            is PathVerticalTo -> {
                currentY = command.y
                target.lineTo(currentX, currentY)
            }
            is PathRelCurveTo -> {
                // The relative control points are measured from the point before this segment, so
                // the control point is stored before currentX and currentY advance. Reordering
                // these lines would offset the stored control point by dx3 and dy3.
                path.rCubicTo(command.dx1, command.dy1, command.dx2, command.dy2, command.dx3, command.dy3)
                controlX = command.dx2 + currentX
                controlY = command.dy2 + currentY
                currentX += command.dx3
                currentY += command.dy3
            }
            is PathCurveTo -> {
                path.cubicTo(command.x1, command.y1, command.x2, command.y2, command.x3, command.y3)
                controlX = command.x2
                controlY = command.y2
                currentX = command.x3
                currentY = command.y3
            }
            is PathRelReflectiveCurveTo -> {
                val reflectX: Float
                val reflectY: Float
                // The first control point is the previous second control point reflected about the
                // current point, written relative to it. With current (10, 10) and control (8, 6)
                // the offset is (2, 4), which is (12, 14) in absolute terms. Without a preceding
                // curve the offset is (0, 0).
                if (previous.isCurve) {
                    reflectX = currentX - controlX
                    reflectY = currentY - controlY
                } else {
                    reflectX = 0.0f
                    reflectY = 0.0f
                }
                path.rCubicTo(reflectX, reflectY, command.dx1, command.dy1, command.dx2, command.dy2)
                // For a smooth curve the command's first pair is the second control point, so it
                // becomes the control point for the next reflection.
                controlX = command.dx1 + currentX
                controlY = command.dy1 + currentY
                currentX += command.dx2
                currentY += command.dy2
            }
            is PathReflectiveCurveTo -> {
                if (previous.isCurve) {
                    // currentX and currentY are reused to hold the reflected first control point 2
                    // * current - control; current (10, 10) and control (8, 6) give (12, 14).
                    // Without a preceding curve, the current point itself is the first control
                    // point.
                    currentX = currentX * 2.0f - controlX
                    currentY = 2.0f * currentY - controlY
                }
                path.cubicTo(currentX, currentY, command.x1, command.y1, command.x2, command.y2)
                controlX = command.x1
                controlY = command.y1
                currentX = command.x2
                currentY = command.y2
            }
            is PathRelQuadTo -> {
                val dy2 = command.dy2
                val dx2 = command.dx2
                val dy1 = command.dy1
                val dx1 = command.dx1
                // rQuadTo takes the control point and the end relative to the current point; the
                // absolute control point is saved so a following smooth quad can reflect it.
                path.rQuadTo(dx1, dy1, dx2, dy2)
                controlX = dx1 + currentX
                controlY = dy1 + currentY
                currentX += dx2
                currentY += dy2
            }
            is PathQuadTo -> {
                currentY = command.y2
                currentX = command.x2
                controlY = command.y1
                controlX = command.x1
                path.quadTo(controlX, controlY, currentX, currentY)
            }
            is PathRelReflectiveQuadTo -> {
                val reflectX: Float
                val reflectY: Float
                // Only a preceding quad counts here; after a cubic or a line the reflected control
                // point collapses onto the current point.
                if (previous.isQuad) {
                    reflectX = currentX - controlX
                    reflectY = currentY - controlY
                } else {
                    reflectX = 0.0f
                    reflectY = 0.0f
                }
                val dy = command.dy
                val dx = command.dx
                path.rQuadTo(reflectX, reflectY, dx, dy)
                // The stored control point is the reflected point itself, so a chain of smooth
                // quads keeps mirroring the same tangent.
                controlX = reflectX + currentX
                controlY = reflectY + currentY
                currentX += dx
                currentY += dy
            }
            is PathReflectiveQuadTo -> {
                // As for cubics, currentX and currentY temporarily hold the reflected control
                // point 2 * current - control.
                if (previous.isQuad) {
                    currentX = currentX * 2.0f - controlX
                    currentY = 2.0f * currentY - controlY
                }
                val y = command.y
                val x = command.x
                path.quadTo(currentX, currentY, x, y)
                // The control point must be saved from currentX and currentY before they are
                // overwritten with the end point; swapping the order would store the end point as
                // the control point.
                controlY = currentY
                currentY = y
                controlX = currentX
                currentX = x
            }
            is PathRelArcTo -> {
                // controlX and controlY hold the absolute arc end here. After the arc the control
                // point equals the new current point, so a reflected command after an arc reflects
                // about the current point and gets zero offset.
                controlX = command.endDx + currentX
                controlY = command.endDy + currentY
                // appendArc adds cubic segments starting at the pen's current position and issues
                // no moveTo.
                appendArc(
                    target, currentX.toDouble(), currentY.toDouble(), controlX.toDouble(), controlY.toDouble(),
                    command.horizontalRadius.toDouble(), command.verticalRadius.toDouble(), command.theta.toDouble(),
                    command.isMoreThanHalf, command.isPositiveArc
                )
                currentX = controlX
                currentY = controlY
            }
            is PathArcTo -> {
                controlY = command.endY
                controlX = command.endX
                appendArc(
                    target, currentX.toDouble(), currentY.toDouble(), controlX.toDouble(), controlY.toDouble(),
                    command.horizontalRadius.toDouble(), command.verticalRadius.toDouble(), command.theta.toDouble(),
                    command.isMoreThanHalf, command.isPositiveArc
                )
                currentY = controlY
                currentX = controlX
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // previous is updated only after the command is applied, so each reflected command sees
        // the command just before it.
        index++
        previous = command
    }
    return target
}

/**
 * Int.MIN_VALUE has no smaller Int to serve as an inclusive end, so it maps to EMPTY. Any other
 * end becomes an inclusive end one lower with step 1; 3 rangeUntil 7 gives 3..6.
 */
infix fun Int.rangeUntil(endExclusive: Int): IntInterval =
    if (endExclusive <= Int.MIN_VALUE) {
        IntInterval.EMPTY
    } else {
        IntInterval(this, endExclusive - 1, 1)
    }

/**
 * Builds the item with all-zero insets around text; style is not read.
 */
fun createTextItem(text: String, style: Int): TextInsetItem =
    TextInsetItem(IntInsets(0, 0, 0, 0), text)

/**
 * Composes a slider track. It computes dirty bits for all eleven arguments, and when the group
 * must run it resolves colors, checks its arguments, and remembers a SliderMotionState, a
 * PressAnimation and a SliderDragHelper, each rebuilt only when its own inputs change. Side
 * effects push the current value into the motion state and dispose it when the state is replaced.
 * The modifier chain layers semantics, a drag callback, focus, layout and pointer input over one
 * layout node, and a canvas draws the track with the backdrop effect. A restart lambda re-invokes
 * it with the same arguments.
 */
@Suppress("UNCHECKED_CAST")
fun buildAnimatedTrack(
    modifier: UiModifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    sliderColors: SliderColorSet?,
    darkTheme: Boolean,
    valueRange: FloatSpan,
    steps: Int,
    trackHeight: Boolean,
    enabled: Boolean,
    onValueChangeFinished: () -> Unit,
    composer: GroupComposer,
    changed: Int,
    changed1: Int,
) {
    // The shape is fixed, yet it still gets a dirty field, compared through didChange like the
    // other arguments.
    val shape = CornerShape.CIRCLE
    // Every path must reach finishRestartGroup below, because that call closes this restart group.
    composer.beginRestartGroup(1112357987)
    // Bits of changed/changed1 tell which arguments are already known to be unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.didChange(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Each argument owns three bits starting at bit 3 * index + 1. The low two bits hold 2 for
    // unchanged or 4 for changed, and a non-zero field passed in by the caller is kept without
    // asking the composer.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.didChangeFloat(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.didChangeInstance(onValueChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.didChange(sliderColors)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.didChangeBoolean(darkTheme)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.didChange(shape)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.didChange(valueRange)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.didChangeInt(steps)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.didChangeBoolean(trackHeight)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.didChangeBoolean(enabled)) 536870912 else 268435456)
    }
    // onValueChangeFinished is the eleventh argument, so its field starts again at bit 1 of a
    // second mask.
    val dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (composer.didChangeInstance(onValueChangeFinished)) 4 else 2)
    } else {
        changed1
    }
    // 0x12492493 selects bit 0 plus the "unchanged" bit of each of the ten fields. Equality with
    // 0x12492492 means every field reads unchanged and bit 0 is clear. The body is then skipped
    // unless onValueChangeFinished's field in dirty1 reads something other than unchanged.
    if (composer.shouldRun(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        // There are no default arguments here; the defaults block only skips its group when the
        // caller's bit 0 is set and the defaults are still valid.
        composer.beginDefaults()
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipGroup()
        }
        composer.endDefaults()
        val colors: SliderColorSet
        // Each branch opens its own replace group, so the slot layout for theme-derived colors and
        // caller-supplied colors never overlaps when sliderColors switches between null and
        // non-null.
        if (sliderColors == null) {
            composer.beginReplaceGroup(-470816449)
            // (dirty shr 12) and 0xe moves darkTheme's field, which occupies bits 13..15, down to
            // bits 1..3, where resolveTheme expects its first argument's field.
            colors = StyleSupport.sliderColors(
                UiCommon.resolveTheme(darkTheme, composer, ((dirty shr 12) and 0xe) or 0x30).colors,
                darkTheme,
                enabled
            )
            composer.endGroup(false)
        } else {
            composer.beginReplaceGroup(-470817348)
            composer.endGroup(false)
            colors = sliderColors
        }
        // Each require throws IllegalArgumentException. NaN fails every abs(...) <=
        // Float.MAX_VALUE test because comparisons with NaN are false. A range such as -3e38..3e38
        // passes the bound checks but fails the span check, because its span overflows to
        // infinity.
        require(steps >= 0 && steps < Int.MAX_VALUE)
        require(abs(value) <= Float.MAX_VALUE)
        val rangeStart = valueRange.start
        val rangeEnd = valueRange.endInclusive
        require(abs(rangeStart) <= Float.MAX_VALUE && abs(rangeEnd) <= Float.MAX_VALUE)
        require(rangeEnd >= rangeStart)
        val rangeSpan = rangeEnd - rangeStart
        require(abs(rangeSpan) <= Float.MAX_VALUE)
        // A range whose ends are equal leaves the slider non-interactive even when enabled is
        // true.
        val interactive = enabled && rangeEnd > rangeStart
        val density = (composer.readLocal(CompositionLocals.density) as PixelDensity).scale()
        val layoutDirection = composer.readLocal(CompositionLocals.layoutDirection) as LayoutDir
        val isRtl = layoutDirection == LayoutDir.Rtl
        val view = composer.readLocal(AndroidLocals.view) as View
        // The coroutine scope is created once per slot and reused across compositions.
        var scopeSlot = composer.nextSlot()
        val empty = SlotMarker.EMPTY
        if (scopeSlot === empty) {
            scopeSlot = Effects.createScope(composer)
            composer.storeSlot(scopeSlot)
        }
        val scope = scopeSlot as TaskScope
        // dirtyShifted moves darkTheme's field from bits 13..15 to bits 7..9 (0x380), which is the
        // position backdropEffect reads it from.
        val dirtyShifted = dirty shr 6
        // Both callbacks go through rememberMutableState, so the lambdas inside SliderMotionState
        // always call the latest callbacks even when the state itself is not rebuilt.
        val valueChangeState = rememberMutableState(onValueChange, composer)
        val finishedState = rememberMutableState(onValueChangeFinished, composer)
        // rangeChanged is true when valueRange's field reads changed (1048576), or when the
        // field's top bit 0x200000 is set and a fresh didChange check reports a change.
        val rangeBits = (dirty and 0x380000) xor 0x180000
        val rangeChanged = rangeBits > 1048576 && composer.didChange(valueRange) || (dirty and 0x180000) == 1048576
        val stepsBits = dirty and 0x1c00000
        val trackHeightBits = dirty and 0xe000000
        // 8388608 and 67108864 are the changed values of the steps and trackHeight fields; a
        // change in either, in the range, in density or in the view rebuilds the motion state.
        val stateInvalid = rangeChanged or (stepsBits == 8388608) or (trackHeightBits == 67108864) or
            composer.didChangeFloat(density) or composer.didChange(view)
        var stateSlot = composer.nextSlot()
        if (stateInvalid || stateSlot === empty) {
            // The new state is built from the current value, range, steps and density, together
            // with lambdas that read the remembered callbacks and act on the view.
            val created = SliderMotionState(
                valueRange, steps, trackHeight, density, value,
                StateReadLambda(valueChangeState, 0), StateInvokeLambda(finishedState, 21), ViewActionLambda(view, 25)
            )
            composer.storeSlot(created)
            stateSlot = created
        }
        val sliderState = stateSlot as SliderMotionState
        val pressChanged = composer.didChange(scope) or composer.didChangeFloat(density)
        var pressSlot = composer.nextSlot()
        if (pressChanged || pressSlot === empty) {
            pressSlot = PressAnimation(scope, density, false)
            composer.storeSlot(pressSlot)
        }
        val press = pressSlot as PressAnimation
        // 131072 is the shape field's changed value; the drag helper also depends on density and
        // on the layout direction's ordinal.
        val dragChanged = composer.didChangeFloat(density) or ((dirty and 0x70000) == 131072) or
            composer.didChangeInt(layoutDirection.ordinal)
        var dragSlot = composer.nextSlot()
        if (dragChanged || dragSlot === empty) {
            dragSlot = SliderDragHelper(density, layoutDirection)
            composer.storeSlot(dragSlot)
        }
        val dragHelper = dragSlot as SliderDragHelper
        // backdropEffect returns a pair: a modifier that is added to the canvas, and a draw
        // callback that both draw lambdas use.
        val backdrop = GlassEffects.backdropEffect(
            interactive, GlassStyle.OpaqueMedium1, darkTheme, null, null, null, null, null, null,
            composer, (dirtyShifted and 0x380) or 0x30, 0, 65528
        )
        val backdropModifier = backdrop.first as UiModifier
        val backdropDraw = backdrop.second as (Any?) -> Any?
        val syncChanged = composer.didChangeInstance(sliderState) or ((dirty and 0x70) == 32) or
            composer.didChangeBoolean(interactive) or composer.didChangeInstance(press)
        var syncSlot = composer.nextSlot()
        if (syncChanged || syncSlot === empty) {
            syncSlot = SliderSyncEffect(sliderState, value, interactive, press)
            composer.storeSlot(syncSlot)
        }
        // sideEffect runs after each successful composition, pushing value, interactive and the
        // press animation into sliderState.
        Effects.sideEffect(syncSlot as () -> Unit, composer)
        val disposeChanged = composer.didChangeInstance(sliderState)
        var disposeSlot = composer.nextSlot()
        if (disposeChanged || disposeSlot === empty) {
            disposeSlot = SliderDisposeLambda(sliderState, 1)
            composer.storeSlot(disposeSlot)
        }
        // Keyed on sliderState, so replacing the state disposes the effect tied to the old
        // instance.
        Effects.disposableEffect(sliderState, disposeSlot as (Any?) -> Any?, composer)
        val pressDisposeChanged = composer.didChangeInstance(press) or composer.didChangeInstance(dragHelper)
        var pressDisposeSlot = composer.nextSlot()
        if (pressDisposeChanged || pressDisposeSlot === empty) {
            pressDisposeSlot = PairLambda(press, dragHelper, 22)
            composer.storeSlot(pressDisposeSlot)
        }
        Effects.disposableEffect2(press, dragHelper, pressDisposeSlot as (Any?) -> Any?, composer)
        // stepWidth is the range span split into steps + 1 parts, or into 100 parts when there are
        // no steps and trackHeight is false. Range 0..1 with steps 4 gives 0.2; with steps 0 it
        // gives 0.01, and with steps 0 and trackHeight true it gives 1.0.
        val stepWidth = rangeSpan / (if (steps <= 0 && !trackHeight) 100 else steps + 1)
        val sized = SizeModifiers.withWidth(modifier, 144.0f)
        // Only the semantics see the coerced value; value 1.5 with range 0..1 is reported as 1.0,
        // while the motion state still gets the raw value.
        val coercedValue = (clampToFloatRange(value, valueRange) as Number).toFloat()
        val withProgress = SemanticsModifiers.withSemantics(
            sized, true, ProgressSemanticsLambda(coercedValue, valueRange, steps)
        )
        val semanticsChanged = composer.didChangeBoolean(interactive) or composer.didChangeInstance(sliderState)
        var semanticsSlot = composer.nextSlot()
        if (semanticsChanged || semanticsSlot === empty) {
            semanticsSlot = SliderSemanticsLambda(interactive, sliderState, 1)
            composer.storeSlot(semanticsSlot)
        }
        val withSemantics = SemanticsModifiers.withSemantics(withProgress, false, semanticsSlot as (Any?) -> Any?)
        val dragModifierChanged = composer.didChangeBoolean(interactive) or composer.didChangeInstance(sliderState) or
            composer.didChangeFloat(stepWidth) or composer.didChangeBoolean(isRtl)
        // The drag lambda reuses the same range test as rangeChanged, plus its own checks on
        // interactivity, state, step width and direction.
        val dragModifierInvalid = (rangeBits > 1048576 && composer.didChange(valueRange) ||
            (dirty and 0x180000) == 1048576) or dragModifierChanged
        var dragModifierSlot = composer.nextSlot()
        if (dragModifierInvalid || dragModifierSlot === empty) {
            val created = SliderDragModifierLambda(interactive, sliderState, stepWidth, isRtl, valueRange)
            composer.storeSlot(created)
            dragModifierSlot = created
        }
        val focusModifier = InteractionModifiers.focusableIf(
            DrawModifiers.withCallback(withSemantics, dragModifierSlot as (Any?) -> Any?), interactive, null, 2
        )
        val layoutChanged = composer.didChangeInstance(sliderState) or composer.didChangeFloat(density)
        var layoutSlot = composer.nextSlot()
        if (layoutChanged || layoutSlot === empty) {
            layoutSlot = DensityLambda(sliderState, density, 3)
            composer.storeSlot(layoutSlot)
        }
        val layoutModifier = LayerModifiers.withLayout(focusModifier, layoutSlot as (Any?) -> Any?)
        // The pointer handler is keyed on these four values, so a change in any of them restarts
        // pointer input with a fresh handler.
        val pointerKeys = arrayOf<Any?>(sliderState, press, interactive, isRtl)
        val pointerChanged = composer.didChangeBoolean(interactive) or composer.didChangeInstance(sliderState) or
            composer.didChangeInstance(press) or composer.didChangeFloat(density) or composer.didChangeBoolean(isRtl) or
            composer.didChangeInstance(view)
        var pointerSlot = composer.nextSlot()
        if (pointerChanged || pointerSlot === empty) {
            pointerSlot = SliderPointerHandler(interactive, sliderState, press, view, isRtl, density)
            composer.storeSlot(pointerSlot)
        }
        val pointerModifier = PointerModifiers.pointerInputKeys(
            layoutModifier, pointerKeys, pointerSlot as PointerInputEventHandler
        )
        // Emits one layout node with a top-start box measure policy, using the composer's compound
        // key and current locals.
        val measurePolicy = BoxSupport.boxMeasurePolicy(UiCommon.topStart, false)
        val compoundKey = composer.compoundKey.hashCode()
        val locals = composer.localsMap()
        val materialized = ModifierSupport.materialize(composer, pointerModifier)
        // Inserting creates a new LayoutTreeNode and otherwise reuses the existing one. The
        // setters run in a fixed order: measure policy, locals and key, then syncNode, then the
        // materialized modifier.
        composer.beginNode()
        if (composer.isInserting) {
            composer.createNode(LayoutTreeNode.CONSTRUCTOR)
        } else {
            composer.reuseNode()
        }
        ComposeSupport.applySetter(UiCommon.setMeasurePolicy, composer, measurePolicy)
        ComposeSupport.applySetter(UiCommon.setLocals, composer, locals)
        ComposeSupport.applySetter(UiCommon.setCompositeKey, composer, compoundKey)
        ComposeSupport.syncNode(composer)
        ComposeSupport.applySetter(UiCommon.setModifier, composer, materialized)
        // The canvas fills the node, draws the press-driven backdrop pass first and chains the
        // backdrop modifier after it.
        val fill = BaseModifiers.DEFAULT.fillParent()
        val drawChanged = composer.didChangeInstance(press) or composer.didChange(backdropDraw)
        var drawSlot = composer.nextSlot()
        if (drawChanged || drawSlot === empty) {
            drawSlot = PairLambda(press, backdropDraw, 21)
            composer.storeSlot(drawSlot)
        }
        val canvasModifier = DrawModifiers.withDrawing(fill, drawSlot as (Any?) -> Any?).then(backdropModifier)
        val canvasChanged = composer.didChangeInstance(dragHelper) or composer.didChangeInstance(sliderState) or
            composer.didChange(colors) or composer.didChangeBoolean(interactive) or composer.didChangeBoolean(isRtl) or
            (trackHeightBits == 67108864) or (stepsBits == 8388608) or composer.didChange(backdropDraw)
        var canvasSlot = composer.nextSlot()
        if (canvasChanged || canvasSlot === empty) {
            // The track drawing depends on steps and trackHeight, so a change in their fields
            // rebuilds this lambda along with any change to colors, direction or the backdrop
            // callback.
            val created = SliderDrawLambda(dragHelper, sliderState, colors, interactive, isRtl, trackHeight, steps, backdropDraw)
            composer.storeSlot(created)
            canvasSlot = created
        }
        CanvasSupport.canvas(canvasModifier, canvasSlot as (Any?) -> Any?, composer, 0)
        composer.endGroup(true)
    } else {
        // When nothing changed, the whole group is skipped and its slots stay as they were.
        composer.skipGroup()
    }
    // finishRestartGroup returns null when there is nothing to restart; otherwise the lambda
    // re-runs this function with the original arguments and change masks.
    val restart = composer.finishRestartGroup()
    if (restart != null) {
        restart.update = SliderRestartLambda(
            modifier, value, onValueChange, sliderColors, darkTheme, valueRange, steps, trackHeight,
            enabled, onValueChangeFinished, changed, changed1
        )
    }
}

/**
 * Composes a toggle switch. The defaults mask has one bit per omitted argument, and omitted values
 * are filled in inside the defaults block: darkMode from an override local or the system, colors
 * from the theme, enabled true, no interaction source, a drag callback equal to onCheckedChange,
 * loading false, no description and haptics on. The running branch then remembers a spinner, a
 * thumb state sized from the track geometry and several MutableValue holders, and wires side
 * effects, an optional drag handler, toggle clicks, semantics and graphics layers. A canvas draws
 * the switch. The restart lambda gets the resolved values together with the original defaults
 * mask.
 */
@Suppress("UNCHECKED_CAST")
fun buildToggleContent(
    givenModifier: UiModifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    givenDarkMode: Boolean,
    givenColors: ToggleColors,
    givenEnabled: Boolean,
    givenInteraction: InteractionSourceHandle?,
    givenDragCallback: ((Boolean) -> Unit)?,
    givenLoading: Boolean,
    givenDescription: String?,
    givenHaptics: Boolean,
    composer: GroupComposer,
    changed: Int,
    defaults: Int,
) {
    var darkMode = givenDarkMode
    var colors = givenColors
    var enabledState = givenEnabled
    var interaction = givenInteraction
    var dragCallback = givenDragCallback
    var loading = givenLoading
    var haptics = givenHaptics
    composer.beginRestartGroup(530912487)
    // Bit 0 of defaults marks an omitted modifier, bit 3 darkMode, bit 4 colors, bit 5 enabled,
    // bit 6 interaction, bit 7 drag callback, bit 8 loading, bit 9 description and bit 10 haptics.
    val modifierDefault = defaults and 1
    var dirty = (
        if (modifierDefault != 0) {
            // When the modifier is omitted its field is forced to 6, so the composer is never
            // asked about it.
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.didChange(givenModifier)) 4 else 2) or changed
        } else {
            changed
        }
        ) or (if (composer.didChangeBoolean(checked)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.didChangeInstance(onCheckedChange)) 256 else 128)
    }
    // An omitted darkMode reads unchanged (1024) without a comparison; colors and the drag
    // callback follow the same rule on the next lines.
    dirty = dirty or (if ((defaults and 8) == 0 && composer.didChangeBoolean(darkMode)) 2048 else 1024)
    dirty = dirty or (if ((defaults and 0x10) == 0 && composer.didChange(colors)) 16384 else 8192)
    val enabledDefault = defaults and 0x20
    dirty = if (enabledDefault != 0) {
        dirty or 0x30000
    } else {
        dirty or (if (composer.didChangeBoolean(enabledState)) 131072 else 65536)
    }
    val interactionDefault = defaults and 0x40
    if (interactionDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.didChange(interaction)) 1048576 else 524288)
    }
    dirty = dirty or (if ((defaults and 0x80) == 0 && composer.didChangeInstance(dragCallback)) 8388608 else 4194304)
    val loadingDefault = defaults and 0x100
    dirty = if (loadingDefault != 0) {
        dirty or 0x6000000
    } else {
        dirty or (if (composer.didChangeBoolean(loading)) 67108864 else 33554432)
    }
    val descriptionDefault = defaults and 0x200
    dirty = if (descriptionDefault != 0) {
        dirty or 0x30000000
    } else {
        dirty or (if (composer.didChange(givenDescription)) 536870912 else 268435456)
    }
    val hapticsDefault = defaults and 0x400
    // haptics is the only argument in the second mask: 6 when omitted, 4 when changed and 2 when
    // unchanged.
    val dirty1 = if (hapticsDefault != 0) {
        6
    } else if (composer.didChangeBoolean(haptics)) {
        4
    } else {
        2
    }
    val modifier: UiModifier
    val description: String?
    if (composer.shouldRun(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        composer.beginDefaults()
        val base = ModifierBase.NONE
        // When the caller's bit 0 is set and the defaults are still valid, the given values are
        // kept. The fields of defaulted darkMode, colors and drag callback are cleared to 0, so
        // later tests do not read them as changed.
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipGroup()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            modifier = givenModifier
            dirty = if ((defaults and 0x80) != 0) dirty and 0x1c00000.inv() else dirty
            description = givenDescription
        } else {
            modifier = if (modifierDefault != 0) base else givenModifier
            if ((defaults and 8) != 0) {
                // A non-null override local wins; otherwise the system dark mode is read inside
                // its own replace group.
                val dark = composer.readLocal(DarkModeLocals.override) as Boolean?
                if (dark == null) {
                    composer.beginReplaceGroup(-1039446357)
                    darkMode = StyleSupport.systemDarkMode(composer)
                    composer.endGroup(false)
                } else {
                    composer.beginReplaceGroup(-1039447287)
                    composer.endGroup(false)
                    darkMode = dark
                }
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                // (dirty shr 9) and 0xe moves darkMode's field from bits 10..12 to bits 1..3 for
                // resolveTheme.
                colors = ToggleDefaults.colors(
                    UiCommon.resolveTheme(darkMode, composer, ((dirty shr 9) and 0xe) or 0x30).colors, darkMode
                )
                dirty = dirty and 0xe000.inv()
            }
            if (enabledDefault != 0) {
                enabledState = true
            }
            if (interactionDefault != 0) {
                interaction = null
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
                // An omitted drag callback falls back to onCheckedChange, so dragging is enabled
                // whenever onCheckedChange is passed.
                dragCallback = onCheckedChange
            }
            loading = if (loadingDefault != 0) false else loading
            description = if (descriptionDefault != 0) null else givenDescription
            if (hapticsDefault != 0) {
                haptics = true
            }
        }
        composer.endDefaults()
        val view = composer.readLocal(AndroidLocals.view) as View
        // The switch reacts to input only when it is enabled and not loading.
        val pressable = enabledState && !loading
        var spinnerSlot = composer.nextSlot()
        val empty = SlotMarker.EMPTY
        if (spinnerSlot === empty) {
            spinnerSlot = LoadingSpinnerState()
            composer.storeSlot(spinnerSlot)
        }
        val spinner = spinnerSlot as LoadingSpinnerState
        val loadingBits = dirty and 0xe000000
        val loadingChanged = composer.didChangeInstance(spinner) or (loadingBits == 67108864)
        var loadingSlot = composer.nextSlot()
        if (loadingChanged || loadingSlot === empty) {
            // Rebuilt when the spinner instance changes or loading's field reads changed
            // (67108864); the side effect then passes the current loading flag to the spinner.
            loadingSlot = FlagLambda(spinner, loading, 7)
            composer.storeSlot(loadingSlot)
        }
        Effects.sideEffect(loadingSlot as () -> Unit, composer)
        val spinnerChanged = composer.didChangeInstance(spinner)
        var spinnerDisposeSlot = composer.nextSlot()
        if (spinnerChanged || spinnerDisposeSlot === empty) {
            spinnerDisposeSlot = SpinnerDisposeLambda(spinner, 3)
            composer.storeSlot(spinnerDisposeSlot)
        }
        Effects.disposableEffect(spinner, spinnerDisposeSlot as (Any?) -> Any?, composer)
        val density = composer.readLocal(CompositionLocals.density) as PixelDensity
        val isRtl = composer.readLocal(CompositionLocals.layoutDirection) == LayoutDir.Rtl
        // The track width is 44 rounded to pixels, the thumb 18 truncated and the padding 3
        // rounded. At density 2 the travel is 88 - 2 * 6 - 36 = 40 pixels, and it never drops
        // below 1.
        val trackWidth = density.roundToPx(44.0f).toFloat()
        val thumbSize = density.toPx(18.0f).toInt().toFloat()
        val padding = density.roundToPx(3.0f).toFloat()
        var travel = trackWidth - 2.0f * padding - thumbSize
        if (travel < 1.0f) {
            travel = 1.0f
        }
        val thumbChanged = composer.didChangeFloat(travel) or composer.didChangeBoolean(isRtl)
        var thumbSlot = composer.nextSlot()
        if (thumbChanged || thumbSlot === empty) {
            // The thumb state is recreated when travel or direction changes, and it starts from
            // the current checked value.
            thumbSlot = ToggleThumbState(travel, checked, isRtl)
            composer.storeSlot(thumbSlot)
        }
        val thumbState = thumbSlot as ToggleThumbState
        // checked and both callbacks are held in MutableValue holders that are refreshed every
        // composition, so the sync effect, the click lambda and the drag handler read current
        // values.
        val checkedState = rememberMutableState(checked, composer)
        val dirtyShifted = dirty shr 6
        val callbackState = rememberMutableState(onCheckedChange, composer)
        val dragState = rememberMutableState(dragCallback, composer)
        val source: InteractionSourceHandle
        if (interaction == null) {
            composer.beginReplaceGroup(-1949134956)
            val sourceSlot = composer.nextSlot()
            // When no interaction source is passed, an existing slot value is reused and otherwise
            // a new source is created.
            source = (if (sourceSlot === empty) ValueHelpers.newInteractionSource(composer) else sourceSlot) as InteractionSourceHandle
            composer.endGroup(false)
        } else {
            composer.beginReplaceGroup(-894159965)
            composer.endGroup(false)
            source = interaction
        }
        var pressedSlot = composer.nextSlot()
        if (pressedSlot === empty) {
            // pressedState starts false and pendingState starts null; both are created once and
            // outlive recompositions.
            pressedSlot = createStateHolder(false)
            composer.storeSlot(pressedSlot)
        }
        val pressedState = pressedSlot as MutableValue
        var pendingSlot = composer.nextSlot()
        if (pendingSlot === empty) {
            pendingSlot = createStateHolder(null)
            composer.storeSlot(pendingSlot)
        }
        val pendingState = pendingSlot as MutableValue
        val syncInputsChanged = composer.didChangeInstance(thumbState) or composer.didChange(checkedState) or
            composer.didChange(dragState) or composer.didChangeInstance(view)
        // hapticsBits == 4 and checkedBits == 32 are the changed values of haptics and checked;
        // either one rebuilds the sync effect.
        val hapticsBits = dirty1 and 0xe
        val checkedBits = dirty and 0x70
        val syncChanged = syncInputsChanged or (hapticsBits == 4) or (checkedBits == 32) or composer.didChangeBoolean(pressable)
        var syncSlot = composer.nextSlot()
        if (syncChanged || syncSlot === empty) {
            // Runs after each successful composition with the current checked, pressable, haptics
            // and view, together with the state holders it may update.
            syncSlot = ToggleSyncEffect(thumbState, checked, pressable, checkedState, dragState, view, haptics, pressedState)
            composer.storeSlot(syncSlot)
        }
        Effects.sideEffect(syncSlot as () -> Unit, composer)
        val thumbDisposeChanged = composer.didChangeInstance(thumbState)
        var thumbDisposeSlot = composer.nextSlot()
        if (thumbDisposeChanged || thumbDisposeSlot === empty) {
            // Keyed on thumbState, so a new thumb state disposes the effect for the old one and
            // runs it again with the same three holders.
            thumbDisposeSlot = TripleLambda(thumbState, pressedState, pendingState, 22)
            composer.storeSlot(thumbDisposeSlot)
        }
        Effects.disposableEffect(thumbState, thumbDisposeSlot as (Any?) -> Any?, composer)
        // The launched effect is keyed on the thumb's current step state and on checked, so it is
        // started again whenever either key changes.
        val progressKey = thumbState.stepState.current()
        val checkedKey: Boolean = checked
        val launchChanged = composer.didChangeInstance(thumbState) or composer.didChange(checkedState)
        var launchSlot = composer.nextSlot()
        if (launchChanged || launchSlot === empty) {
            launchSlot = SuspendStateLambda(thumbState, checkedState, null, 27)
            composer.storeSlot(launchSlot)
        }
        Effects.launchedEffect(progressKey, checkedKey, launchSlot as (Any?, Any?) -> Any?, composer)
        var paintSlot = composer.nextSlot()
        if (paintSlot === empty) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; one Paint is created per slot and reused for every
            // draw.
            paintSlot = Paint(1)
            composer.storeSlot(paintSlot)
        }
        val paint = paintSlot as Paint
        var pathSlot = composer.nextSlot()
        if (pathSlot === empty) {
            // The path cache starts with size 0 and an empty Path, ready for the draw lambda to
            // fill.
            val cache = PathCache()
            pathSlot = cache
            cache.size = 0L
            cache.path = Path()
            composer.storeSlot(pathSlot)
        }
        val pathCache = pathSlot as PathCache
        val resources = (composer.readLocal(AndroidLocals.context) as Context).resources
        val configuration = composer.readLocal(AndroidLocals.configuration) as Configuration
        val resourcesChanged = composer.didChange(resources)
        // A new configuration or a new resources object rebuilds ToggleResources; requireNonNull
        // throws NullPointerException if resources is null.
        val configurationChanged = composer.didChange(configuration) or resourcesChanged
        var resourcesSlot = composer.nextSlot()
        if (configurationChanged || resourcesSlot === empty) {
            resourcesSlot = ToggleResources(Objects.requireNonNull(resources))
            composer.storeSlot(resourcesSlot)
        }
        val toggleResources = resourcesSlot as ToggleResources
        val dragModifier: UiModifier
        // Drag input is added only when a drag callback exists; by default that is
        // onCheckedChange, so omitting both leaves the switch without drag handling.
        if (dragCallback != null) {
            composer.beginReplaceGroup(-894119476)
            val pressableKey: Boolean = pressable
            val dragChanged = composer.didChangeBoolean(pressable) or composer.didChangeFloat(trackWidth) or
                composer.didChangeFloat(travel) or composer.didChangeInstance(thumbState)
            var dragSlot = composer.nextSlot()
            if (dragChanged || dragSlot === empty) {
                dragSlot = ToggleDragHandler(pressable, thumbState, pendingState, trackWidth, travel, pressedState)
                composer.storeSlot(dragSlot)
            }
            dragModifier = PointerModifiers.pointerInput2(base, pressableKey, thumbState, dragSlot as PointerInputEventHandler)
            composer.endGroup(false)
        } else {
            composer.beginReplaceGroup(-894002065)
            composer.endGroup(false)
            dragModifier = base
        }
        val toggleModifier: UiModifier
        // Click toggling needs onCheckedChange; without it the switch has no toggleable modifier
        // and no minimum size.
        if (onCheckedChange != null) {
            composer.beginReplaceGroup(-893997901)
            val sized = SizeModifiers.withMinSize(base, 48.0f, Float.NaN, Float.NaN)
            val role = RoleValue(2)
            val clickChanged = composer.didChange(callbackState) or composer.didChangeInstance(view) or (hapticsBits == 4)
            var clickSlot = composer.nextSlot()
            if (clickChanged || clickSlot === empty) {
                clickSlot = ToggleClickLambda(callbackState, view, haptics)
                composer.storeSlot(clickSlot)
            }
            toggleModifier = InteractionModifiers.toggleableWith(
                sized, checked, source, pressable, role, clickSlot as (Any?) -> Any?
            )
            composer.endGroup(false)
        } else {
            composer.beginReplaceGroup(-893988401)
            composer.endGroup(false)
            toggleModifier = base
        }
        // The caller's modifier comes first, then the toggle behavior, then drag input.
        val combined = modifier.then(toggleModifier).then(dragModifier)
        // 536870912 is description's changed value and 67108864 loading's; a change in either
        // rebuilds the semantics lambda.
        val semanticsChanged = ((dirty and 0x70000000) == 536870912) or (loadingBits == 67108864)
        var semanticsSlot = composer.nextSlot()
        if (semanticsChanged || semanticsSlot === empty) {
            semanticsSlot = LoadingSemanticsLambda(loading, description, 4)
            composer.storeSlot(semanticsSlot)
        }
        val withSemantics = SemanticsModifiers.withSemantics(combined, false, semanticsSlot as (Any?) -> Any?)
        var placementSlot = composer.nextSlot()
        if (placementSlot === empty) {
            // The placement lambda reads pendingState, so the layout follows whatever value the
            // drag handler stores there.
            placementSlot = StateReadLambda(pendingState, 1)
            composer.storeSlot(placementSlot)
        }
        val wrapped = SizeModifiers.fillSize(
            SizeModifiers.wrapSize(LayoutSupport.withPlacement(withSemantics, placementSlot as (Any?) -> Any?))
        )
        val trackColor = colors.trackColor
        val shape = ToggleDefaults.shape
        // (dirty shr 9) and 0x380 moves enabled's field from bits 16..18 to bits 7..9.
        // enabledChanged is true when that field reads changed (256), or when its top bit is set
        // and the composer reports a change.
        val overlayBits = ((dirty shr 9) and 0x380) or 0x6000
        val pressedValue = ModifierSupport.collectPressed(source, composer, 0)
        val pressOverlay = ToggleColorAnim.animateOverlay(enabledState && pressedValue.value as Boolean, composer)
        val enabledChanged = !(
            (((overlayBits and 0x380) xor 0x180) <= 256 || !composer.didChangeBoolean(enabledState)) &&
                (overlayBits and 0x180) != 256
            )
        val backgroundChanged = enabledChanged or composer.didChange(pressOverlay) or composer.didChangeLong(trackColor)
        var backgroundSlot = composer.nextSlot()
        if (backgroundChanged || backgroundSlot === empty) {
            // The track background is drawn in a layer from shape, enabled state, the press
            // overlay and the track color, then clipped to the same shape.
            backgroundSlot = TrackBackgroundLambda(shape, enabledState, pressOverlay, trackColor)
            composer.storeSlot(backgroundSlot)
        }
        val clipped = StyleSupport.clipTo(LayerModifiers.withLayer(wrapped, backgroundSlot as (Any?) -> Any?), shape)
        // enabledFlag is true when enabled's field reads changed (131072).
        val enabledBits = dirty and 0x70000
        val enabledFlag = enabledBits == 131072
        val colorBits = (dirty and 0xe000) xor 0x6000
        // colorChanged applies the same pattern to colors' field: it reads changed (16384), or its
        // top bit is set and didChange(colors) is true.
        val colorChanged = !((colorBits <= 16384 || !composer.didChange(colors)) && (dirty and 0x6000) != 16384)
        val graphicsChanged = enabledFlag or colorChanged or composer.didChangeInstance(thumbState) or (checkedBits == 32)
        var graphicsSlot = composer.nextSlot()
        if (graphicsChanged || graphicsSlot === empty) {
            graphicsSlot = ToggleLayerLambda(enabledState, colors, thumbState, checked)
            composer.storeSlot(graphicsSlot)
        }
        val layered = LayerModifiers.withGraphics(clipped, graphicsSlot as (Any?) -> Any?)
        val pressed = pressedState.value as Boolean
        val hoverValue = SharedComposables.collectHovered(source, composer, 0)
        val focusValue = InputSupport.collectFocused(source, composer, 0)
        val hoverOverlay = ToggleColorAnim.animateOverlay(enabledState && hoverValue.value as Boolean, composer)
        // The focus overlay also shows while the thumb is pressed, not only while the source is
        // focused.
        val focusOverlay = ToggleColorAnim.animateOverlay(enabledState && (focusValue.value as Boolean || pressed), composer)
        val hoverable = HoverSupport.hoverable(layered, source, enabledState)
        val hoverChanged = (
            ((dirtyShifted and 0x1c00) xor 0xc00) > 2048 && composer.didChangeBoolean(enabledState) ||
                (dirtyShifted and 0xc00) == 2048
            ) or composer.didChange(hoverOverlay)
        // dirtyShifted puts darkMode's field at bits 4..6, where 32 means changed.
        val darkChanged = !(
            (((dirtyShifted and 0x70) xor 0x30) <= 32 || !composer.didChangeBoolean(darkMode)) &&
                (dirtyShifted and 0x30) != 32
            )
        val stateLayerChanged = hoverChanged or darkChanged or composer.didChange(focusOverlay)
        var stateLayerSlot = composer.nextSlot()
        if (stateLayerChanged || stateLayerSlot === empty) {
            stateLayerSlot = ToggleLayerLambda(enabledState, hoverOverlay, darkMode, focusOverlay)
            composer.storeSlot(stateLayerSlot)
        }
        val finalModifier = LayerModifiers.withGraphics(hoverable, stateLayerSlot as (Any?) -> Any?)
        val measurePolicy = BoxSupport.boxMeasurePolicy(UiCommon.topStart, false)
        val compoundKey = composer.compoundKey.hashCode()
        val locals = composer.localsMap()
        val materialized = ModifierSupport.materialize(composer, finalModifier)
        composer.beginNode()
        if (composer.isInserting) {
            composer.createNode(LayoutTreeNode.CONSTRUCTOR)
        } else {
            composer.reuseNode()
        }
        ComposeSupport.applySetter(UiCommon.setMeasurePolicy, composer, measurePolicy)
        ComposeSupport.applySetter(UiCommon.setLocals, composer, locals)
        ComposeSupport.applySetter(UiCommon.setCompositeKey, composer, compoundKey)
        ComposeSupport.syncNode(composer)
        ComposeSupport.applySetter(UiCommon.setModifier, composer, materialized)
        val canvasModifier = SizeModifiers.fillSize(base)
        // The draw lambda is rebuilt when any input it captures changes: paint, enabled, colors,
        // thumb state, geometry, path cache, spinner, loading or resources.
        val drawChanged = composer.didChangeInstance(paint) or (enabledBits == 131072) or
            (colorBits > 16384 && composer.didChange(colors) || (dirty and 0x6000) == 16384) or
            composer.didChangeInstance(thumbState) or composer.didChangeFloat(padding) or
            composer.didChangeFloat(thumbSize) or composer.didChangeInstance(pathCache) or
            composer.didChangeInstance(spinner) or (loadingBits == 67108864) or composer.didChangeInstance(toggleResources)
        var drawSlot = composer.nextSlot()
        if (drawChanged || drawSlot === empty) {
            drawSlot = ToggleDrawLambda(
                paint, enabledState, colors, thumbState, padding, thumbSize, loading, pathCache, spinner, toggleResources
            )
            composer.storeSlot(drawSlot)
        }
        // The canvas fills the node's size and draws the whole switch through the lambda.
        CanvasSupport.canvas(canvasModifier, drawSlot as (Any?) -> Any?, composer, 6)
        composer.endGroup(true)
    } else {
        composer.skipGroup()
        // In the skip branch the given modifier and description are passed to the restart lambda
        // unchanged.
        modifier = givenModifier
        description = givenDescription
    }
    val restart = composer.finishRestartGroup()
    if (restart != null) {
        // The restart lambda gets the resolved darkMode, colors and other values, and the original
        // defaults mask, so the next run fills in defaults again.
        restart.update = ToggleRestartLambda(
            modifier, checked, onCheckedChange, darkMode, colors, enabledState, interaction, dragCallback, loading,
            description, haptics, changed, defaults
        )
    }
}

/**
 * Composes a glass surface made of a primary layer and an optional secondary layer, each with its
 * own press and scale animations and backdrop effect. The secondary layer is shown only when
 * period and motionProperty are both true and delegate is non-null. visibilityFraction, clamped to
 * 0..1, drives a blur effect that is remembered per visibility value. The content lambda gets
 * nearly every input and is laid out through a subcompose layout under the glassLayers modifier.
 * layerInfo is shared between the draw, release and content lambdas.
 */
@Suppress("UNCHECKED_CAST")
fun glassSurface(
    modifier: UiModifier,
    track: Float,
    visibilityFraction: Float,
    period: Boolean,
    motionProperty: Boolean,
    pressable: Boolean,
    direction: Boolean,
    size: Boolean,
    config: RenderEffectSpec,
    shadowLayer: (Any?, Any?) -> Any?,
    delegate: (() -> Unit)?,
    content: GlassChild,
    composer: GroupComposer,
    changed: Int,
) {
    // This restart group is closed by finishRestartGroup at the end of the function on both
    // branches.
    composer.beginRestartGroup(1338450410)
    // The first argument's field is forced to 6, so modifier is never compared.
    val dirty = changed or 6 or (if (composer.didChangeFloat(track)) 32 else 16) or
        (if (composer.didChangeFloat(visibilityFraction)) 256 else 128) or
        (if (composer.didChangeBoolean(period)) 2048 else 1024) or
        (if (composer.didChangeBoolean(motionProperty)) 16384 else 8192) or
        (if (composer.didChangeBoolean(pressable)) 131072 else 65536) or
        (if (composer.didChangeBoolean(direction)) 1048576 else 524288) or
        (if (composer.didChangeBoolean(size)) 8388608 else 4194304) or
        (if (composer.didChange(config)) 67108864 else 33554432) or
        (if (composer.didChangeInstance(shadowLayer)) 536870912 else 268435456)
    // 0x30 is always set in the second mask, and delegate's field is 2 or 4. Masked with 0x13, the
    // second mask gives 18 only when delegate reads unchanged: 0x32 and 0x13 is 0x12, while 0x34
    // and 0x13 is 0x10.
    val dirty1 = 0x30 or (if (composer.didChangeInstance(delegate)) 4 else 2)
    val restartModifier: UiModifier
    if (composer.shouldRun(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
        // checkNotNull throws IllegalStateException when no backdrop source is provided.
        val backdrop = checkNotNull(composer.readLocal(BackdropLocals.current)) as BackdropSource
        val glass = composer.readLocal(GlassLocals.current) as GlassSettings
        val density = composer.readLocal(CompositionLocals.density) as PixelDensity
        val isRtl = composer.readLocal(CompositionLocals.layoutDirection) == LayoutDir.Rtl
        var cacheSlot = composer.nextSlot()
        val empty = SlotMarker.EMPTY
        if (cacheSlot === empty) {
            cacheSlot = ShapeCache(2)
            composer.storeSlot(cacheSlot)
        }
        val shapeCache = cacheSlot as ShapeCache
        // Two layers are remembered: the primary receives the render effect from config, and the
        // secondary belongs to the optional second surface.
        val primaryLayer = LayerSupport.rememberLayer(composer)
        val secondaryLayer = LayerSupport.rememberLayer(composer)
        val layerChanged = composer.didChangeInstance(primaryLayer) or ((dirty and 0xe000000) == 67108864)
        var layerSlot = composer.nextSlot()
        if (layerChanged || layerSlot === empty) {
            // Rebuilt when the primary layer or config's field (changed value 67108864) changes;
            // the side effect applies config to the primary layer.
            layerSlot = LayerEffectLambda(primaryLayer, config, 1)
            composer.storeSlot(layerSlot)
        }
        Effects.sideEffect(layerSlot as () -> Unit, composer)
        val tint = glass.tint
        val layerStyle = glass.layerStyle
        // (dirty shr 15) and 0xe moves pressable's field from bits 16..18 to bits 1..3 for the
        // press animation.
        var press = SharedComposables.rememberPressAnimation(pressable, composer, (dirty shr 15) and 0xe)
        val scale = SharedComposables.rememberScaleAnimation(composer)
        val showSecondary = period && motionProperty && delegate != null
        // The secondary press animation is active only when pressable is true and a delegate
        // exists.
        var secondaryPress = SharedComposables.rememberPressAnimation(pressable && delegate != null, composer, 0)
        val secondaryScale = SharedComposables.rememberScaleAnimation(composer)
        val sourceSlot = composer.nextSlot()
        val source = (if (sourceSlot === empty) ValueHelpers.newInteractionSource(composer) else sourceSlot) as InteractionSourceHandle
        val showPrimary = period && motionProperty
        val style = GlassStyle.SURFACE
        val primaryEffect = GlassEffects.backdropEffect(
            showPrimary, style, glass.isDark, null, null, null, null, null, null, composer, 48, 0, 65528
        )
        val primaryModifier = primaryEffect.first as UiModifier
        val primaryDraw = primaryEffect.second as (Any?) -> Any?
        val secondaryEffect = GlassEffects.backdropEffect(
            showSecondary, style, glass.isDark, null, null, null, null, null, null, composer, 48, 0, 65528
        )
        val secondaryModifier = secondaryEffect.first as UiModifier
        val secondaryDraw = secondaryEffect.second as (Any?) -> Any?
        var infoSlot = composer.nextSlot()
        if (infoSlot === empty) {
            // layerInfo starts null; innerLayerTransform and outerLayerTransform call checkNotNull
            // on it, so they need a value to be stored first.
            infoSlot = createStateHolder(null)
            composer.storeSlot(infoSlot)
        }
        var layerInfo = infoSlot as MutableValue
        // visibilityFraction is clamped to 0..1 before it is used as visibility.
        val visibility = clampFloat(visibilityFraction, 0.0f, 1.0f)
        val visibilityChanged = composer.didChangeFloat(visibility)
        var blurSlot = composer.nextSlot()
        if (visibilityChanged || blurSlot === empty) {
            // Blur fades out as the surface becomes fully visible.
            val radius = (1.0f - visibility) * 30.0f
            val blurEffect: BlurEffectWrapper?
            if (radius > 0.0f) {
                // Visibility 0.5 gives a radius of 15, and full visibility gives 0, which stores
                // null. null is kept in the slot and is distinct from the empty marker, so it is
                // not rebuilt until visibility changes.
                val effect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.DECAL)
                blurEffect = BlurEffectWrapper(effect)
            } else {
                blurEffect = null
            }
            composer.storeSlot(blurEffect)
            blurSlot = blurEffect
        }
        val blur = blurSlot as RenderEffectSpec?
        val cornerPx = density.roundToPx(4.0f)
        val on = true
        // The two layer styles get ids 1 and 2 and share one corner radius; the first style
        // depends on size and the second always uses true.
        val styles = listOf(
            LayerStyle.copyWith(layerStyle(size) as LayerStyle, 1, cornerPx, 0L, 15615),
            LayerStyle.copyWith(layerStyle(on) as LayerStyle, 2, cornerPx, 0L, 15615)
        )
        val shadow = glass.shadowStyle(on) as ShadowStyle
        val shadows = listOf(shadow, shadow)
        val tints = listOf(tint, tint)
        val layers = listOf(primaryLayer, secondaryLayer)
        val highlighted = glass.highlighted
        // Both layers share one shadow and one tint; order lists their indices as 1 then 0.
        val order = listOf(1, 0)
        val drawChanged = composer.didChangeInstance(press) or composer.didChangeInstance(scale) or
            composer.didChangeInstance(secondaryPress) or composer.didChangeInstance(secondaryScale) or
            composer.didChange(primaryDraw) or composer.didChange(secondaryDraw)
        var drawSlot = composer.nextSlot()
        if (drawChanged || drawSlot === empty) {
            // The draw lambda is rebuilt only when an animation object or a backdrop draw callback
            // changes; values read from layerInfo come from the holder at draw time.
            drawSlot = GlassDrawLambda(primaryDraw, secondaryDraw, press, scale, layerInfo, secondaryPress, secondaryScale)
            composer.storeSlot(drawSlot)
        }
        val drawLayers = drawSlot as (Any?, Any?, Any?) -> Any?
        val releaseChanged = composer.didChangeInstance(press) or composer.didChangeInstance(scale) or
            composer.didChangeInstance(secondaryPress) or composer.didChangeInstance(secondaryScale)
        var releaseSlot = composer.nextSlot()
        if (releaseChanged || releaseSlot === empty) {
            // The release lambda gets the same four animations and layerInfo as the draw lambda.
            releaseSlot = ReleaseLambda(press, scale, layerInfo, secondaryPress, secondaryScale, 1)
            composer.storeSlot(releaseSlot)
        }
        val onRelease = releaseSlot as () -> Unit
        val glassModifier = SharedComposables.glassLayers(
            backdrop, shapeCache, styles, shadows, tints, layers, highlighted, drawLayers, order, onRelease, composer
        )
        val trackBit = (dirty and 0x70) == 32
        // 16384, 2048, 131072, 1048576, 536870912 and 256 are the changed values of the fields for
        // motionProperty, period, pressable, direction, shadowLayer and visibilityFraction.
        // (dirty1 and 0xe) == 4 is delegate reading changed. Any of these, or any changed derived
        // value, rebuilds the content lambda.
        val contentChanged = ((dirty and 0xe000) == 16384) or (
            ((dirty and 0x1c00) == 2048) or (composer.didChangeInstance(glass) or trackBit) or ((dirty1 and 0xe) == 4) or
                composer.didChangeInstance(secondaryPress) or composer.didChangeInstance(secondaryScale) or
                ((dirty and 0x70000) == 131072) or composer.didChangeBoolean(showSecondary) or
                composer.didChange(secondaryModifier) or composer.didChangeInstance(secondaryLayer) or composer.didChange(tint)
            ) or ((dirty and 0x380000) == 1048576) or composer.didChangeFloat(visibility) or composer.didChange(blur) or
            ((dirty and 0x70000000) == 536870912) or ((dirty and 0x380) == 256) or composer.didChangeBoolean(isRtl) or
            composer.didChangeInstance(press) or composer.didChangeInstance(scale) or composer.didChange(primaryModifier) or
            composer.didChangeInstance(primaryLayer)
        var contentSlot = composer.nextSlot()
        if (contentChanged || contentSlot === empty) {
            val created = GlassContentLambda(
                track, visibilityFraction, isRtl, glass, period, delegate, secondaryPress, secondaryScale, pressable, showSecondary,
                secondaryModifier, secondaryLayer, tint, motionProperty, source, direction, layerInfo, visibility, blur,
                shadowLayer, press, scale, primaryModifier, primaryLayer, content
            )
            composer.storeSlot(created)
            contentSlot = created
        }
        // subcomposeLayout runs the content lambda during layout under the glass modifier.
        LayoutSupport.subcomposeLayout(glassModifier, contentSlot as (Any?, Any?) -> Any?, composer, 0)
        restartModifier = ModifierBase.NONE
    } else {
        composer.skipGroup()
        restartModifier = modifier
    }
    val restart = composer.finishRestartGroup()
    if (restart != null) {
        restart.update = GlassRestartLambda(
            restartModifier, track, visibilityFraction, period, motionProperty, pressable, direction, size, config,
            shadowLayer, delegate, content, changed
        )
    }
}

/**
 * Builds the inner layer's transform from layerInfo, the press animation and the scale progress.
 * Bounds move by the press offset, packed with x in the high 32 bits and y in the low 32 bits.
 * Each axis scale is (progress + pressScale - 1) * scaleFactor; progress 1, scaleX 1.1 and factor
 * 2 give 2.2. Blur is turned on only when layerInfo's radius is above zero.
 */
fun innerLayerTransform(press: PressAnimation, infoState: MutableValue, scale: ScaleAnimation): LayerTransform {
    val info = checkNotNull(infoState.value as GlassLayerInfo?)
    val factor = info.scaleFactor
    val bounds = info.innerBounds
    val offsetX = (press.offsetX.value as Number).toFloat()
    val offsetY = (press.offsetY.value as Number).toFloat()
    val packedX = offsetX.toRawBits().toLong()
    val moved = bounds.offsetBy((offsetY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32))
    val scaleX = (press.scaleX.value as Number).toFloat()
    val width = ((scale.progress.value as Number).toFloat() + scaleX - 1.0f) * factor
    val scaleY = (press.scaleY.value as Number).toFloat()
    val height = ((scale.progress.value as Number).toFloat() + scaleY - 1.0f) * factor
    val blurRadius = info.blurRadius
    return LayerTransform(moved, width, height, 1.0f, blurRadius, blurRadius > 0.0f, null, 64)
}

/**
 * Builds the outer layer's transform with the same offset packing as the inner one, but it
 * combines scale through combineScale without scaleFactor and always uses zero blur.
 */
fun outerLayerTransform(press: PressAnimation, infoState: MutableValue, scale: ScaleAnimation): LayerTransform {
    val info = checkNotNull(infoState.value as GlassLayerInfo?)
    val bounds = info.outerBounds
    val offsetX = (press.offsetX.value as Number).toFloat()
    val offsetY = (press.offsetY.value as Number).toFloat()
    val packedX = offsetX.toRawBits().toLong()
    val moved = bounds.offsetBy((offsetY.toRawBits().toLong() and 0xffffffffL) or (packedX shl 32))
    val scaleX = (press.scaleX.value as Number).toFloat()
    val width = ValueHelpers.combineScale(scale.progress.value as Number, scaleX, 1.0f)
    val scaleY = (press.scaleY.value as Number).toFloat()
    val height = ValueHelpers.combineScale(scale.progress.value as Number, scaleY, 1.0f)
    return LayerTransform(moved, width, height, 1.0f, 0.0f, false, null, 112)
}

/**
 * Feeds one pointer change into a VelocityTracker as Android MotionEvents: each historical point
 * becomes a move event, followed by one event for the current position. Positions are unpacked
 * from Longs with x in the high bits and y in the low bits.
 */
@Suppress("UNCHECKED_CAST")
fun addPointerMovement(tracker: VelocityTracker, downTime: Long, change: PointerChange) {
    val history = change.historicalPoints()
    val position = change.position
    for (point in history as List<HistoricalPoint>) {
        val offset = point.position
        val event = MotionEvent.obtain(
            downTime, point.uptime, 2, Float.fromBits((offset shr 32).toInt()),
            Float.fromBits((offset and 0xffffffffL).toInt()), 0
        )
        // Each event comes from MotionEvent.obtain and is recycled right after addMovement, which
        // returns it to the pool; the tracker keeps only the sample data.
        tracker.addMovement(event)
        event.recycle()
    }
    // Action is 1 (ACTION_UP) when the pointer is no longer pressed and 2 (ACTION_MOVE)
    // otherwise.
    val action = if (!change.pressed) 1 else 2
    // The final event uses the change's own uptime, so it comes after every historical sample in
    // time.
    val event = MotionEvent.obtain(
        downTime, change.uptimeMillis, action, Float.fromBits((position shr 32).toInt()),
        Float.fromBits((position and 0xffffffffL).toInt()), 0
    )
    tracker.addMovement(event)
    event.recycle()
}

// Moves a text range to follow the replacement of [start, end) by newLength characters.
fun adjustRangeForReplace(range: Long, start: Int, end: Int, newLength: Int): Long {
    // Cases, for a replacement of start..end by newLength characters: a range ending before start
    // is returned unchanged. A range covering the replaced part keeps its start and shifts its end
    // by the length change; 2..8 with 3..5 replaced by four characters gives 2..10. A collapsed
    // cursor at an insertion point moves with it.
    var rangeStart = RangeBits.start(range)
    val rangeEnd = RangeBits.end(range)
    if (rangeEnd < start) {
        return range
    }
    var newEnd = start
    if (rangeStart <= start && end <= rangeEnd) {
        val delta = newLength - (end - start)
        if (rangeStart == rangeEnd) {
            rangeStart += delta
        }
        newEnd = rangeEnd + delta
    } else if (rangeStart > start && rangeEnd < end) {
        newEnd = start + newLength
        rangeStart = newEnd
    } else if (rangeStart < end) {
        if (start < rangeStart) {
            rangeStart = start + newLength
            newEnd = newLength - (end - start) + rangeEnd
        }
    } else {
        // A range wholly after the replaced part shifts by the length change; 10..12 with 3..5
        // deleted gives 8..10.
        val delta = newLength - (end - start)
        rangeStart += delta
        newEnd = rangeEnd + delta
    }
    return TextRanges.pack(rangeStart, newEnd)
}

/**
 * Returns second only when first compares strictly smaller, so a tie returns first.
 */
fun maxOrdered(first: OrderedValue, second: OrderedValue): Comparable<*> {
    if (first.compareTo(second) < 0) {
        return second
    }
    return first
}

/**
 * An inverted range throws IllegalArgumentException. A NaN value fails both comparisons and is
 * returned as is.
 */
fun clampDouble(value: Double, minimum: Double, maximum: Double): Double {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) {
        return minimum
    }
    if (value > maximum) {
        return maximum
    }
    return value
}

/**
 * Same rules as clampDouble: an inverted range throws, and NaN passes through unchanged.
 */
fun clampFloat(value: Float, minimum: Float, maximum: Float): Float {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) {
        return minimum
    }
    if (value > maximum) {
        return maximum
    }
    return value
}

/**
 * Throws IllegalArgumentException when minimum > maximum; otherwise the value is pinned into the
 * inclusive range.
 */
fun clampInt(value: Int, minimum: Int, maximum: Int): Int {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) {
        return minimum
    }
    if (value > maximum) {
        return maximum
    }
    return value
}

/**
 * A FloatSpan is passed to clampToFloatRange and the result truncated to Int. Any other span must
 * be non-empty, and its bounds are read as Numbers truncated to Int.
 */
fun clampIntToSpan(value: Int, span: ValueSpan): Int {
    if (span is FloatSpan) {
        return (clampToFloatRange(value, span) as Number).toInt()
    }
    if (span.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $span.")
    }
    if (value < (span.lowerBound() as Number).toInt()) {
        return (span.lowerBound() as Number).toInt()
    }
    return if (value > (span.upperBound() as Number).toInt()) (span.upperBound() as Number).toInt() else value
}

/**
 * The Long version of clampInt, with the same exception for an inverted range.
 */
fun clampLong(value: Long, minimum: Long, maximum: Long): Long {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) {
        return minimum
    }
    if (value > maximum) {
        return maximum
    }
    return value
}

/**
 * Throws for an empty range. A value is replaced by a bound only when it is strictly beyond it by
 * FloatSpan.lessOrEqual in both directions, so a value equal to a bound comes back unchanged.
 */
fun clampToFloatRange(value: Comparable<*>, range: FloatSpan): Comparable<*> {
    val end = range.endInclusive
    val start = range.start
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    if (FloatSpan.lessOrEqual(value, start) && !FloatSpan.lessOrEqual(start, value)) {
        return start
    }
    return if (FloatSpan.lessOrEqual(end, value) && !FloatSpan.lessOrEqual(value, end)) end else value
}

/**
 * A null maximum leaves only a lower bound. Otherwise an inverted range throws, a date after
 * maximum returns maximum, and any date before minimum returns minimum.
 */
@Suppress("UNCHECKED_CAST")
fun clampDate(date: LocalDate, minimum: Comparable<Any>, maximum: Comparable<Any>?): Comparable<*> {
    val comparableDate = date as Comparable<Any>
    if (maximum != null) {
        if (minimum.compareTo(maximum) > 0) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
            )
        }
        if (comparableDate.compareTo(minimum) >= 0) {
            if (comparableDate.compareTo(maximum) > 0) {
                return maximum
            }
            return date
        }
    } else if (comparableDate.compareTo(minimum) >= 0) {
        return date
    }
    return minimum
}

/**
 * Pins each coordinate of a packed offset into the rectangle; (-5, 20) in a rectangle from (0, 0)
 * to (10, 10) becomes (0, 10). Both comparisons are negated, so a NaN coordinate fails them and is
 * kept.
 */
fun clampOffsetToRect(offset: Long, bounds: BoundsRect): Long {
    val xBits = (offset shr 32).toInt()
    var x = bounds.left
    if (!(Float.fromBits(xBits) < x)) {
        x = bounds.right
        if (!(Float.fromBits(xBits) > x)) {
            x = Float.fromBits(xBits)
        }
    }
    val yBits = (offset and 0xffffffffL).toInt()
    var y = bounds.top
    if (!(Float.fromBits(yBits) < y)) {
        y = bounds.bottom
        if (!(Float.fromBits(yBits) > y)) {
            y = Float.fromBits(yBits)
        }
    }
    // The result is repacked with x in the high 32 bits and y in the low 32 bits, the same layout
    // the input used.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Wraps the exception so throwIfFailure can rethrow it later.
 */
fun failureOf(exception: Throwable): ResultFailure = ResultFailure(exception)

/**
 * Returns the insets holder shared by every caller on the same view, and attaches it through a
 * disposable effect keyed on the holder. A new holder or view rebuilds the attach lambda.
 */
@Suppress("UNCHECKED_CAST")
fun rememberViewInsets(composer: GroupComposer): ViewInsetsHolder {
    val view = composer.readLocal(AndroidLocals.view) as View
    val holder = viewInsetsFor(view)
    val changed = composer.didChangeInstance(holder) or composer.didChangeInstance(view)
    var slot = composer.nextSlot()
    if (changed || slot === SlotMarker.EMPTY) {
        slot = InsetsAttachLambda(holder, view, 3)
        composer.storeSlot(slot)
    }
    Effects.disposableEffect(holder, slot as (Any?) -> Any?, composer)
    return holder
}

// Adds an elliptical arc from (startX, startY) to (endX, endY) as a series of cubic segments.
fun appendArc(
    target: PathAdapter,
    startX: Double,
    startY: Double,
    endX: Double,
    endY: Double,
    radiusX: Double,
    radiusY: Double,
    theta: Double,
    isMoreThanHalf: Boolean,
    isPositiveArc: Boolean,
) {
    // segmentX and segmentY track the end of the last emitted cubic, starting at the arc's start
    // point.
    var segmentX = startX
    var segmentY = startY
    // theta is in degrees and is converted to radians for the rotation.
    val thetaRadians = theta / 180.0 * 3.141592653589793
    val cosTheta = cos(thetaRadians)
    val sinTheta = sin(thetaRadians)
    // The endpoints are rotated by -theta and divided by the radii, which turns the ellipse into a
    // unit circle in primed space.
    val startPrimeX = (startY * sinTheta + startX * cosTheta) / radiusX
    val startPrimeY = (startY * cosTheta + -startX * sinTheta) / radiusY
    val endPrimeX = (endY * sinTheta + endX * cosTheta) / radiusX
    val endPrimeY = (endY * cosTheta + -endX * sinTheta) / radiusY
    val deltaX = startPrimeX - endPrimeX
    val deltaY = startPrimeY - endPrimeY
    val midX = (startPrimeX + endPrimeX) / 2.0
    val midY = (startPrimeY + endPrimeY) / 2.0
    val distanceSquared = deltaY * deltaY + deltaX * deltaX
    // Coincident endpoints give zero distance, and nothing is appended.
    if (distanceSquared != 0.0) {
        // The center lies sqrt(1/d^2 - 1/4) chord lengths from the chord's midpoint; a negative
        // value means the chord is longer than the unit circle's diameter of 2.
        val discriminant = 1.0 / distanceSquared - 0.25
        if (discriminant < 0.0) {
            // Radii too small for the endpoints: grow them and retry.
            val adjust = (sqrt(distanceSquared) / 1.99999).toFloat().toDouble()
            appendArc(target, startX, startY, endX, endY, radiusX * adjust, radiusY * adjust, theta, isMoreThanHalf, isPositiveArc)
            return
        }
        val root = sqrt(discriminant)
        val scaledDeltaX = deltaX * root
        val scaledDeltaY = root * deltaY
        val centerX: Double
        val centerY: Double
        // Of the two candidate centers, the one chosen depends on whether isMoreThanHalf equals
        // isPositiveArc.
        if (isMoreThanHalf == isPositiveArc) {
            centerX = midX - scaledDeltaY
            centerY = midY + scaledDeltaX
        } else {
            centerX = midX + scaledDeltaY
            centerY = midY - scaledDeltaX
        }
        var startAngle = atan2(startPrimeY - centerY, startPrimeX - centerX)
        var sweep = atan2(endPrimeY - centerY, endPrimeX - centerX) - startAngle
        // The sweep is moved by a full turn whenever its sign disagrees with isPositiveArc, so the
        // arc runs in the requested direction.
        if (isPositiveArc != (sweep >= 0.0)) {
            if (sweep > 0.0) {
                sweep -= 6.283185307179586
            } else {
                sweep += 6.283185307179586
            }
        }
        // The center is scaled back by the radii and rotated by theta into the original space.
        val scaledCenterX = centerX * radiusX
        val scaledCenterY = centerY * radiusY
        val arcCenterX = scaledCenterX * cosTheta - scaledCenterY * sinTheta
        val arcCenterY = scaledCenterY * cosTheta + scaledCenterX * sinTheta
        // Each segment covers at most a quarter of pi; a half turn of pi needs 4 segments.
        val segments = ceil(abs(sweep * 4.0 / 3.141592653589793)).toInt()
        val cosEta = cos(thetaRadians)
        val sinEta = sin(thetaRadians)
        val cosStart = cos(startAngle)
        val sinStart = sin(startAngle)
        val negativeRadiusX = -radiusX
        val negRxCos = negativeRadiusX * cosEta
        val rySin = radiusY * sinEta
        val negRxSin = negativeRadiusX * sinEta
        val ryCos = radiusY * cosEta
        val segmentSweep = sweep / segments
        // derivativeX and derivativeY give the ellipse's tangent at the start angle, and each
        // segment's first control point lies along it.
        var derivativeX = negRxCos * sinStart - rySin * cosStart
        var index = 0
        var derivativeY = cosStart * ryCos + sinStart * negRxSin
        while (index < segments) {
            val angle = startAngle + segmentSweep
            val sinAngle = sin(angle)
            val cosAngle = cos(angle)
            val pointX = radiusX * cosEta * cosAngle + arcCenterX - rySin * sinAngle
            val pointY = ryCos * sinAngle + (radiusX * sinEta * cosAngle + arcCenterY)
            val nextDerivativeX = negRxCos * sinAngle - rySin * cosAngle
            val nextDerivativeY = cosAngle * ryCos + sinAngle * negRxSin
            val step = angle - startAngle
            val tanHalf = tan(step / 2.0)
            val sinStep = sin(step)
            // alpha = sin(step) * (sqrt(4 + 3 * tan^2(step / 2)) - 1) / 3 is the tangent length
            // that lets one cubic approximate an elliptical arc of that angle.
            val alpha = (sqrt(tanHalf * 3.0 * tanHalf + 4.0) - 1.0) * sinStep / 3.0
            // The first control point steps forward from the previous point along its tangent, and
            // the second steps back from the new point along the next tangent.
            target.path.cubicTo(
                (derivativeX * alpha + segmentX).toFloat(), (derivativeY * alpha + segmentY).toFloat(),
                (pointX - alpha * nextDerivativeX).toFloat(), (pointY - alpha * nextDerivativeY).toFloat(),
                pointX.toFloat(), pointY.toFloat()
            )
            // The segment's end point, angle and tangent carry over to start the next segment.
            segmentX = pointX
            index++
            startAngle = angle
            derivativeY = nextDerivativeY
            derivativeX = nextDerivativeX
            segmentY = pointY
        }
    }
}

/**
 * Maps position from the container's coordinates into the layout's coordinates when both exist and
 * both are attached. When either is detached, the position is kept unchanged, and when either
 * coordinates object is null, the input is returned.
 */
fun convertPosition(selectable: SelectableLayout, position: Long): Long {
    val source = selectable.layoutCoordinates()
    if (source != null) {
        val container = selectable.containerCoordinates()
        val converted: OffsetBox?
        if (container != null) {
            val mapped = if (source.isAttached() && container.isAttached()) source.positionFrom(container, position) else position
            converted = OffsetBox(mapped)
        } else {
            converted = null
        }
        if (converted != null) {
            return converted.packed
        }
    }
    return position
}

/**
 * Builds a caret rectangle at offset, mapped through the text transformation, that is 2 rounded to
 * pixels wide. In RTL it is mirrored across width: width 100, left 30 and thickness 4 give 66..70,
 * while LTR gives 30..34. Without a layout it starts from BoundsRect.ZERO.
 */
fun cursorRect(
    density: DensityScope,
    offset: Int,
    transformed: TransformedTextHolder,
    layout: TextLayoutData?,
    rtl: Boolean,
    width: Int,
): BoundsRect {
    val rect: BoundsRect
    if (layout != null) {
        rect = layout.cursorRect(transformed.mapping.toTransformed(offset))
    } else {
        rect = BoundsRect.ZERO
    }
    val thickness = density.roundToPx(2.0f)
    val left = rect.left
    return BoundsRect.withHorizontal(
        rect,
        if (rtl) width - left - thickness else left,
        if (rtl) width - left else thickness + left,
        10
    )
}

/**
 * The lookup and insert run while holding the cache's lock, so concurrent callers for one view get
 * the same holder.
 */
fun viewInsetsFor(view: View): ViewInsetsHolder {
    val cache = ViewInsetsHolder.cache
    return synchronized(cache) {
        var existing: Any? = cache.get(view)
        if (existing == null) {
            existing = ViewInsetsHolder(view)
            cache.put(view, existing)
        }
        existing as ViewInsetsHolder
    }
}

/**
 * A view without a parent falls back to the ViewParent stored under the disjoint-parent tag; a tag
 * of any other type gives null.
 */
fun parentOrDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

/**
 * Creates the holder on first request and stores it as a view tag, so later calls on the same view
 * return that instance.
 */
fun poolingContainerHolder(view: View): PoolingListenerHolder {
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
    if (holder == null) {
        holder = PoolingListenerHolder()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * For non-empty text, when the character before or after offset is on the same line, the paragraph
 * direction is used. Otherwise, and always for empty text, the bidi run direction at offset
 * decides.
 */
fun directionAt(layout: TextLayoutData, offset: Int): TextDir {
    val input = layout.input
    val paragraphs = layout.multiParagraph
    if (input.text.raw.length != 0) {
        val line = paragraphs.lineForOffset(offset)
        if (offset != 0 && line == paragraphs.lineForOffset(offset - 1) ||
            offset != input.text.raw.length && line == paragraphs.lineForOffset(offset + 1)
        ) {
            return layout.paragraphDirection(offset)
        }
    }
    return layout.bidiRunDirection(offset)
}

/**
 * Runs the node's text-layout semantics action with an empty list to fill. The first item is
 * returned only when the action exists and returns true; otherwise the result is null.
 */
@Suppress("UNCHECKED_CAST")
fun textLayoutOf(node: SemanticsNodeInfo): TextLayoutData? {
    val results = ArrayList<Any?>()
    val label = InputSupport.readAction(node, SemanticsActionKeys.GET_TEXT_LAYOUT) as ActionLabel?
    if (label != null) {
        val action = label.action as ((Any?) -> Any?)?
        if (action != null && action(results) as Boolean) {
            return ListSupport.firstItem(results) as TextLayoutData?
        }
    }
    return null
}
