/*
 * Keeps a text field's editable buffer (currentValue) and a published snapshot of it in step, and
 * pushes each change to every registered input receiver through the platform input method manager.
 * Edits enter through applyEdit or onValueChanged. They pass through syncState or go straight to
 * updateInputConnection, which publishes the snapshot first and then updates each receiver. They
 * then reach recordHistory, which routes the change according to a merge policy. applyEdit also
 * limits inserted text so the field holds at most 32 graphemes, drops runs that match a blocked
 * pattern and shows a rate-limited toast.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class TextFieldState {
    public final PlatformBridge platformBridge;
    /**
     * Published content read by receivers, history and toString; in this class only the
     * constructor and updateInputConnection set it.
     */
    public final StateHolder snapshotState;
    public final StateHolder isFocused;
    public final StateHolder isHandleVisible;
    public final StateHolder isDragging;
    public final ItemVector receivers;
    public final ReadingBuilder editCallback;
    /**
     * Working buffer that edits apply to. syncState may replace it with a new buffer built only
     * from text, selection and style.
     */
    public TextBuffer currentValue;

    public TextFieldState(String text, long selection, PlatformBridge platformBridge, FieldStyle textStyle) {
        this.platformBridge = platformBridge;
        // The buffer's selection is coerced into the text's length, while the snapshot below keeps
        // the raw selection.
        this.currentValue = new TextBuffer(new TextFieldContent(text, PackedInts.coerceRange(text.length(), selection), null, null, null, null, textStyle, 60), null, null, null, 14);
        this.isFocused = ComposeUtils.createStateHolder(false);
        this.snapshotState = ComposeUtils.createStateHolder(new TextFieldContent(text, selection, null, null, null, null, textStyle, 60));
        this.isHandleVisible = ComposeUtils.createStateHolder(false);
        this.isDragging = ComposeUtils.createStateHolder(false);
        this.editCallback = new ReadingBuilder(this, (byte) 5);
        // Receivers start empty with room for 16 entries.
        this.receivers = new ItemVector(0, new ActionEntry[16]);
    }

    /**
     * The snapshot is set before any receiver is told, so receivers that read it see the new
     * content. Input is restarted only when restartAllowed is set, the text changed and the old
     * state had a composition. Otherwise extracted text and selection are updated as needed.
     */
    public final void updateInputConnection(TextFieldContent oldContent, TextFieldContent newContent, boolean restartAllowed) {
        this.snapshotState.setValue(newContent);
        ItemVector vector = this.receivers;
        Object[] entries = vector.array;
        int count = vector.size;
        for (int index = 0; index < count; index++) {
            ActionEntry actionEntry = (ActionEntry) entries[index];
            // Computed from the arguments alone, so it comes out the same for every receiver.
            boolean restart = restartAllowed && !TextEquality.contentEquals(oldContent.text, newContent) && oldContent.compositionSelection != null;
            EditOperations connection = actionEntry.connection;
            Accumulator accumulator = actionEntry.accumulator;
            CountHolder counter = actionEntry.counter;
            long oldSelection = oldContent.selection;
            Constants oldComposition = oldContent.compositionSelection;
            long newSelection = newContent.selection;
            Constants newComposition = newContent.compositionSelection;
            if (restart) {
                connection.inputMethodManager().restartInput((View) connection.value);
            } else {
                // Extracted text goes only to receivers whose accumulator flag is set, tagged with
                // that receiver's token.
                if (accumulator.initialized) {
                    int token = counter.token;
                    ExtractedText extractedText = ComposeUtils.toExtractedText(newContent);
                    connection.inputMethodManager().updateExtractedText((View) connection.value, token, extractedText);
                }
                if (!Constants.isEqual(oldSelection, newSelection) || !DemoUtils.equalsNullable(oldComposition, newComposition)) {
                    int selectionStart = Constants.start(newSelection);
                    int selectionEnd = Constants.end(newSelection);
                    // A null composition is reported as start and end -1.
                    int compositionEnd = -1;
                    int compositionStart = newComposition != null ? Constants.start(newComposition.packed) : -1;
                    if (newComposition != null) {
                        compositionEnd = Constants.end(newComposition.packed);
                    }
                    connection.inputMethodManager().updateSelection((View) connection.value, selectionStart, selectionEnd, compositionStart, compositionEnd);
                }
            }
        }
        // Runs after the receiver loop, even when there are no receivers.
        this.setHandleVisible(false);
    }

    public final void onValueChanged(TextBuffer textFieldValue) {
        // Only the operations count decides whether history is recorded; selection and composition
        // changes alone go straight to syncState.
        boolean hasOperations = ((ItemVector) textFieldValue.operations().value).size > 0;
        boolean selectionChanged = !Constants.isEqual(textFieldValue.selection, this.currentValue.selection);
        boolean compositionChanged = !DemoUtils.equalsNullable(textFieldValue.composition, this.currentValue.composition);
        if (hasOperations) {
            TextFieldContent oldState = this.getSnapshotState();
            TextFieldContent newState = TextBuffer.copyContent(textFieldValue, 0L, null, 15);
            EditOperations operations = textFieldValue.operations();
            MergePolicy mergePolicy = MergePolicy.NeverMerge;
            // History is recorded before syncState, so oldState is the snapshot from before this
            // change is published.
            this.recordHistory(oldState, newState, operations, mergePolicy);
        }
        this.syncState(textFieldValue, hasOperations, selectionChanged, compositionChanged);
    }

    public final void applyEdit(EditRequest editRequest, boolean restartAllowed, MergePolicy mergePolicy) {
        TextFieldContent oldState = this.getSnapshotState();
        // With no pending operations and an unchanged selection, only composition, composing range
        // or extra can differ. If none do, nothing happens; otherwise the new content is published
        // without recording history.
        if (((ItemVector) this.currentValue.operations().value).size == 0 && Constants.isEqual(oldState.selection, this.currentValue.selection)) {
            if (DemoUtils.equalsNullable(oldState.compositionSelection, this.currentValue.compositionSelection) && DemoUtils.equalsNullable(oldState.composingRange, this.currentValue.composingRange) && DemoUtils.equalsNullable(oldState.extra, this.currentValue.extra)) {
                return;
            }
            TextBuffer current = this.currentValue;
            Constants composition = current.compositionSelection;
            this.updateInputConnection(this.getSnapshotState(), new TextFieldContent(current.text.toString(), current.selection, composition, current.composingRange, Flags.combine(composition, current.extra), null, oldState.style, 32), restartAllowed);
            return;
        }
        // Reaching here means operations exist or the selection moved, so hasOperations can still
        // be false.
        boolean hasOperations = ((ItemVector) this.currentValue.operations().value).size != 0;
        TextBuffer current = this.currentValue;
        Constants composition = current.compositionSelection;
        TextFieldContent newState = new TextFieldContent(current.text.toString(), current.selection, composition, current.composingRange, Flags.combine(composition, current.extra), null, Flags.styleOf(this.currentValue), 32);
        // Without a request nothing is filtered, and input may restart only when there were
        // operations and restart is allowed.
        if (editRequest == null) {
            this.updateInputConnection(oldState, newState, hasOperations && restartAllowed);
            this.recordHistory(oldState, newState, this.currentValue.operations(), mergePolicy);
            return;
        }
        EditOperations operations = this.currentValue.operations();
        TextBuffer textFieldValue = new TextBuffer(newState, operations, oldState, null, 8);
        Context context = editRequest.context;
        String message = editRequest.message;
        StateCell shown = editRequest.shown;
        ToastTimer toastTimer = editRequest.timer;
        AnnotatedText annotatedText = textFieldValue.text;
        String text = annotatedText.toString();
        int count = ((ItemVector) textFieldValue.operations().value).size;
        // Each operation's run becomes a packed start/end range into the new text.
        ArrayList<Constants> ranges = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            TextRun textRun = (TextRun) ((ItemVector) textFieldValue.operations().value).array[i];
            long packed = PackedInts.pack(textRun.start, textRun.end);
            ranges.add(new Constants(packed));
        }
        // Inserted runs are trimmed so the whole text stays within 32 graphemes; runs matching the blocked pattern are dropped.
        int budget = 32 - GraphemeUtils.count(text);
        int size = ranges.size();
        int index = 0;
        int inserted = 0;
        while (index < size) {
            long packed = ranges.get(index).packed;
            index++;
            inserted += GraphemeUtils.count(text.substring(Constants.start(packed), Constants.end(packed)));
        }
        ArrayList<String> trimmed = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(ranges, 10));
        int rangeCount = ranges.size();
        // remaining equals 32 minus the graphemes outside the runs. Example: 30 graphemes with one
        // 5-grapheme run give budget 2, inserted 5 and remaining 7, so the run fits. With plain
        // letters, 40 graphemes and a 12-grapheme run give remaining 4, so only the run's first 4
        // letters are kept.
        int remaining = budget + inserted;
        int position = 0;
        boolean blocked = false;
        // remaining is shared across runs in order, so earlier runs use the allowance first and
        // later ones may be cut to nothing.
        while (true) {
            if (position >= rangeCount) {
                int last = ranges.size() - 1;
                if (last >= 0) {
                    // Replacements go from the last range to the first, so shortening a later run
                    // never shifts the offsets of ranges still waiting to be replaced.
                    while (true) {
                        int previous = last - 1;
                        long packed = ranges.get(last).packed;
                        // Runs kept at full length are left untouched.
                        if (trimmed.get(last).length() != Constants.length(packed)) {
                            int start = Constants.start(packed);
                            int end = Constants.end(packed);
                            textFieldValue.replace(trimmed.get(last), start, end);
                        }
                        if (previous < 0) {
                            break;
                        }
                        last = previous;
                    }
                }
                // shown is set whenever filtering changed the text; nothing here sets it back to
                // false.
                if (!DemoUtils.equalsNullable(annotatedText.toString(), textFieldValue.content.text.toString())) {
                    shown.setValue(Boolean.TRUE);
                }
                if (blocked) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The toast shows at most once per 2200 ms of elapsed realtime; duration 0 is
                    // Toast.LENGTH_SHORT.
                    if (elapsedRealtime - toastTimer.getLongValue() > 2200L) {
                        Toast.makeText(context, message, 0).show();
                        toastTimer.setLongValue(elapsedRealtime);
                    }
                }
                break;
            }
            long packed = ranges.get(position).packed;
            position++;
            String run = text.substring(Constants.start(packed), Constants.end(packed));
            PatternHolder holder = GraphemeUtils.blocked;
            int kept;
            if (!((Pattern) holder.pattern).matcher(run).find()) {
                int next;
                // Each code point is taken while its grapheme count still fits in remaining. kept
                // therefore ends on a code point boundary and never splits a surrogate pair.
                for (kept = 0; kept < run.length(); kept = next) {
                    next = Character.charCount(run.codePointAt(kept)) + kept;
                    int width = GraphemeUtils.count(run.substring(kept, next));
                    if (width > remaining) {
                        break;
                    }
                    remaining -= width;
                }
            } else {
                // A blocked run keeps nothing and leaves remaining unchanged for later runs.
                kept = 0;
                blocked = true;
            }
            if (kept < 0) {
                Logger.fail(HashUtils.concat("Requested character count ", kept, " is less than zero."));
                break;
            }
            int length = run.length();
            if (kept > length) {
                kept = length;
            }
            trimmed.add(run.substring(0, kept));
        }
        // If filtering left text, selection and composition as in newState, the content is
        // published directly; otherwise syncState rebuilds the buffer from the filtered value.
        boolean textSame = TextEquality.contentEquals(textFieldValue.content.text.toString(), newState);
        boolean selectionSame = Constants.isEqual(textFieldValue.selection, newState.selection);
        FieldStyle textStyle = newState.style;
        CompositionSpan styleComposition = textStyle != null ? textStyle.composition : null;
        boolean compositionSame = DemoUtils.equalsNullable(textFieldValue.composition, styleComposition);
        if (textSame && selectionSame && compositionSame) {
            this.updateInputConnection(oldState, TextBuffer.copyContent(textFieldValue, 0L, newState.compositionSelection, 13), restartAllowed);
        } else {
            this.syncState(textFieldValue, !textSame, !selectionSame, !compositionSame);
        }
        // The new state given to history is the snapshot the branch above just published.
        this.recordHistory(oldState, this.getSnapshotState(), textFieldValue.operations(), mergePolicy);
    }

    public final void recordHistory(TextFieldContent oldState, TextFieldContent newState, EditOperations operations, MergePolicy mergePolicy) {
        // Ordinals 0 and 2 both dispatch the change and differ only in the last flag. Ordinal 1
        // dispatches nothing and instead clears the composing state and both undo and redo stacks.
        // Any other ordinal goes to Logger.unreachable.
        int ordinal = mergePolicy.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Logger.unreachable();
                } else {
                    ComposeUtils.dispatchTextChange(this.platformBridge, oldState, newState, operations, false);
                }
            } else {
                StateHolder stateHolder = (StateHolder) this.platformBridge.composingState;
                stateHolder.setValue(null);
                ReceiverSet receiverSet = (ReceiverSet) this.platformBridge.receiverSet;
                receiverSet.undoStack.clear();
                receiverSet.redoStack.clear();
            }
        } else {
            ComposeUtils.dispatchTextChange(this.platformBridge, oldState, newState, operations, true);
        }
    }

    public final TextFieldContent getSnapshotState() {
        return (TextFieldContent) this.snapshotState.getValue();
    }

    public final void syncState(TextBuffer textFieldValue, boolean textChanged, boolean selectionChanged, boolean compositionChanged) {
        // Captured before currentValue changes, so the receiver update compares against the old
        // content.
        TextFieldContent oldContent = TextBuffer.copyContent(this.currentValue, 0L, null, 15);
        // A selection-only change updates the buffer in place. Any text or composition change
        // builds a new buffer from the value's text, selection and style.
        if (!textChanged && !compositionChanged) {
            if (selectionChanged) {
                TextBuffer current = this.currentValue;
                long selection = textFieldValue.selection;
                current.setSelection(PackedInts.pack((int) (selection >> 32), (int) (selection & 0xffffffffL)));
            }
        } else {
            this.currentValue = new TextBuffer(new TextFieldContent(textFieldValue.text.toString(), textFieldValue.selection, null, null, null, null, Flags.styleOf(textFieldValue), 60), null, null, null, 14);
        }
        // The composition selection is dropped whenever the text, the selection or the composition
        // selection changed.
        if (textChanged || selectionChanged || !DemoUtils.equalsNullable(oldContent.compositionSelection, textFieldValue.compositionSelection)) {
            this.currentValue.setCompositionSelection(null);
        }
        // Restart is always allowed here, but updateInputConnection still restarts only if the
        // text changed and the old content had a composition.
        this.updateInputConnection(oldContent, TextBuffer.copyContent(this.currentValue, 0L, null, 15), true);
    }

    public final void setDragging(boolean dragging) {
        this.isDragging.setValue(dragging);
    }

    public final void setHandleVisible(boolean visible) {
        this.isHandleVisible.setValue(visible);
    }

    @Override
    public final String toString() {
        // The snapshot is read between enter and exit calls. The exit runs in finally, so the
        // previous snapshot and saved read observer are restored even if formatting throws.
        StateSnapshot snapshot = Flags.currentSnapshot();
        ValueListener observer;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        } else {
            observer = null;
        }
        StateSnapshot previous = Flags.enterUnobserved(snapshot);
        try {
            return "TextFieldState(selection=" + Constants.format(this.getSnapshotState().selection) + ", text=\"" + this.getSnapshotState().text + "\")";
        } finally {
            Flags.exitUnobserved(snapshot, previous, observer);
        }
    }
}
