/*
 * Bundles eleven unrelated deferred actions into one Resolvable. The constructor stores two
 * operands and a kind byte, and execute casts the operands to the types that kind expects, then
 * runs one action. Kinds 0 to 9 each have a case, and any other kind runs the text-filtering
 * branch. Most branches return UnitValue.INSTANCE. Kind 0 returns a new ItemProvider and kind 6 an
 * Integer. Kind 8 returns an Offset, or null when no handle branch matches. The default branch
 * returns a FilteredText or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.textclassifier.TextClassification;

/**
 * kind picks the branch of execute. first and second must be the types that branch casts to, or a
 * ClassCastException is thrown.
 */
public final class MultiActionTask implements Resolvable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MultiActionTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                ItemSource itemSource = (ItemSource) this.first;
                ItemScope itemScope = (ItemScope) this.second;
                return new ItemProvider(itemSource, ItemDefaults.STANDARD, itemScope);
            case 1:
                MutableValue firstValue = (MutableValue) this.first;
                MutableValue secondValue = (MutableValue) this.second;
                // secondValue is cleared only while firstValue holds null. A non-null first value
                // leaves it untouched.
                if (((Integer) firstValue.getValue()) != null) {
                    return UnitValue.INSTANCE;
                }
                secondValue.setValue(null);
                return UnitValue.INSTANCE;
            case 2:
                CounterBox counterBox = (CounterBox) this.first;
                Trigger trigger = (Trigger) this.second;
                // trigger fires only when the counter reads exactly zero, and it does nothing for
                // any other count.
                if (((AtomicCounter) counterBox.value).get() == 0) {
                    trigger.fire();
                }
                return UnitValue.INSTANCE;
            case 3:
                Aliases aliases = (Aliases) this.first;
                Bangs bangs = (Bangs) this.second;
                Object[] elements = aliases.elements;
                long[] metadata = aliases.metadata;
                // The loop visits metadata words 0 through metadata.length - 2. With fewer than
                // two words, length is negative and nothing is visited.
                int length = metadata.length - 2;

                if (length >= 0) {
                    for (int group = 0; group <= length; group++) {
                        long word = metadata[group];
                        // Each metadata byte below 0x80 marks an occupied slot.
                        if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // For group < length, ~(group - length) is non-negative, the shift
                            // gives 0 and slots is 8. For group == length, ~0 is -1, the shift
                            // gives 1 and slots is 7.
                            int slots = 8 - (~(group - length) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                if ((word & 255) < 128) {
                                    // The element index is group * 8 + slot, which pairs each
                                    // metadata byte with one element.
                                    bangs.accept(elements[(group << 3) + slot]);
                                }
                                // Shifting moves the next slot's byte into the low eight bits
                                // tested above.
                                word >>= 8;
                            }
                            // Fewer than eight slots means the final group was just scanned, so
                            // the walk ends here.
                            if (slots != 8) {
                                return UnitValue.INSTANCE;
                            }
                        }
                        if (group == length) {
                            return UnitValue.INSTANCE;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            // Stores the current value of the owner's source into the holder's value field.
            case 4:
                ((JobHolderBox) this.first).value = ((SourceOwner) this.second).source.current();
                return UnitValue.INSTANCE;
            case 5:
                Context context = (Context) this.first;
                TextClassification textClassification = (TextClassification) this.second;
                String id = textClassification.getText();
                // The request code is the hash of the classified text, or 0 when the text is null.
                int requestCode = id != null ? id.hashCode() : 0;
                
                int flags = 67108864 | 134217728;
                
                // The classification's intent is wrapped in an activity PendingIntent, which is
                // then handed to ActionLauncher.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, textClassification.getIntent(), flags);
                ActionLauncher.launch(pendingIntent);
                return UnitValue.INSTANCE;
            case 6:
                InputNode inputNode = (InputNode) this.first;
                CountHolder countHolder = (CountHolder) this.second;
                // checkAttached runs before the SETTINGS local is read from the node.
                inputNode.wrapper.checkAttached();
                // multiplier is 1 only when the node is active and the settings report enabled.
                // Otherwise it is 2.
                int multiplier = inputNode.active && ((Settings) NodeLocals.currentValueOf(inputNode, Locals.SETTINGS)).isEnabled() ? 1 : 2;
                
                int count = countHolder.count;
                // The stored count flips sign on each call, while the result uses the count from
                // before the flip. For example, a count of 3 with multiplier 2 returns 6 and
                // leaves -3 stored.
                countHolder.count = count * (-1);
                
                int result = multiplier * count;
                return Integer.valueOf(result);
            case 7:
                SessionState session = (SessionState) this.first;
                EditorNode editor = (EditorNode) this.second;
                // The cursor job is announced only while the session is unfinished and the cursor
                // animation is running.
                if (!session.finished) {
                    CursorAnimation cursor = editor.cursor;
                    if (cursor.running) {
                        Announcer.announce(cursor.job);
                    }
                }
                return UnitValue.INSTANCE;
            case 8:
                ConfigHolder configHolder = (ConfigHolder) this.first;
                // The high 32 bits of containerSize, read as an int, serve as the container width
                // further down.
                long containerSize = ((LayoutSize) ((JobHolder) this.second).getValue()).packed;
                Offset dragPosition = configHolder.dragPosition();
                // Both coordinates NaN: no position.
                long packedOffset = 9205357640488583168L;
                if (dragPosition != null) {
                    long position = dragPosition.packedValue;
                    TextContent content = configHolder.text();
                    if (content != null && content.text.length() != 0) {
                        SelectionHandle handle = (SelectionHandle) configHolder.draggingHandle.getValue();
                        int branch;
                        // With no dragging handle, branch is -1 and the NaN offset is returned.
                        if (handle == null) {
                            branch = -1;
                        } else {
                            branch = HandleMappings.$SwitchMap$unnamed$SelectionHandle[handle.ordinal()];
                        }
                        if (branch != -1) {
                            long bound;
                            // Branches 1 and 2 take the high 32 bits of the packed selection, and
                            // branch 3 takes the low 32 bits. Any other branch reports an error
                            // and returns null.
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    ErrorReporter.noBranchMatched();
                                    return null;
                                }
                                long lowPacked = configHolder.selection().packed;
                                bound = lowPacked & 4294967295L;
                            } else {
                                long highPacked = configHolder.selection().packed;
                                bound = highPacked >> 32;
                            }
                            int handleOffset = (int) bound;
                            LayoutState layoutState = configHolder.layoutState;
                            if (layoutState != null) {
                                TextLayout layout = layoutState.layoutResult();
                                if (layout != null) {
                                    LayoutState layoutState2 = configHolder.layoutState;
                                    if (layoutState2 != null) {
                                        TextContent source = (TextContent) layoutState2.owner.text;
                                        if (source != null) {
                                            // The listener receives the raw handle offset, before
                                            // it is clamped to the text length.
                                            configHolder.offsetListener.onOffset(handleOffset);
                                            // The offset is clamped before the line lookup. An
                                            // offset of 12 in a 10-character text becomes 10.
                                            int clampedOffset = MathUtils.coerceInInt(handleOffset, 0, source.text.length());
                                            // rawX is the drag position after convertPosition,
                                            // with its high 32 bits read as float bits.
                                            float rawX = Float.intBitsToFloat((int) (layout.convertPosition(position) >> 32));
                                            LayoutInfo info = layout.info;
                                            ParagraphSet paragraphs = info.paragraphs;
                                            int line = paragraphs.lineForOffset(clampedOffset);
                                            float lineLeft = info.lineLeft(line);
                                            float lineRight = info.lineRight(line);
                                            // Taking min and max of the two line edges keeps the
                                            // clamp valid when lineLeft is greater than lineRight.
                                            float clampedX = MathUtils.coerceInFloat(rawX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                            // The position is kept only when the container size is
                                            // zero or the drag lies at most half the container
                                            // width beyond the line. For example, with width 200,
                                            // rawX 350 clamped to 240 differs by 110, which
                                            // exceeds 100, so the NaN offset is kept.
                                            if (LayoutSize.isEqual(containerSize, 0L) || !(Math.abs(rawX - clampedX) > ((int) (containerSize >> 32)) / 2)) {
                                                float lineTop = paragraphs.lineTop(line);
                                                float lineCenter = (paragraphs.lineBottom(line) - lineTop) / 2.0f + lineTop;
                                                // Packs clampedX into the high 32 bits and the
                                                // vertical centre of the line into the low 32 bits.
                                                packedOffset = ((long) Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(lineCenter) & 4294967295L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new Offset(packedOffset);
            case 9:
                AnimationOwner animationOwner = (AnimationOwner) this.first;
                Resolvable resolvable = (Resolvable) this.second;
                AnimationPair animations = animationOwner.animations;
                // When the animations are not at their start, both jobs are cancelled and
                // relaunched, the progress values are reset to 0 and 1, and both done flags are
                // cleared. The passed Resolvable runs afterwards in either case.
                if (!animations.isAtStart()) {
                    ((AnimationJob) animations.forwardJob).cancel();
                    ((AnimationJob) animations.reverseJob).cancel();
                    animations.forwardJob = animations.launch(false);
                    animations.reverseJob = animations.launch(true);
                    ((MutableFloatValue) animations.startProgress).setFloatValue(0.0f);
                    ((MutableFloatValue) animations.endProgress).setFloatValue(1.0f);
                    MutableValue forwardDone = (MutableValue) animations.forwardDone;
                    Boolean falseValue = Boolean.FALSE;
                    forwardDone.setValue(falseValue);
                    ((MutableValue) animations.reverseDone).setValue(falseValue);
                    animations.started = false;
                }
                resolvable.execute();
                return UnitValue.INSTANCE;
            default:
                TextFieldHolder holder = (TextFieldHolder) this.first;
                LineFilter filter = (LineFilter) this.second;
                TextSnapshot snapshot = holder.state.snapshot();
                CursorAffinity affinity = (CursorAffinity) holder.affinity.getValue();
                ChangeMap changeMap = new ChangeMap((byte) 2);
                StringBuilder builder = new StringBuilder();
                boolean replaced = false;
                int charCount;
                // The walk goes by code point, so surrogate pairs are read whole and index
                // advances by one or two chars.
                for (int index = 0; index < snapshot.text.length(); index += charCount) {
                    int codePointAt = Character.codePointAt(snapshot, index);
                    filter.getClass();
                    // Line feeds become spaces, carriage returns become U+FEFF.
                    int replacement;
                    if (codePointAt == 10) {
                        replacement = 32;
                    } else if (codePointAt == 13) {
                        replacement = 65279;
                    } else {
                        replacement = codePointAt;
                    }
                    charCount = Character.charCount(codePointAt);
                    // Changed ranges are recorded at builder positions. These equal the original
                    // positions because each replacement is as long as the character it replaces.
                    // The records let selection and composition be remapped afterwards.
                    if (replacement != codePointAt) {
                        int replacementCount = Character.charCount(replacement);
                        changeMap.recordReplacement(builder.length(), builder.length() + charCount, replacementCount);
                        replaced = true;
                    }
                    builder.appendCodePoint(replacement);
                }
                String filteredString = builder.toString();
                CharSequence sequence;
                // With no replacement the original snapshot is kept, so the identity check below
                // fails and null is returned.
                if (replaced) {
                    sequence = filteredString;
                } else {
                    sequence = snapshot;
                }
                Object filtered = null;
                if (sequence != snapshot) {
                    // The selection and, if present, the composition are remapped through
                    // changeMap using the current cursor affinity.
                    long selection = TextRanges.map(snapshot.selection, changeMap, affinity);
                    TextSpan span = null;
                    TextSpan composition = snapshot.composition;
                    if (composition != null) {
                        long mappedComposition = TextRanges.map(composition.packed, changeMap, affinity);
                        span = new TextSpan(mappedComposition);
                    }
                    TextSnapshot transformed = new TextSnapshot(sequence, selection, span, null, null, null, null, 120);
                    filtered = new FilteredText(transformed, changeMap);
                }
                return filtered;
        }
    }
}
