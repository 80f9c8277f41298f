/*
 * Static helpers for a Compose-based demo: text-layout hit testing and selection ranges,
 * code-point classification, coroutine job and channel utilities, font metadata parsing, view-tree
 * lookups, and several composable screens. Points are packed into longs with x in the high 32 bits
 * and y in the low 32 bits; ranges are read with the start in the high half and the end in the low
 * half. For hit testing, a view position goes through a Scrollable into content coordinates,
 * findLineAtPoint picks a line, and the layout turns a point or a thin rectangle into an offset or
 * a range. The composable functions open a restart group, combine the caller's change flags with
 * the composer's own comparisons, skip when nothing changed, and register an update block that
 * holds their arguments so the scope can run again.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.text.Layout;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.itos.coui.demo.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class ComposeSupportKt {
    public static ValueHolder primaryHolder;
    public static ValueHolder secondaryHolder;

    /**
     * Looks up the job stored under ActionHandler.jobKey in the dispatcher context. When the
     * context has no job, it reports the context and returns null, so callers must handle null.
     */
    public static final CoroutineJob getCurrentJob(FlingDispatcher flingDispatcher) {
        CoroutineJob coroutineJob = (CoroutineJob) flingDispatcher.get(ActionHandler.jobKey);
        if (coroutineJob != null) {
            return coroutineJob;
        }
        Logger.report(flingDispatcher, "Current context doesn't contain Job in it: ");
        return null;
    }

    /**
     * The position is a packed point: the x float bits are in the high 32 bits and the y float
     * bits in the low 32. A null tolerance means a margin of zero. For example, with a margin of
     * 2, a line spanning y 10..30 and a layout width of 100, the point (101, 31) still hits the
     * line, while (103, 31) returns -1.
     */
    public static final int findLineAtPoint(TextLayout textLayout, long position, Tolerance tolerance) {
        float margin = tolerance != null ? tolerance.getTolerance() : 0.0f;
        // getLineForY always returns some line, even for a y far outside the text. The two range
        // checks below decide whether the point really lies on that line.
        int lineForY = textLayout.getLineForY(Float.intBitsToFloat((int) (position & 4294967295L)));
        if ((Float.intBitsToFloat((int) (position & 4294967295L)) < textLayout.getLineTop(lineForY) - margin) || (Float.intBitsToFloat((int) (position & 4294967295L)) > textLayout.getLineBottom(lineForY) + margin)) {
            return -1;
        }
        // The x check does not depend on the line's own extent. It only tests the whole layout
        // width, widened by the margin on both sides.
        return ((Float.intBitsToFloat((int) (position >> 32)) < (-margin)) || (Float.intBitsToFloat((int) (position >> 32)) > textLayout.width + margin)) ? -1 : lineForY;
    }

    public static final int adjustLineForOffset(Layout layout, int offset, boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int lineForOffset = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(lineForOffset);
        int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (upstream) {
                    return lineForOffset - 1;
                }
            } else if (!upstream) {
                return lineForOffset + 1;
            }
        }
        return lineForOffset;
    }

    /**
     * Returns -1 when there is no scrollable or when the point misses every line, using
     * findLineAtPoint's tolerance rules.
     */
    public static final int getOffsetForPoint(TextLayout textLayout, long position, Scrollable scrollable, Tolerance tolerance) {
        if (scrollable == null) {
            return -1;
        }
        long content = scrollable.toContent(position);
        int line = findLineAtPoint(textLayout, content, tolerance);
        if (line == -1) {
            return -1;
        }
        float lineTop = textLayout.getLineTop(line);
        // The lookup keeps the content x but uses the vertical middle of the hit line. A point
        // near the line's top or bottom edge, inside the tolerance, therefore still resolves on
        // that line and not on a neighbour.
        return textLayout.getOffsetForPosition(Offset.of(content, 0.0f, (textLayout.getLineBottom(line) + lineTop) / 2, 1));
    }

    /**
     * Turns a drag between two view positions into a range that the layout computes from a thin
     * rectangle. The result is INVALID when the layout info or the scrollable is missing, or when
     * both points miss every line.
     */
    public static final long getSelectionForDrag(TextLayoutInfo textLayoutInfo, long start, long end, Scrollable scrollable, Tolerance tolerance) {
        if (textLayoutInfo == null) {
            return Constants.INVALID;
        }
        TextLayout textLayout = textLayoutInfo.layout;
        if (scrollable == null) {
            return Constants.INVALID;
        }
        long content = scrollable.toContent(start);
        long endContent = scrollable.toContent(end);
        int startLine = findLineAtPoint(textLayout, content, tolerance);
        int endLine = findLineAtPoint(textLayout, endContent, tolerance);
        // If only the end point hits a line, endLine is kept. If the start point hits, the upper
        // line of the two is used (the smaller index), or the start line when the end point
        // misses.
        if (startLine == -1) {
            if (endLine == -1) {
                return Constants.INVALID;
            }
        } else {
            endLine = endLine != -1 ? Math.min(startLine, endLine) : startLine;
        }
        float lineTop = textLayout.getLineTop(endLine);
        float lineMiddle = (textLayout.getLineBottom(endLine) + lineTop) / 2;
        // The rectangle spans horizontally between the two x values, in either order, and is 0.2
        // tall around the chosen line's middle. So it touches a single line. For example, start x
        // 40 and end x 10 on a line with middle 25 give the rectangle (10, 24.9, 40, 25.1).
        Rect2 rect = new Rect2(Math.min(Float.intBitsToFloat((int) (content >> 32)), Float.intBitsToFloat((int) (endContent >> 32))), lineMiddle - 0.1f, Math.max(Float.intBitsToFloat((int) (content >> 32)), Float.intBitsToFloat((int) (endContent >> 32))), lineMiddle + 0.1f);
        return textLayout.getRangeForRect(rect, 0, TextDefaults.DIRECTION_START);
    }

    /**
     * Returns INVALID unless the binding has both a layout and a scrollable. Before the query, the
     * rectangle is moved into content coordinates by the content position of the origin,
     * scrollable.toContent(0L).
     */
    public static final long getCursorOffset(ViewBinding viewBinding, Rect2 rect, int granularity) {
        LayoutHolder layout = viewBinding.getLayout();
        TextLayout textLayout = layout != null ? layout.info.layout : null;
        Scrollable scrollable = viewBinding.getScrollable();
        TextDirection textDirection = TextDefaults.DIRECTION_END;
        return textLayout == null ? Constants.INVALID : scrollable == null ? Constants.INVALID : textLayout.getRangeForRect(rect.translate(scrollable.toContent(0L)), granularity, textDirection);
    }

    /**
     * Does the same computation as getCursorOffset but reads the layout and scrollable from a
     * SelectionState, so the two must stay in step.
     */
    public static final long getCursorOffsetFromLayout(SelectionState selectionState, Rect2 rect, int granularity) {
        TextLayoutInfo layoutInfo = selectionState.getLayoutInfo();
        TextLayout textLayout = layoutInfo != null ? layoutInfo.layout : null;
        Scrollable scrollable = selectionState.getScrollable();
        TextDirection textDirection = TextDefaults.DIRECTION_END;
        return textLayout == null ? Constants.INVALID : scrollable == null ? Constants.INVALID : textLayout.getRangeForRect(rect.translate(scrollable.toContent(0L)), granularity, textDirection);
    }

    /**
     * Queries each rectangle separately and joins the start of the first result with the end of
     * the second. If either query is INVALID, the whole result is INVALID, and the second query is
     * skipped when the first already fails.
     */
    public static final long getRangeBetweenPoints(ViewBinding viewBinding, Rect2 startRect, Rect2 endRect, int granularity) {
        long startOffset = getCursorOffset(viewBinding, startRect, granularity);
        if (Constants.isInvalid(startOffset)) {
            return Constants.INVALID;
        }
        long endOffset = getCursorOffset(viewBinding, endRect, granularity);
        // The high 32 bits of startOffset hold its start and the low 32 bits of endOffset hold its
        // end. For example, if the results are the ranges (4,9) and (12,15), the combined range is
        // (4,15).
        return Constants.isInvalid(endOffset) ? Constants.INVALID : PackedInts.pack((int) (startOffset >> 32), ((int) (4294967295L & endOffset)));
    }

    /**
     * Does the same as getRangeBetweenPoints but through getCursorOffsetFromLayout.
     */
    public static final long getRangeBetweenPointsFromLayout(SelectionState selectionState, Rect2 startRect, Rect2 endRect, int granularity) {
        long startOffset = getCursorOffsetFromLayout(selectionState, startRect, granularity);
        if (Constants.isInvalid(startOffset)) {
            return Constants.INVALID;
        }
        long endOffset = getCursorOffsetFromLayout(selectionState, endRect, granularity);
        return Constants.isInvalid(endOffset) ? Constants.INVALID : PackedInts.pack((int) (startOffset >> 32), ((int) (4294967295L & endOffset)));
    }

    /**
     * Offers the exception to every registered handler. It then adds a dump of the context as a
     * suppressed exception and hands the original to the current thread's uncaught-exception
     * handler. This final delivery happens even when a handler has already dealt with the
     * exception.
     */
    public static final void handleCoroutineException(FlingDispatcher flingDispatcher, Throwable exception) {
        for (ExceptionHandler exceptionHandler : (List<ExceptionHandler>) ExceptionHandlers.handlers) {
            try {
                exceptionHandler.handle(flingDispatcher, exception);
            } catch (Throwable handlerError) {
                Throwable reported;
                // If a handler rethrows the same exception, it is reported as is. Any other
                // failure is wrapped, and the original is attached as suppressed, so both stack
                // traces reach the uncaught handler.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ThrowableUtils.addSuppressed(reported, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            // Attaching the context dump is best effort. Any failure here is swallowed so that the
            // original exception is still delivered below.
            ThrowableUtils.addSuppressed(exception, new ContextDump(flingDispatcher));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

    /**
     * Maps the sign of a duration to the matching infinite value. Zero counts as non-negative and
     * gives positive infinity.
     */
    public static final long getInfiniteDuration(long duration) {
        long result;
        if (duration < 0) {
            EmptyMarker companion = DurationCompanion.marker;
            result = DurationCompanion.negativeInfinity;
        } else {
            EmptyMarker companion = DurationCompanion.marker;
            result = DurationCompanion.positiveInfinity;
        }
        return result;
    }

    public static final DisposableHandle attachCompletionHandler(CoroutineJob coroutineJob, boolean invokeImmediately, JobNode jobNode) {
        // A ChildCompletion job takes the node directly. Any other job gets a function reference
        // to JobNode.invoke(Throwable), together with the node's cancellable flag.
        return coroutineJob instanceof ChildCompletion ? ((ChildCompletion) coroutineJob).attachTo(invokeImmediately, jobNode) : coroutineJob.registerHandler(jobNode.isCancellable(), invokeImmediately, new FunctionReference(1, jobNode, JobNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 3));
    }

    /**
     * A context without a job counts as active, so code that runs outside any job is never stopped
     * by this check.
     */
    public static final boolean isJobActive(FlingDispatcher flingDispatcher) {
        CoroutineJob coroutineJob = (CoroutineJob) flingDispatcher.get(ActionHandler.jobKey);
        return coroutineJob == null || coroutineJob.isActive();
    }

    /**
     * At a line start or line boundary, it compares the next boundary value with the grapheme
     * class at the offset. Elsewhere it compares the grapheme classes on either side of the
     * offset. The offset - 1 lookup is only reached when the offset is not at a line start.
     */
    public static final boolean isWordBoundary(TextLayoutInfo textLayoutInfo, int offset) {
        TextLayout textLayout = textLayoutInfo.layout;
        int lineForOffset = textLayout.getLineForOffset(offset);
        if (offset == textLayoutInfo.getLineStart(lineForOffset) || offset == textLayout.getLineBoundary(lineForOffset, false)) {
            return textLayoutInfo.getNextBoundary(offset) != textLayoutInfo.getGraphemeClass(offset);
        }
        return textLayoutInfo.getGraphemeClass(offset) != textLayoutInfo.getGraphemeClass(offset - 1);
    }

    public static final boolean isPunctuationCodePoint(int codePoint) {
        int type = Character.getType(codePoint);
        // Accepts exactly the seven java.lang.Character punctuation categories: dash, start, end,
        // connector, other, initial quote and final quote. Symbols and separators do not count.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isNightMode(Composer composer) {
        // Masks Configuration.uiMode with the night mask (0x30) and compares the result with
        // UI_MODE_NIGHT_YES (0x20). Both "not night" and "undefined" therefore give false.
        return (((Configuration) composer.consume(ConfigLocals.LocalConfiguration)).uiMode & 48) == 32;
    }

    public static final boolean isWhitespaceCodePoint(int codePoint) {
        // Character.isWhitespace excludes the no-break space U+00A0 (160). Adding it here makes
        // the whitespace scans also step over no-break spaces.
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    public static final boolean isSpaceCodePoint(int codePoint) {
        if (isWhitespaceCodePoint(codePoint)) {
            int type = Character.getType(codePoint);
            // Excludes the line and paragraph separator categories and '\n'. '\n' has to be
            // checked by value because its category is CONTROL. This leaves only in-line spaces,
            // such as ' ', tab or no-break space, that can be absorbed into a selection.
            if (type != 14 && type != 13 && codePoint != 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Grows outward from the offset over whitespace only and returns the run of whitespace around
     * it. If the text at the offset is not whitespace on either side, start == end == offset. For
     * example, in "a  b" at offset 2, start moves back to 1 and end moves forward to 3, giving
     * (1,3).
     */
    public static final long getWordBoundsAt(CharSequence charSequence, int offset) {
        int start = offset;
        while (start > 0) {
            int codePointBefore = Character.codePointBefore(charSequence, start);
            if (!isWhitespaceCodePoint(codePointBefore)) {
                break;
            }
            // It steps by Character.charCount so that surrogate pairs are skipped whole and the
            // index never lands between the two halves.
            start -= Character.charCount(codePointBefore);
        }
        int end = offset;
        while (end < charSequence.length()) {
            int codePointAt = Character.codePointAt(charSequence, end);
            if (!isWhitespaceCodePoint(codePointAt)) {
                break;
            }
            end += Character.charCount(codePointAt);
        }
        return PackedInts.pack(start, end);
    }

    /**
     * Parses an OpenType font in a mapped buffer. It finds the "meta" table, then a data map with
     * one of two accepted tags, and returns a metadata view positioned on that map's little-endian
     * root table. Working on a duplicate leaves the caller's buffer position and byte order
     * untouched, because duplicate() has its own position and order.
     */
    public static FontMetadata readFontMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        int entryIndex = 0;
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 65535;
        // More than 100 tables is treated as a corrupt or unsupported file rather than scanned.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        long metaOffset = -1;
        ((Buffer) duplicate).position(duplicate.position() + 6);
        int tableIndex = 0;
        while (true) {
            if (tableIndex < tableCount) {
                int tag = duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // Each record holds a tag, a checksum (skipped above), a 32-bit offset read as
                // unsigned by masking, and a length (skipped after).
                long tableOffset = duplicate.getInt() & 4294967295L;
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // "meta" table
                if (1835365473 == tag) {
                    metaOffset = tableOffset;
                    break;
                }
                tableIndex++;
            } else {
                break;
            }
        }
        if (metaOffset != -1) {
            // Jumps to the meta table with a relative skip, which is the absolute table offset
            // minus the current position. It then skips 12 header bytes to reach the data map
            // count.
            int skip = (int) (metaOffset - duplicate.position());
            ((Buffer) duplicate).position(duplicate.position() + skip);
            ((Buffer) duplicate).position(duplicate.position() + 12);
            long entryCount = duplicate.getInt() & 4294967295L;
            while (entryIndex < entryCount) {
                int tag = duplicate.getInt();
                // Each data map entry is a tag, an offset relative to the start of the meta table,
                // and a length, which is read and discarded.
                long dataOffset = duplicate.getInt() & 4294967295L;
                duplicate.getInt();
                if (1164798569 != tag && 1701669481 != tag) {
                    entryIndex++;
                    continue;
                }
                ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                FontMetadata metadata = new FontMetadata();
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                // The first little-endian int at the data gives the offset to the root table. The
                // table's first int is subtracted from its position to find its vtable, and the
                // vtable's first short is stored as its size. The fields of FontMetadata are
                // filled in that order.
                int rootOffset = duplicate.getInt(duplicate.position());
                int tablePosition = duplicate.position() + rootOffset;
                metadata.buffer = duplicate;
                metadata.position = tablePosition;
                int vtableStart = metadata.vtableStart = tablePosition - duplicate.getInt(tablePosition);
                metadata.vtableSize = ((ByteBuffer) metadata.buffer).getShort(vtableStart);
                return metadata;
            }
        }
        // Reached when there is no meta table or when no data map carries one of the two accepted
        // tags.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Creates one ViewWrapper per composition slot. It is rebuilt only when the current LocalView
     * changes.
     */
    public static final ViewWrapper rememberViewWrapper(Composer composer) {
        View view = (View) composer.consume(ConfigLocals.LocalView);
        boolean changed = composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == ComposerEmpties.EMPTY) {
            rememberedValue = new ViewWrapper(view);
            composer.updateRememberedValue(rememberedValue);
        }
        return (ViewWrapper) rememberedValue;
    }

    /**
     * Remembers a coroutine scope and a FlingListener paced by the display's refresh rate, and
     * launches an effect tied to that listener. It returns null after reporting when the view has
     * no display or the refresh rate is unusable.
     */
    public static final FlingListener rememberDisplayFrameClock(Composer composer) {
        Object rememberedScope = composer.rememberedValue();
        EmptyMarker emptyMarker = ComposerEmpties.EMPTY;
        if (rememberedScope == emptyMarker) {
            rememberedScope = SizeModifiers.rememberScope(composer);
            composer.updateRememberedValue(rememberedScope);
        }
        CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
        View view = (View) composer.consume(ConfigLocals.LocalView);
        Display display = view.getDisplay();
        if (display == null) {
            Logger.reportNull("Required value was null.");
            return null;
        }
        float refreshRate = display.getRefreshRate();
        // Math.abs(rate) <= MAX_VALUE rejects both infinities and NaN, because comparisons with
        // NaN are false. Together with rate > 0, only finite positive rates pass.
        if (!(Math.abs(refreshRate) <= Float.MAX_VALUE && refreshRate > 0.0f)) {
            Logger.fail("Failed requirement.");
            return null;
        }
        // Uses non-short-circuit | so that every changed call runs on every pass. This keeps the
        // sequence of compared values in the composer the same from one composition to the next.
        boolean changed = composer.changed(coroutineScope) | composer.changed(refreshRate) | composer.changed(view);
        boolean changedAll = changed | composer.changed(true);
        Object rememberedListener = composer.rememberedValue();
        if (changedAll || rememberedListener == emptyMarker) {
            int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
            // Clamps the screen height to at least 1 so the listener never receives a zero height.
            if (heightPixels < 1) {
                heightPixels = 1;
            }
            // The frame interval is the inverse of the refresh rate. For example, 60 Hz gives
            // about 0.0167 and 120 Hz gives about 0.0083.
            rememberedListener = new FlingListener(coroutineScope, heightPixels, 1.0f / refreshRate, view);
            composer.updateRememberedValue(rememberedListener);
        }
        FlingListener flingListener = (FlingListener) rememberedListener;
        boolean listenerChanged = composer.changed(flingListener);
        Object rememberedEffect = composer.rememberedValue();
        // The effect lambda is rebuilt whenever the listener instance changes, so the launched
        // effect always refers to the current listener.
        if (listenerChanged || rememberedEffect == emptyMarker) {
            rememberedEffect = new LambdaWrapper(flingListener, (byte) 24);
            composer.updateRememberedValue(rememberedEffect);
        }
        SizeModifiers.launchEffect(flingListener, (DrawStep) rememberedEffect, composer);
        return flingListener;
    }

    /**
     * Turns the provider's state into a result: a FailedResult when there is a failure, otherwise
     * the value. It then resumes the continuation either directly or inside the saved coroutine
     * context.
     */
    public static final void resumeWithResult(ResultProvider resultProvider, Continuation continuation, boolean resumeInContext) {
        Object result;
        Object state = resultProvider.getState();
        Throwable failure = resultProvider.getFailure(state);
        if (failure != null) {
            result = new FailedResult(failure);
        } else {
            result = resultProvider.getValue(state);
        }
        if (!resumeInContext) {
            continuation.resume(result);
            return;
        }
        // In the in-context path, the continuation must be a SuspendLambdaState. Any other type
        // fails the cast.
        SuspendLambdaState suspendLambdaState = (SuspendLambdaState) continuation;
        FlingBase flingBase = suspendLambdaState.continuation;
        Object obj = suspendLambdaState.result;
        FlingDispatcher context = flingBase.getContext();
        Object prepareContext = SizeModifiers.prepareContext(context, obj);
        // A dispatch state is created only when prepareContext returned something other than
        // UNDEFINED.
        DispatchState dispatchToContext = prepareContext != SizeModifiers.UNDEFINED ? MiscUtilsKt.dispatchToContext(flingBase, context, prepareContext) : null;
        try {
            flingBase.resume(result);
        } finally {
            // Restoring in the finally block undoes the context change even if resume throws. It
            // is skipped only when a dispatch state exists that has not been dispatched.
            if (dispatchToContext == null || dispatchToContext.isDispatched()) {
                SizeModifiers.restoreContext(context, prepareContext);
            }
        }
    }

    public static final IntRect toIntRect(Rect2 rect) {
        // Math.round rounds halves toward positive infinity. So 1.5 becomes 2 and -1.5 becomes -1,
        // and a rectangle with edges at -1.5 and 1.5 becomes [-1, 2].
        return new IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Subtracts two nanosecond values and converts the difference into a duration. When the raw
     * subtraction overflows a long, it splits both values into whole milliseconds and leftover
     * nanoseconds instead.
     */
    public static final long subtractDuration(long minuend, long subtrahend) {
        long difference = minuend - subtrahend;
        TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
        // the subtraction overflowed
        if (((difference ^ minuend) & ~(difference ^ subtrahend)) < 0L) {
            TimeUnit milliseconds = TimeUnit.MILLISECONDS;
            // NANOSECONDS comes before MILLISECONDS in the TimeUnit enum, so this comparison holds
            // and the split below is used.
            if (nanoseconds.compareTo(milliseconds) < 0) {
                long millisPart = minuend / 1000000L - subtrahend / 1000000L;
                // For example, with minuend Long.MAX_VALUE and subtrahend -1, the millisecond part
                // is 9223372036854 - 0 and the nanosecond part is 775807 - (-1) = 775808. The two
                // parts are converted separately and added.
                long nanosPart = minuend % 1000000L - subtrahend % 1000000L;
                EmptyMarker companion = DurationCompanion.marker;
                return DurationCompanion.add(ShaderFactory.convert(millisPart, milliseconds), ShaderFactory.convert(nanosPart, nanoseconds));
            }
            long infinite = getInfiniteDuration(difference);
            EmptyMarker companion = DurationCompanion.marker;
            int flag = DurationSupport.flag;
            return (-(infinite >> 1) << 1) + ((int) infinite & 1);
        }
        return ShaderFactory.convert(difference, nanoseconds);
    }

    public static final long packPoint(PointF pointF) {
        // Masking y's bits stops sign extension from overwriting the high half. Negative y values
        // therefore keep x intact in the upper 32 bits.
        return (Float.floatToRawIntBits(pointF.y) & 4294967295L) | ((long) Float.floatToRawIntBits(pointF.x) << 32);
    }

    /**
     * Bit 1 of defaults forces capacity 0 and bit 2 forces SUSPEND. The capacity then selects the
     * channel type: -2 uses the default capacity, -1 is conflated, 0 has no buffer,
     * Integer.MAX_VALUE is unbounded, and any other value is a fixed buffer.
     */
    public static Channel createChannel(int capacity, int defaults, BufferOverflow bufferOverflow) {
        if ((defaults & 1) != 0) {
            capacity = 0;
        }
        if ((defaults & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if (capacity == -2) {
            // With -2 and a dropping overflow policy, the buffer is one element that applies that
            // policy, and ChannelDefaults.defaultCapacity is not used.
            return bufferOverflow == BufferOverflow.SUSPEND ? new Channel(ChannelDefaults.defaultCapacity) : new BufferedChannel(1, bufferOverflow);
        }
        if (capacity != -1) {
            if (capacity != 0) {
                if (capacity == Integer.MAX_VALUE) {
                    return new Channel(Integer.MAX_VALUE);
                }
                return bufferOverflow == BufferOverflow.SUSPEND ? new Channel(capacity) : new BufferedChannel(capacity, bufferOverflow);
            }
            // A zero-capacity channel cannot drop anything, so a non-suspending policy turns it
            // into a one-element buffer that drops.
            return bufferOverflow == BufferOverflow.SUSPEND ? new Channel(0) : new BufferedChannel(1, bufferOverflow);
        }
        // A conflated channel (-1) is a one-element buffer that drops the oldest value. It is only
        // allowed with the default SUSPEND policy; any other policy fails and returns null.
        if (bufferOverflow == BufferOverflow.SUSPEND) {
            return new BufferedChannel(1, BufferOverflow.DROP_OLDEST);
        }
        Logger.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        return null;
    }

    /**
     * Adjusts a selection range after the span in removed has been deleted from the text. The
     * overlap test is strict, so ranges that only touch count as not overlapping. For example, a
     * range [5,8) after removing [2,5) is shifted by 3 to [2,5).
     */
    public static final long clampRange(long range, long removed) {
        int min = Constants.getMin(range);
        int max = Constants.getMax(range);
        if (!((Constants.getMin(removed) < Constants.getMax(range)) & (Constants.getMin(range) < Constants.getMax(removed)))) {
            // With no overlap, only a range lying after the removed span moves back by its length,
            // for example [10,12) minus [2,5) gives [7,9). A range before the span is unchanged.
            if (max > Constants.getMin(removed)) {
                min -= Constants.length(removed);
                max -= Constants.length(removed);
            }
        } else if (Constants.contains(removed, range)) {
            // When the removed span covers the whole range, the range collapses to a caret at the
            // removal point.
            min = Constants.getMin(removed);
            max = min;
        } else if (Constants.contains(range, removed)) {
            max -= Constants.length(removed);
        } else if (min >= Constants.getMax(removed) || Constants.getMin(removed) > min) {
            max = Constants.getMin(removed);
        } else {
            // For a partial overlap where the range starts inside the removed span, the start
            // moves to the span's start and the end moves back by the span's length. For example,
            // [6,12) after removing [4,8) gives [4,8).
            min = Constants.getMin(removed);
            max -= Constants.length(removed);
        }
        return PackedInts.pack(min, max);
    }

    /**
     * Each parameter has a group of change bits in changedFlags: bits 1-2 for configHolder and
     * bits 4-5 for the content. When the caller leaves a group at zero, the composer compares that
     * argument and sets 4/32 for changed or 2/16 for unchanged.
     */
    public static final void ShowStatusIndicator(ConfigHolder configHolder, ComposableContent composableContent, Composer composer, int changedFlags) {
        composer.startRestartGroup(1533506138);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changedInstance(configHolder) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInstance(composableContent) ? 32 : 16;
        }
        // Both arguments known unchanged, with bit 0 clear, gives flags & 19 == 18. That case
        // skips to the group end; anything else runs the body.
        if (composer.neverEquals(flags & 1, (flags & 19) != 18)) {
            composer.startReplaceableGroup(-885604480);
            Modifier modifier = EmptyModifier.empty;
            // Without visibility, the container gets the empty modifier. Otherwise the visibility,
            // indicator, dismiss and timeout lambdas, together with the duration, are combined
            // into one modifier.
            if (configHolder.isVisible()) {
                modifier = ModifierUtils.combineAll(ComposableWrappers.wrapComposable(new VisibilityLambda(configHolder, null, (byte) 0)), configHolder.duration, new IndicatorLambda(configHolder, null, (byte) 1), new DismissLambda(configHolder, null, (byte) 0), new TimeoutLambda(configHolder, (byte) 2));
            }
            // flags & 112 passes the content's change bits unchanged, because the content is also
            // the second parameter of Container.
            Flags.Container(modifier, composableContent, composer, flags & 112);
            composer.endReplaceableGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The update block keeps the original arguments and caller flags so that this scope
            // can run again without its parent.
            endRestartGroup.updateBlock = new StatusIndicatorUpdate(configHolder, composableContent, changedFlags, (byte) 0);
        }
    }

    /**
     * Uses the same flag scheme as ShowStatusIndicator, with a third parameter group at bits 7-8
     * (256 for changed, 128 for unchanged). The function is skipped only when flags & 147 equals
     * 146.
     */
    public static final void ShowBusyIndicator(BusyState busyState, boolean busy, ComposableContent composableContent, Composer composer, int changedFlags) {
        composer.startRestartGroup(-1442752422);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changedInstance(busyState) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(busy) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changedInstance(composableContent) ? 256 : 128;
        }
        if (composer.neverEquals(flags & 1, (flags & 147) != 146)) {
            composer.startReplaceableGroup(-1299459355);
            Modifier empty = EmptyModifier.empty;
            if (busy) {
                // Both branches open and close a replaceable group with distinct keys. Switching
                // busy therefore swaps groups instead of shifting the remembered slots that
                // follow.
                composer.startReplaceableGroup(-1299415211);
                boolean changed = composer.changedInstance(busyState);
                Object rememberedValue = composer.rememberedValue();
                // The busy lambda is rebuilt only when the busyState instance changes, so the
                // wrapped composable stays stable while it stays the same.
                if (changed || rememberedValue == ComposerEmpties.EMPTY) {
                    rememberedValue = new BusyLambda(busyState, null, (byte) 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                empty = ComposableWrappers.wrapComposable((SuspendBlock) rememberedValue);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1298836224);
                composer.endReplaceableGroup(false);
            }
            // Shifting right by 3 moves the content's bits from the third parameter group (bits
            // 7-9) down to the second (bits 4-6), where Container expects them. For example, 256
            // becomes 32.
            Flags.Container(empty, composableContent, composer, (flags >> 3) & 112);
            composer.endReplaceableGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new BusyIndicatorUpdate(busyState, busy, composableContent, changedFlags, (byte) 0);
        }
    }

    public static final SetWrapper createSingletonSet(String element) {
        // requireNonNull only guards the call's result. The element itself may be null, because
        // Collections.singleton accepts null.
        return new SetWrapper(Objects.requireNonNull(Collections.singleton(element)));
    }

    /**
     * There are four parameter groups of change bits at 6, 48, 384 and 3072, and the function is
     * skipped when flags & 1171 equals 1170. The page is resolved to a catalog entry to choose a
     * title, and the panel content is provided with the enabled state bound to the colorScheme
     * local.
     */
    public static final void ShowSettingsPanel(String page, boolean darkTheme, SettingsState settingsState, Resolvable resolvable, Composer composer, int changedFlags) {
        String resolvedPage = page;
        composer.startRestartGroup(-395761613);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(page) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(darkTheme) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changed(settingsState) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            flags |= composer.changedInstance(resolvable) ? 2048 : 1024;
        }
        if (composer.neverEquals(flags & 1, (flags & 1171) != 1170)) {
            // The settings action is rebuilt when settingsState or darkTheme is known to have
            // changed, that is, when their bit groups read 256 or 32.
            int invalid = ((flags & 896) == 256 ? 1 : 0) | ((flags & 112) == 32 ? 1 : 0);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            if (invalid != 0 || rememberedValue == empty) {
                rememberedValue = new SettingsLambda(settingsState, darkTheme, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Resolvable settingsAction = (Resolvable) rememberedValue;
            Object firstFactory = composer.rememberedValue();
            // Each state factory is remembered once with no keys, so rememberState always receives
            // the same factory instance.
            if (firstFactory == empty) {
                firstFactory = new PanelStateFactory((byte) 25);
                composer.updateRememberedValue(firstFactory);
            }
            MutableState firstState = (MutableState) Composables.rememberState(new Object[0], (Resolvable) firstFactory, composer, 48);
            Object secondFactory = composer.rememberedValue();
            if (secondFactory == empty) {
                secondFactory = new PanelStateFactory((byte) 26);
                composer.updateRememberedValue(secondFactory);
            }
            MutableState secondState = (MutableState) Composables.rememberState(new Object[0], (Resolvable) secondFactory, composer, 48);
            List pickerItems = CatalogItems.pickerItems;
            // pages listed among the picker items are shown under the "wheel" entry
            lookup:
            {
                if (!pickerItems.isEmpty()) {
                    Iterator iterator = pickerItems.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break lookup;
                        }
                    } while (!((DemoCatalogEntry) iterator.next()).page.equals(page));
                    resolvedPage = "wheel";
                }
            }
            // Flattens the catalog groups and effect items into one list, then searches it
            // linearly for the first entry whose page equals resolvedPage.
            ArrayList groups = CollectionUtils.concatLists(CatalogItems.catalogGroups, CatalogItems.effectItems);
            ArrayList entries = new ArrayList<>();
            int size = groups.size();
            int groupIndex = 0;
            while (groupIndex < size) {
                Object group = groups.get(groupIndex);
                groupIndex++;
                CollectionOps.addAllFrom(entries, (Iterable) group);
            }
            int entryCount = entries.size();
            int entryIndex = 0;
            Object candidate;
            do {
                if (entryIndex >= entryCount) {
                    candidate = null;
                    break;
                }
                candidate = entries.get(entryIndex);
                entryIndex++;
            } while (!((DemoCatalogEntry) candidate).page.equals(resolvedPage));
            DemoCatalogEntry demoCatalogEntry = (DemoCatalogEntry) candidate;
            // If no entry matches, for example because the catalog is empty or the page is
            // unknown, the title falls back to R.string.settings_about.
            int titleRes = demoCatalogEntry != null ? demoCatalogEntry.title : R.string.settings_about;
            ComposableContent composableContent;
            // This check uses the original page rather than resolvedPage, so "fab" gets its extra
            // content even if it was mapped to "wheel". Other pages pass null content.
            if (page.equals("fab")) {
                composer.startReplaceableGroup(-448353891);
                composableContent = ShaderLists.rememberComposableLambda(923455759, new FabLambda((byte) 2, firstState, secondState, darkTheme), composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-448176758);
                composer.endReplaceableGroup(false);
                composableContent = null;
            }
            ProvidableLocal colorScheme = ThemeLocals.colorScheme;
            Boolean enabled = (Boolean) settingsState.enabled.getValue();
            ShaderLists.compositionLocalProvider(colorScheme.provides(enabled), ShaderLists.rememberComposableLambda(-1876804749, new SettingsPanelContent(titleRes, resolvable, darkTheme, composableContent, page, settingsAction, firstState, secondState), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SettingsUpdate(page, darkTheme, settingsState, resolvable, changedFlags);
        }
    }

    /**
     * Keeps the selected dialog, visibility, key, blur flag and entered device name as remembered
     * state. It draws a list of dialog samples and then shows the dialog that is currently
     * selected.
     */
    public static final void ShowDemoDialog(boolean darkTheme, Resolvable onToggleTheme, Composer composer, int changedFlags) {
        composer.startRestartGroup(-2047295767);
        int baseFlags;
        if ((changedFlags & 6) == 0) {
            baseFlags = changedFlags | (composer.changed(darkTheme) ? 4 : 2);
        } else {
            baseFlags = changedFlags;
        }
        // There are two parameter groups of change bits, and the function is skipped when flags &
        // 19 equals 18.
        int flags = (changedFlags & 48) == 0 ? baseFlags | (composer.changedInstance(onToggleTheme) ? 32 : 16) : baseFlags;
        if (composer.neverEquals(flags & 1, (flags & 19) != 18)) {
            EmptyMarker empty = ComposerEmpties.EMPTY;
            Object selectedFactory = composer.rememberedValue();
            if (selectedFactory == empty) {
                selectedFactory = new DialogStateFactory((byte) 21);
                composer.updateRememberedValue(selectedFactory);
            }
            MutableState selectedDialog = (MutableState) Composables.rememberState(new Object[0], (Resolvable) selectedFactory, composer, 48);
            Object visibleFactory = composer.rememberedValue();
            if (visibleFactory == empty) {
                visibleFactory = new DialogStateFactory((byte) 22);
                composer.updateRememberedValue(visibleFactory);
            }
            MutableState dialogVisible = (MutableState) Composables.rememberState(new Object[0], (Resolvable) visibleFactory, composer, 48);
            Object keyFactory = composer.rememberedValue();
            if (keyFactory == empty) {
                keyFactory = new DialogStateFactory((byte) 23);
                composer.updateRememberedValue(keyFactory);
            }
            MutableState dialogKey = (MutableState) Composables.rememberState(new Object[0], (Resolvable) keyFactory, composer, 48);
            Object blurFactory = composer.rememberedValue();
            if (blurFactory == empty) {
                blurFactory = new DialogStateFactory((byte) 24);
                composer.updateRememberedValue(blurFactory);
            }
            MutableState blurEnabled = (MutableState) Composables.rememberState(new Object[0], (Resolvable) blurFactory, composer, 48);
            String initialName = PackedInts.stringResource(R.string.dialog_device_name_initial, composer);
            Object[] nameInputs = new Object[0];
            // The name factory is rebuilt when the localized initial name changes. Because
            // rememberState receives no inputs, this is the only way the default name is
            // refreshed.
            boolean nameChanged = composer.changed(initialName);
            Object nameFactory = composer.rememberedValue();
            if (nameChanged || nameFactory == empty) {
                nameFactory = new InitialNameFactory(initialName, (byte) 0);
                composer.updateRememberedValue(nameFactory);
            }
            MutableState deviceName = (MutableState) Composables.rememberState(nameInputs, (Resolvable) nameFactory, composer, 0);
            WindowContext windowContext = (WindowContext) composer.consume(WindowLocals.windowContext);
            // window blur needs API 33 and a window to apply it to
            boolean blurSupported = Build.VERSION.SDK_INT >= 33 && windowContext != null;
            CatalogSelection[] selections = new CatalogSelection[] {
                    new CatalogSelection("primary", Integer.valueOf(R.string.dialog_primary)),
                    new CatalogSelection("bottom", Integer.valueOf(R.string.dialog_bottom)),
                    new CatalogSelection("center", Integer.valueOf(R.string.dialog_center)),
                    new CatalogSelection("long", Integer.valueOf(R.string.dialog_long)),
                    new CatalogSelection("three", Integer.valueOf(R.string.dialog_three)),
                    new CatalogSelection("disabled", Integer.valueOf(R.string.dialog_disabled)),
                    new CatalogSelection("input", Integer.valueOf(R.string.dialog_input)),
                    new CatalogSelection("loading", Integer.valueOf(R.string.dialog_loading))
            };
            List listOfItems = ShaderLists.listOfItems(selections);
            List themeItems;
            // The "theme" sample is offered only when a theme toggle handler exists. Without one,
            // the list holds just the eight fixed entries.
            if (onToggleTheme != null) {
                themeItems = ShaderLists.singletonItem(new CatalogSelection("theme", Integer.valueOf(R.string.dialog_theme_live)));
            } else {
                themeItems = EmptyLists.INSTANCE;
            }
            ArrayList concatLists = CollectionUtils.concatLists(listOfItems, themeItems);
            ValueState blurState;
            // The blur toggle section is only composed when blur is supported. The else branch
            // opens an empty group so the slot structure stays balanced.
            if (blurSupported) {
                composer.startReplaceableGroup(-356175842);
                ComposableContent blurToggle = ShaderLists.rememberComposableLambda(-1415582033, new DialogBlurToggle(blurEnabled, (byte) 2), composer);
                blurState = blurEnabled;
                UiHelpersKt.groupTitleSection(null, null, null, null, blurToggle, composer, 196608, 31);
                composer.endReplaceableGroup(false);
            } else {
                blurState = blurEnabled;
                composer.startReplaceableGroup(1843593977);
                composer.endReplaceableGroup(false);
            }
            UiHelpersKt.groupTitleSection(null, null, null, null, ShaderLists.rememberComposableLambda(-1706870230, new DialogContent(concatLists, selectedDialog, dialogKey, dialogVisible), composer), composer, 196608, 31);
            if ((String) selectedDialog.getValue() != null) {
                composer.startReplaceableGroup(1843946137);
                String dialog = (String) selectedDialog.getValue();
                boolean visibleChanged = composer.changed(dialogVisible);
                Object rememberedValue = composer.rememberedValue();
                // One dismiss action, rebuilt per visibility state, is shared by most buttons and
                // the overlay below.
                if (visibleChanged || rememberedValue == empty) {
                    rememberedValue = new ValueTask(dialogVisible, (byte) 7);
                    composer.updateRememberedValue(rememberedValue);
                }
                Resolvable dismiss = (Resolvable) rememberedValue;
                String message = PackedInts.stringResource(R.string.dialog_sample_message, composer);
                String title = PackedInts.stringResource(R.string.dialog_sample_title, composer);
                boolean loading = DemoUtils.equalsNullable(dialog, "loading");
                DialogStyle noStyle = null;
                if (loading) {
                    composer.startReplaceableGroup(1844131982);
                    Boolean visible = (Boolean) dialogVisible.getValue();
                    Integer key = ((Number) dialogKey.getValue()).intValue();
                    boolean loadingChanged = composer.changed(dialogVisible);
                    Object loadingBlock = composer.rememberedValue();
                    if (loadingChanged || loadingBlock == empty) {
                        loadingBlock = new DialogLoadingLambda(dialogVisible, null);
                        composer.updateRememberedValue(loadingBlock);
                    }
                    // The effect is keyed on visibility and the dialog key, so it restarts when
                    // either one changes.
                    SizeModifiers.launchedEffect(visible, key, (SuspendBlock) loadingBlock, composer);
                    MiscUtilsKt.LoadingOverlay(null, (Boolean) dialogVisible.getValue(), PackedInts.stringResource(R.string.dialog_loading_message, composer), dismiss, darkTheme, null,
                            ((Boolean) blurState.getValue()).booleanValue() && blurSupported ? MenuTokens.dividerStyle(darkTheme) : noStyle, windowContext, composer,
                            flags << 12 & 57344 | 16777216);
                    composer.endReplaceableGroup(false);
                } else if (DemoUtils.equalsNullable(dialog, "input")) {
                    composer.startReplaceableGroup(1841551449);
                    // The dialog key is used as the movable group's data key, so each new key
                    // value creates a fresh group and its state is not reused. The two
                    // endReplaceableGroup calls below close this group and the replaceable group
                    // opened just before it.
                    composer.startMovableGroup(-356134624, ((Number) dialogKey.getValue()).intValue());
                    String name = (String) deviceName.getValue();
                    boolean visible = (Boolean) dialogVisible.getValue();
                    boolean blur = (Boolean) blurState.getValue() && blurSupported;
                    boolean inputChanged = composer.changed(deviceName) | composer.changed(dialogVisible);
                    Object inputBlock = composer.rememberedValue();
                    // The input callback is rebuilt when the name state or the visibility state
                    // changes.
                    if (inputChanged || inputBlock == empty) {
                        inputBlock = new DialogInputLambda(deviceName, dialogVisible, (byte) 1);
                        composer.updateRememberedValue(inputBlock);
                    }
                    InputDialogs.showInput(darkTheme, name, blur, dismiss, (DrawStep) inputBlock, windowContext, visible, composer, flags & 14 | 262144);
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(1845044374);
                    Boolean visible = (Boolean) dialogVisible.getValue();
                    if (DemoUtils.equalsNullable(dialog, "long")) {
                        // The "long" sample repeats the message 12 times, with blank lines between
                        // copies, to force a scrolling body.
                        ArrayList lines = new ArrayList<>(12);
                        for (int index = 0; index < 12; index++) {
                            lines.add(message);
                        }
                        message = CollectionUtils.joinToString(lines, "\n\n", null, null, null, 62);
                    }
                    String confirmText = PackedInts.stringResource(R.string.dialog_confirm, composer);
                    // Only the "disabled" sample turns the confirm button off. Only "primary" gets
                    // the Primary variant and a style tinted with the theme's primary colour.
                    boolean confirmEnabled = !DemoUtils.equalsNullable(dialog, "disabled");
                    ButtonVariant buttonVariant = DemoUtils.equalsNullable(dialog, "primary") ? ButtonVariant.Primary : ButtonVariant.Secondary;
                    ButtonStyle buttonStyle;
                    if (DemoUtils.equalsNullable(dialog, "primary")) {
                        composer.startReplaceableGroup(-356109234);
                        TokenSet tokens = MenuTokens.tokens;
                        buttonStyle = MenuTokens.tintedStyle(ActionHandler.currentThemeColors(composer).primary);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(1845588020);
                        composer.endReplaceableGroup(false);
                        buttonStyle = null;
                    }
                    DialogButton confirmButton = new DialogButton(confirmText, dismiss, confirmEnabled, buttonVariant, buttonStyle);
                    String cancelText = PackedInts.stringResource(R.string.dialog_cancel, composer);
                    DialogButton cancelButton = new DialogButton(cancelText, dismiss, false, null, 28);
                    DialogButton extraButton;
                    // The third button is the theme toggle, shown only for "theme" when a handler
                    // exists, or a "later" button for "three". Every other sample shows two
                    // buttons.
                    if (DemoUtils.equalsNullable(dialog, "theme") && onToggleTheme != null) {
                        composer.startReplaceableGroup(-356100433);
                        String toggleText = PackedInts.stringResource(R.string.toggle_theme, composer);
                        extraButton = new DialogButton(toggleText, onToggleTheme, false, null, 28);
                        composer.endReplaceableGroup(false);
                    } else if (DemoUtils.equalsNullable(dialog, "three")) {
                        composer.startReplaceableGroup(-356096951);
                        String laterText = PackedInts.stringResource(R.string.dialog_later, composer);
                        extraButton = new DialogButton(laterText, dismiss, false, null, 28);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(1845982836);
                        composer.endReplaceableGroup(false);
                        extraButton = null;
                    }
                    DialogPosition dialogPosition = DemoUtils.equalsNullable(dialog, "center") ? DialogPosition.Center : DialogPosition.Bottom;
                    DialogProperties properties = new DialogProperties(false, false, null, false, false, title, 0, null, 4055);
                    DialogHelper.showDialog(null, dismiss, confirmButton, darkTheme, title, message, cancelButton, extraButton, dialogPosition, null, null, 0.0f,
                            ((Boolean) blurState.getValue()).booleanValue() && blurSupported ? MenuTokens.dividerStyle(darkTheme) : noStyle, windowContext, properties, visible, null,
                            composer, flags << 9 & 7168, 4096, 69121);
                    composer.endReplaceableGroup(false);
                }
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1846344793);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new DemoDialogUpdate(darkTheme, onToggleTheme, changedFlags);
        }
    }

    /**
     * Both longs pack an int pair, x or width in the high half and y or height in the low half.
     * The right and bottom edges are the origin plus the size. For example, offset (10,20) and
     * size (30,40) give (10,20,40,60).
     */
    public static final IntRect createIntRectFromOffsetSize(long offset, long size) {
        int left = (int) (offset >> 32);
        int top = (int) (offset & 4294967295L);
        return new IntRect(left, top, ((int) (size >> 32)) + left, ((int) (size & 4294967295L)) + top);
    }

    public static final void ShowAnimatedContent(AnimatedContentTransition animatedContentTransition, Object container, int index, Object target, Composer composer, int changedFlags) {
        composer.startRestartGroup(1439843069);
        // This function compares all four arguments itself, whatever the caller passed, and ORs
        // the results into the caller's flags. It is skipped only when flags & 1171 equals 1170.
        int flags = (composer.changed(animatedContentTransition) ? 4 : 2) | changedFlags | (composer.changed(container) ? 32 : 16) | (composer.changed(index) ? 256 : 128) | (composer.changed(target) ? 2048 : 1024);
        if (composer.neverEquals(flags & 1, (flags & 1171) != 1170)) {
            ((AnimatedContainer) container).content(target, ShaderLists.rememberComposableLambda(980966366, new AnimatedContentLambda(index, animatedContentTransition, target), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new AnimatedContentUpdate(animatedContentTransition, container, index, target, changedFlags);
        }
    }

    /**
     * Widens a range over adjacent in-line spaces, either toward the start or toward the end, when
     * the other side is whitespace, punctuation or a text edge. Otherwise it returns the range
     * unchanged.
     */
    public static final long expandSelectionToWord(long range, CharSequence charSequence) {
        int start = (int) (range >> 32);
        int end = (int) (range & 4294967295L);
        // The text edges are treated as '\n' (10). That value passes the whitespace test on the
        // opposite side, but not isSpaceCodePoint, so an edge never triggers widening by itself.
        int codePointAt = 10;
        int codePointBefore;
        if (start > 0) {
            codePointBefore = Character.codePointBefore(charSequence, start);
        } else {
            codePointBefore = 10;
        }
        if (end < charSequence.length()) {
            codePointAt = Character.codePointAt(charSequence, end);
        }
        // The start is extended backward first. For example, in "word  ." with range (6,6), the
        // space before index 6 and the '.' after it start the scan, which moves back over both
        // spaces and returns (4,6).
        if (isSpaceCodePoint(codePointBefore) && (isWhitespaceCodePoint(codePointAt) || isPunctuationCodePoint(codePointAt))) {
            while (true) {
                start -= Character.charCount(codePointBefore);
                if (start != 0) {
                    codePointBefore = Character.codePointBefore(charSequence, start);
                    if (isSpaceCodePoint(codePointBefore)) {
                        continue;
                    }
                }
                return PackedInts.pack(start, end);
            }
        }
        // Only if the backward case did not apply is the end extended forward over spaces,
        // stopping at the text end or at the first non-space.
        if (isSpaceCodePoint(codePointAt) && (isWhitespaceCodePoint(codePointBefore) || isPunctuationCodePoint(codePointBefore))) {
            do {
                end += Character.charCount(codePointAt);
                if (end == charSequence.length()) {
                    break;
                }
                codePointAt = Character.codePointAt(charSequence, end);
            } while (isSpaceCodePoint(codePointAt));
            return PackedInts.pack(start, end);
        }
        return range;
    }

    /**
     * Looks up the saved-state controller under the store's lock and attaches it once. Nothing
     * happens when it is missing or already restored.
     */
    public static final void bindViewModelLifecycle(ViewModelHandle viewModelHandle, LifecycleOwner lifecycleOwner, LifecycleRegistry lifecycleRegistry) {
        ViewModelStoreWrapper store = viewModelHandle.store;
        AutoCloseable autoCloseable;
        synchronized (store.lock) {
            autoCloseable = (AutoCloseable) store.map.get("androidx.lifecycle.savedstate.vm.tag");
        }
        SavedStateController savedStateController = (SavedStateController) autoCloseable;
        if (savedStateController == null || savedStateController.isRestored) {
            return;
        }
        savedStateController.attach(lifecycleOwner, lifecycleRegistry);
        LifecycleState lifecycleState = lifecycleRegistry.currentState;
        // Between INITIALIZED and STARTED, restoring is postponed to a lifecycle observer. In
        // every other state, including INITIALIZED itself, the owner restores immediately.
        if (lifecycleState != LifecycleState.INITIALIZED && lifecycleState.compareTo(LifecycleState.STARTED) < 0) {
            lifecycleRegistry.addObserver(new LifecycleCallback(lifecycleRegistry, lifecycleOwner, (byte) 1));
        } else {
            lifecycleOwner.restoreState();
        }
    }

    /**
     * Cancels with no cause and then joins. The suspension marker is passed on so the caller
     * suspends; otherwise the join has completed and Unit is returned.
     */
    public static final Object cancelAndAwait(CoroutineJob coroutineJob, FlingBase continuation) {
        coroutineJob.cancel(null);
        Object joinResult = coroutineJob.join(continuation);
        return joinResult == Ordering.COROUTINE_SUSPENDED ? joinResult : UnitValue.INSTANCE;
    }

    public static final Modifier applyPadding(Modifier modifier, Padding padding) {
        return PaddingModifiers.applyPadding(modifier, 0.0f, 0.0f, padding, 1042431);
    }

    public static final Modifier applyDefaultPadding(Modifier modifier) {
        return PaddingModifiers.applyPadding(modifier, 0.0f, 0.0f, null, 1044479);
    }

    /**
     * Builds a colour scheme whose values keep the colour in the upper 32 bits of a long. The
     * filled flag decides whether the first value is the given colour, and the dark and filled
     * flags together select the other values.
     */
    public static ColorScheme createColorScheme(long color, boolean dark, boolean filled) {
        long base = (long) (dark ? 872415231 : 520093696) << 32;
        long fourth = -4294967296L;
        fourth = !filled ? (dark ? 704643071L : 2332033023L) << 32 : fourth;
        return new ColorScheme(filled ? color : base, base, filled ? -4294967296L : (dark ? 704643071L : 2332033023L) << 32, fourth,
                (long) (dark && !filled ? 704643071 : dark ? 1308622847 : 1107296256) << 32,
                (long) (dark ? 1073741824 : 436207616) << 32);
    }

    /**
     * Scales the bounds' width and height by scaleX and scaleY around the point from
     * getPackedOrigin, whose halves hold float bits. For example, with a width of 10, scaleX 2 and
     * a point x of 5, the new left and right edges are -5 and 15.
     */
    public static final Rect2 computeRectFromTransform(Transform transform) {
        Rect2 rect = transform.bounds;
        int centerX = (int) (rect.getPackedOrigin() >> 32);
        int centerY = (int) (rect.getPackedOrigin() & 4294967295L);
        int centerX2 = (int) (rect.getPackedOrigin() >> 32);
        int centerY2 = (int) (rect.getPackedOrigin() & 4294967295L);
        return new Rect2(Float.intBitsToFloat(centerX) - (((rect.right - rect.left) * transform.scaleX) * 0.5f), Float.intBitsToFloat(centerY) - (((rect.bottom - rect.top) * transform.scaleY) * 0.5f), Float.intBitsToFloat(centerX2) + (((rect.right - rect.left) * transform.scaleX) * 0.5f), Float.intBitsToFloat(centerY2) + (((rect.bottom - rect.top) * transform.scaleY) * 0.5f));
    }

    /**
     * Returns how much of rect's area is covered by other, from 0 to 1. A degenerate or inverted
     * rect gives 0 instead of dividing by zero or by a negative area.
     */
    public static final float computeOverlapFraction(Rect2 rect, Rect2 other) {
        float width = rect.right - rect.left;
        float area = (rect.bottom - rect.top) * width;
        if (area <= 0.0f) {
            return 0.0f;
        }
        Rect2 intersection = rect.intersect(other);
        float overlapWidth = intersection.right - intersection.left;
        // An empty intersection can have a negative width or height, so each is clamped to 0. For
        // example, disjoint rects give 0, and a 10x10 rect overlapped in a 5x10 strip gives 0.5.
        if (overlapWidth < 0.0f) {
            overlapWidth = 0.0f;
        }
        float overlapHeight = intersection.bottom - intersection.top;
        if (overlapHeight < 0.0f) {
            overlapHeight = 0.0f;
        }
        return ComposeUtils.coerceInFloat((overlapWidth * overlapHeight) / area, 0.0f, 1.0f);
    }

    public static final Modifier observeViewState(ViewWrapper viewWrapper) {
        LambdaWrapper lambdaWrapper = new LambdaWrapper(viewWrapper, (byte) 19);
        // Pointer input is keyed on the same wrapper, so a new ViewWrapper restarts the input
        // handling.
        return PointerInputKt.pointerInputWithKey(ModifierUtils.chain(EmptyModifier.empty, lambdaWrapper), viewWrapper, new ViewHandler(viewWrapper, (byte) 1));
    }

    public static final Modifier applyFrameSync(Modifier modifier, SurfaceSource surfaceSource, FlingListener flingListener, Composer composer, int changedFlags, int defaults) {
        // Bit 4 of defaults means the caller passed no listener, so one is remembered from the
        // display clock. Either way the listener may be null, and then no frame modifier is added.
        FlingListener listener = (defaults & 4) != 0 ? rememberDisplayFrameClock(composer) : flingListener;
        Modifier modifierWithFrame = EmptyModifier.empty;
        if (listener != null) {
            modifierWithFrame = FrameModifiers.withFrame(modifierWithFrame, listener);
        }
        Display display = ((View) composer.consume(ConfigLocals.LocalView)).getDisplay();
        if (display == null) {
            Logger.reportNull("Required value was null.");
            return null;
        }
        float refreshRate = display.getRefreshRate();
        // Only finite, positive refresh rates pass, the same check as in
        // rememberDisplayFrameClock. Otherwise it reports the failure and returns null.
        if (!(Math.abs(refreshRate) <= Float.MAX_VALUE && refreshRate > 0.0f)) {
            Logger.fail("Failed requirement.");
            return null;
        }
        boolean changed = composer.changed(refreshRate) | composer.changed(listener);
        Object rememberedAnimation = composer.rememberedValue();
        EmptyMarker empty = ComposerEmpties.EMPTY;
        if (changed || rememberedAnimation == empty) {
            rememberedAnimation = new FlingAnimation(refreshRate, listener);
            composer.updateRememberedValue(rememberedAnimation);
        }
        FlingAnimation flingAnimation = (FlingAnimation) rememberedAnimation;
        // The surfaceSource bits sit at bits 4-6 of changedFlags. A value of 32 forces a new
        // holder, 0 makes the composer compare, and 16 or 48 reuse the holder without comparing.
        boolean sourceChanged = (((changedFlags & 112) ^ 48) > 32 && composer.changed(surfaceSource)) || (changedFlags & 48) == 32;
        Object rememberedHolder = composer.rememberedValue();
        if (sourceChanged || rememberedHolder == empty) {
            rememberedHolder = new DrawCallbackHolder(surfaceSource);
            composer.updateRememberedValue(rememberedHolder);
        }
        DrawCallbackHolder drawCallbackHolder = (DrawCallbackHolder) rememberedHolder;
        // The frame modifier is placed after the caller's modifier, and the vertical draw modifier
        // and overlay are then applied on top of that chain.
        Modifier combined = modifier.then(modifierWithFrame);
        DrawConfig drawConfig = DrawConfig.DEFAULT;
        return ModifierUtils.applyOverlay(UiHelpersKt.applyDrawModifier(combined, drawCallbackHolder, Orientation.Vertical, listener, true, true, flingAnimation, null, drawConfig), surfaceSource, flingAnimation, false, false);
    }

    /**
     * A context without a job always passes. A job that is no longer active throws its own
     * cancellation exception.
     */
    public static final void ensureJobActive(FlingDispatcher flingDispatcher) {
        CoroutineJob coroutineJob = (CoroutineJob) flingDispatcher.get(ActionHandler.jobKey);
        if (coroutineJob == null || coroutineJob.isActive()) {
            return;
        }
        throw coroutineJob.getCancellationException();
    }

    /**
     * Walks up through disjoint parents and returns the depth of the highest ancestor in the run
     * that carries the same tag value as the first tagged view. The walk stops at the first
     * different tag, and Integer.MAX_VALUE means no tag was found. For example, tags at depths 1
     * and 2 equal to A, and B at depth 3, give 2.
     */
    public static final int findNearestTaggedDepth(View view, int tagKey) {
        int depth = 0;
        int nearest = Integer.MAX_VALUE;
        Object obj = null;
        while (view != null) {
            Object tag = view.getTag(tagKey);
            if (tag != null) {
                if (obj == null) {
                    obj = tag;
                } else if (!tag.equals(obj)) {
                    break;
                }
                nearest = depth;
            }
            depth++;
            ViewParent disjointParent = ComposeUtils.getDisjointParent(view);
            view = disjointParent instanceof View ? (View) disjointParent : null;
        }
        return nearest;
    }

    /**
     * A detached view is its own root. Otherwise it climbs to the shallower of the nearest
     * lifecycle-owner and saved-state-owner depths, stopping earlier at any view that carries a
     * compose view context.
     */
    public static final View findLifecycleRootView(View view) {
        if (!view.isAttachedToWindow()) {
            return view;
        }
        int minDepth = Math.min(ComposeSupportKt.findNearestTaggedDepth(view, R.id.view_tree_lifecycle_owner), ComposeSupportKt.findNearestTaggedDepth(view, R.id.view_tree_saved_state_registry_owner));
        View previous = view;
        int depth = 0;
        View beforePrevious = previous;
        View next;
        for (View current = view; current != null; current = next) {
            if (depth == minDepth) {
                // At the target depth, a view whose parent is not a ViewGroup is not returned. Its
                // child from the previous step is returned instead, or the view itself at depth 0.
                if (!(current.getParent() instanceof ViewGroup)) {
                    return previous;
                }
                return current;
            }
            if (ComposeSupportKt.getComposeViewContext(current) != null) {
                return current;
            }
            depth++;
            ViewParent disjointParent = ComposeUtils.getDisjointParent(current);
            next = disjointParent instanceof View ? (View) disjointParent : null;
            beforePrevious = previous;
            previous = current;
        }
        // Reached only when the walk runs past the tree's top without finding a target. The result
        // is the child of the last view visited, or the view itself for a single-level tree.
        return beforePrevious;
    }

    public static final ComposeViewContext getComposeViewContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        // The tag holds a WeakReference. A missing tag, a tag of another type, or a cleared
        // reference all give null.
        WeakReference weakReference = tag instanceof WeakReference ? (WeakReference) tag : null;
        if (weakReference != null) {
            return (ComposeViewContext) weakReference.get();
        }
        return null;
    }

    public static final String[] toStringArray(StringCollection stringCollection) {
        // The collection must be a SetWrapper; any other implementation fails the cast with
        // ClassCastException.
        return (String[]) ((Collection) ((SetWrapper) stringCollection).values).toArray(new String[0]);
    }

    /**
     * Only for an ellipsized left-to-right line whose left edge is negative, meaning shifted left.
     * It returns how far to move the line so that the visible text plus the ellipsis character is
     * placed inside the width, and 0 otherwise.
     */
    public static final float getEllipsisOffsetStart(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        ThreadLocal threadLocal = LayoutCache.instance;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
            int lineStart = layout.getLineStart(line);
            float ellipsisX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
            float visibleWidth = paint.measureText("\u2026") + ellipsisX;
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
            float shift;
            float offset;
            // A switch map value of 1 centres the visible part; every other alignment places it at
            // the far edge. For example, with width 100, lineLeft -20 and visible width 60, it
            // returns 20 + 20 = 40 when centred, or 40 + 20 = 60 otherwise.
            if ((paragraphAlignment == null ? -1
                    : LayoutHelper.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()]) == 1) {
                shift = Math.abs(lineLeft);
                offset = (layout.getWidth() - visibleWidth) / 2.0f;
            } else {
                shift = Math.abs(lineLeft);
                offset = layout.getWidth() - visibleWidth;
            }
            return offset + shift;
        }
        return 0.0f;
    }

    /**
     * Only for an ellipsized right-to-left line that runs past the right edge. The visible width
     * runs from the ellipsis start to the line's right edge, plus the ellipsis character, and the
     * result is a negative shift.
     */
    public static final float getEllipsisOffsetEnd(Layout layout, int line, Paint paint) {
        ThreadLocal threadLocal = LayoutCache.instance;
        if (layout.getEllipsisCount(line) > 0) {
            int paragraphDirection = layout.getParagraphDirection(line);
            if (paragraphDirection == -1 && layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
                float ellipsisWidth = layout.getLineRight(line) - primaryHorizontal;
                float visibleWidth = paint.measureText("\u2026") + ellipsisWidth;
                Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
                float overflow;
                float offset;
                if ((paragraphAlignment != null
                        ? LayoutHelper.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()] : -1) == 1) {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    offset = (layout.getWidth() - visibleWidth) / 2.0f;
                } else {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    offset = layout.getWidth() - visibleWidth;
                }
                // For example, with width 100, lineRight 120 and visible width 60, the overflow is
                // -20. The result is -20 - 20 = -40 when centred and -20 - 40 = -60 otherwise.
                return overflow - offset;
            }
        }
        return 0.0f;
    }

    /**
     * Returns null after reporting when the owner has no host or the host has no interop view.
     */
    public static final View getInteropView(InteropSource interopSource) {
        InteropHost interopHost = ShaderFactory.hostOf(interopSource.owner).host;
        View interopView = interopHost != null ? interopHost.getInteropView() : null;
        if (interopView != null) {
            return interopView;
        }
        Logger.reportNull("Could not fetch interop view");
        return null;
    }
}
