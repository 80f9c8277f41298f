/*
 * Gathers static helpers in a companion object, plus a few open compare-and-set methods on
 * instances. The helpers fall into groups: two composable sections that emit nested layout nodes
 * through a UiComposer, coroutine plumbing (launch, withContext and a two-step text input start),
 * snapshot state updates, and layout math for arrangements, beyond-bounds search and view
 * placement. For text input, startTextInput picks an input method bridge and hands the same
 * continuation frame to launchTextInput. For state updates, mutate reads a record under
 * snapshotLock and commits through compareAndSetRecord. Checks such as checkOriginalToTransformed
 * and sanitizeStackTrace are reused by identityTransformed and throwUninitialized. Each open
 * instance method compares one FutureState field by identity and swaps it while holding that
 * future's monitor.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.itos.coui.demo.R
import java.util.Arrays
import sun.misc.Unsafe

abstract class LaunchHelper {
    companion object {
        /**
         * Nullable and mutable, the only var among these fields; emptyHolder below is a separate
         * instance with all three parts null.
         */
        @JvmField
        var sharedHolder: TripleHolder? = null

        @JvmField
        val pinnedAlpha: SpecLambda = SpecLambda(22.toByte())

        @JvmField
        val tintBrushA: HorizontalArrangement = HorizontalArrangement(3.toByte())

        @JvmField
        val tintBrushB: HorizontalArrangement = HorizontalArrangement(2.toByte())

        @JvmField
        val lazyDefaults: VerticalArrangement = VerticalArrangement()

        @JvmField
        val fadeSpecA: SpecLambda = SpecLambda(24.toByte())

        @JvmField
        val fadeSpecB: SpecLambda = SpecLambda(25.toByte())

        @JvmField
        val inertSpec: InertSpec = InertSpec()

        @JvmField
        val shadowStyleLow: ComposableLambdaHolder =
            ComposableLambdaHolder(1109022, false, ComposableBody(2.toByte()))

        init {
            ComposableLambdaHolder(1805721358, false, ApplyLambda(15.toByte()))
        }

        @JvmField
        val shadowStyleHigh: ComposableLambdaHolder =
            ComposableLambdaHolder(-129647507, false, ApplyLambda(18.toByte()))

        @JvmField
        val shadowStyleMax: ComposableLambdaHolder =
            ComposableLambdaHolder(70720538, false, ApplyLambda(25.toByte()))

        init {
            ComposableLambdaHolder(1950276216, false, ComposableBody(8.toByte()))
        }

        @JvmField
        val shadowStyleExtra: ComposableLambdaHolder =
            ComposableLambdaHolder(-1438716197, false, ApplyLambda(26.toByte()))

        @JvmField
        val shadowStyleUltra: ComposableLambdaHolder =
            ComposableLambdaHolder(-802349635, false, ComposableBody(9.toByte()))

        @JvmField
        val defaultPainterState: ModifierLambda = ModifierLambda(12.toByte())

        @JvmField
        val defaultDensity: StateLambda = StateLambda(2.toByte())

        @JvmField
        val defaultLayoutState: EmptyMarker = EmptyMarker(12.toByte())

        @JvmField
        val emptyHolder: TripleHolder = TripleHolder(null, null, null)

        @JvmField
        val EMPTY_STACK: Array<StackTraceElement> = emptyArray()

        @JvmField
        val sharedLazy: LazyHolder = LazyHolder(InitLambda(3.toByte()))

        // Guards reads and writes of state records.
        @JvmField
        val snapshotLock: Any = Any()

        @JvmField
        val EMPTY_TRACE: Array<StackTraceElement> = emptyArray()

        @JvmField
        val sizedBuffer: CapacityBuffer = CapacityBuffer(1022)

        @JvmField
        val emptyRange: TextSpan = TextSpan(0, 0)

        /**
         * Suspending entry written as a resumable state machine over StartInputFrame. On first
         * entry (label 0) it picks the bridge for the view, sets label 1 and calls launchTextInput
         * with the same frame, so a later resume re-enters here at label 1. Label 1 only rethrows
         * a failure in result and then calls Support.throwNothingValue. Any other label is
         * reported as an illegal state.
         */
        @JvmStatic
        fun startTextInput(
            input: PlatformTextInput,
            state: TextFieldValueState,
            layoutState: TextLayoutState,
            imeOptions: ImeOptions,
            onValueChange: ValueChangeCallback,
            onImeAction: ImeActionCallback,
            node: InputModifierNode,
            windowInfo: WindowInfo,
            onLayout: LayoutCallback,
            continuation: ContinuationFrame
        ) {
            val frame: StartInputFrame
            // A frame with the sign bit set is being resumed: the bit is cleared and the frame
            // reused so its label and result survive; otherwise a fresh frame wraps the caller's
            // continuation. Example: label 0x80000001 becomes 1.
            if (continuation is StartInputFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = StartInputFrame(continuation)
            }
            val result = frame.result
            val label = frame.label
            if (label != 0) {
                if (label != 1) {
                    Support.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return
                }
                ResultOps.throwOnFailure(result)
                Support.throwNothingValue()
                return
            }
            // The first entry still rethrows a failure carried in result before doing any work.
            ResultOps.throwOnFailure(result)
            val view: View = input.view
            // Android 14 and later get a dedicated input method bridge.
            val bridge: InputMethodBridge = if (Build.VERSION.SDK_INT >= 34) {
                InputMethodBridgeApi34(view, 6.toByte())
            } else {
                InputMethodBridge(view, 6.toByte())
            }
            // The label must be set before the call, because if launchTextInput suspends, the
            // frame is resumed later and must land in the label 1 branch.
            frame.label = 1
            launchTextInput(
                input, state, layoutState, imeOptions, onValueChange, onImeAction, bridge, node,
                windowInfo, onLayout, frame
            )
        }

        // Drops every frame up to and including the last one of the given class.
        @JvmStatic
        fun sanitizeStackTrace(exception: RuntimeException, className: String) {
            val stackTrace = exception.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            // The loop keeps the highest matching index rather than stopping at the first one, so
            // repeated frames of the class are all dropped. Example: classes [A, X, B, X, C] with
            // className X give lastIndex 3, and the trace becomes [C].
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            // With no match, lastIndex goes from -1 to 0 and the full trace is copied back
            // unchanged; if the last frame matches, the trace becomes empty.
            lastIndex++
            exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
        }

        /**
         * Vertical orientation gets ClipShapes.VERTICAL and any other orientation gets HORIZONTAL.
         * The clip is built on EmptyModifier and placed between the incoming modifier and a
         * ScrollableElement that carries every argument plus a trailing false.
         */
        @JvmStatic
        fun scrollable(
            modifier: UiModifier,
            state: ScrollableState,
            orientation: ScrollOrientation,
            overscroll: OverscrollEffect,
            enabled: Boolean,
            flingBehavior: FlingBehavior,
            interactionSource: InteractionSource,
            bringIntoViewSpec: BringIntoViewSpec
        ): UiModifier {
            val vertical = ScrollOrientation.Vertical
            val empty = EmptyModifier.INSTANCE
            return modifier.then(
                if (orientation == vertical) CoreOps.clip(empty, ClipShapes.VERTICAL)
                else CoreOps.clip(empty, ClipShapes.HORIZONTAL)
            ).then(
                ScrollableElement(
                    bringIntoViewSpec, flingBehavior, interactionSource, orientation, overscroll, state,
                    enabled, false
                )
            )
        }

        /**
         * Looks for the nearest ancestor BeyondBoundsModifierNode. If there is none, or it reports
         * a different beyondBoundsLayout than this node, this node runs the search with its own
         * layout. The search grows an interval of extra items one step at a time, invalidating
         * layout and calling block after each step, until block returns non-null, content runs out
         * or the step limit is reached. Returns null when a matching ancestor exists or this node
         * has no layout.
         */
        @JvmStatic
        fun searchBeyondBounds(node: BeyondBoundsModifierNode, direction: Int, block: ValueFunction): Any? {
            // Walking the parents of a detached node is an error; the check runs before any parent
            // is read.
            if (!node.node.isAttached) {
                Checks.illegalState("visitAncestors called on an unattached node")
            }
            var current: ModifierNode? = node.node.parent
            var layoutNode: LayoutNode? = CoreUtils.requireLayoutNode(node)
            var iterations = 0
            var pageCount = 1
            var result: Any? = null
            var found: ModifierNode? = null
            // Walks up the ancestors for the nearest node of the same kind.
            search@ while (true) {
                // These are reset on every pass of the ancestor walk, so they hold their starting
                // values when the walk breaks and the item search begins.
                iterations = 0
                pageCount = 1
                result = null
                if (layoutNode == null) {
                    found = null
                    break
                }
                // When the head's aggregate kind set lacks bit 0x400, the chain of this layout
                // node is not scanned at all.
                if ((layoutNode.nodes.head.aggregateKindSet and 0x400) != 0) {
                    // Within one layout node the scan moves through parent links. For the first
                    // layout node it starts at this node's parent, so this node itself is never a
                    // match.
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            found = current
                            var stack: NodeVector? = null
                            // Expands a matching node: a BeyondBoundsModifierNode ends the whole
                            // search, while a DelegatingNode's delegates with the same bit are
                            // visited depth-first.
                            while (found != null) {
                                if (found is BeyondBoundsModifierNode) {
                                    break@search
                                }
                                if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                    var delegate: ModifierNode? = found.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            // A single matching delegate replaces found directly.
                                            // From the second one on, found and the further
                                            // delegates go onto a stack with 16 initial slots, so
                                            // none is lost.
                                            if (++count == 1) {
                                                found = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(0, arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (found != null) {
                                                    stack.add(found)
                                                    found = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate, the loop examines it at
                                    // once instead of popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Pops the next pending node. This yields null when the stack is
                                // empty or was never made, which ends the expansion.
                                found = CoreUtils.popOrNull(stack)
                            }
                        }
                        current = current.parent
                    }
                }
                // Moves to the parent layout node and restarts from the tail of its chain. At the
                // root, current becomes null and the next pass sees a null layout node, leaving
                // found null.
                layoutNode = layoutNode.parentNode()
                if (layoutNode != null) {
                    val chain = layoutNode.nodes
                    if (chain != null) {
                        current = chain.tail
                        continue
                    }
                }
                current = null
            }
            // Only when no ancestor was found, or the ancestor's layout differs, does this node
            // run the search; an ancestor with an equal layout leaves the result null.
            val target = found as BeyondBoundsModifierNode?
            if (target == null || !areEqual(target.beyondBoundsLayout(), node.beyondBoundsLayout())) {
                val layout = node.beyondBoundsLayout()
                if (layout != null) {
                    // Directions 1 and 2 are swapped, and 3 to 6 are kept; any other value raises
                    // an illegal state. Example: direction 1 is passed as 2 to isForward and
                    // hasMoreContent.
                    val layoutDirection: Int = when (direction) {
                        5 -> 5
                        6 -> 6
                        3 -> 3
                        4 -> 4
                        1 -> 2
                        2 -> 1
                        else -> {
                            Support.illegalState("Unsupported direction for beyond bounds layout")
                            return null
                        }
                    }
                    // With no items, no visible items or a disabled layout there is nothing to
                    // extend, so block runs once with NO_OP_RESULT and its value is returned.
                    if (layout.state.layoutState.itemCount() > 0 &&
                        !layout.state.layoutState.layoutInfo().visibleItems.isEmpty() && layout.enabled
                    ) {
                        val forward = layout.isForward(layoutDirection)
                        val holder = layout.state
                        val start: Int
                        // Forward searches start at the last visible item's index, capped at
                        // itemCount - 1; backward searches start at the first visible index,
                        // floored at 0.
                        if (forward) {
                            val lazyState = holder.layoutState
                            start = Math.min(
                                lazyState.itemCount() - 1,
                                (Lists.last(lazyState.layoutInfo().visibleItems) as VisibleItem).index
                            )
                        } else {
                            start = Math.max(0, holder.layoutState.firstVisibleIndex)
                        }
                        // The interval is held in a shared ref, so the BeyondBoundsScope given to
                        // block sees the same current interval that the loop updates.
                        val intervalRef = ObjectRef(0.toByte())
                        val info = layout.beyondBoundsInfo
                        val first = Interval(start, start)
                        // The starting one-item interval is registered in beyondBoundsInfo before
                        // any growth.
                        info.intervals.add(first)
                        intervalRef.element = first
                        val lazyState = layout.state.layoutState
                        if (lazyState.layoutInfo().visibleItems.size == 0) {
                            pageCount = 0
                        } else {
                            // pageCount is the average item size divided by item spacing plus
                            // content padding, kept only when it is at least 1; a zero stride
                            // leaves it at 1. Example: average 120 and stride 40 give 3.
                            val averageSize = MiscUtil.averageItemSize(lazyState.layoutInfo())
                            val itemStride = lazyState.layoutInfo().itemSpacing + lazyState.layoutInfo().contentPadding
                            if (itemStride != 0) {
                                val pages = averageSize / itemStride
                                if (pages >= 1) {
                                    pageCount = pages
                                }
                            }
                        }
                        // The step limit is twice pageCount, capped at itemCount. Example:
                        // pageCount 3 with 4 items gives min(6, 4) = 4 steps.
                        var limit = pageCount * 2
                        val itemCount = layout.state.layoutState.itemCount()
                        if (limit > itemCount) {
                            limit = itemCount
                        }
                        // Each step widens the interval by one item on the side the direction
                        // points to: the end grows going forward, the start shrinks going
                        // backward.
                        while (result == null &&
                            layout.hasMoreContent(intervalRef.element as Interval, layoutDirection) &&
                            iterations < limit
                        ) {
                            val interval = intervalRef.element as Interval
                            var newStart = interval.start
                            var newEnd = interval.end
                            if (layout.isForward(layoutDirection)) {
                                newEnd++
                            } else {
                                newStart--
                            }
                            // The wider interval is added before the previous one is removed, so
                            // beyondBoundsInfo always holds an interval while the search grows.
                            val growInfo = layout.beyondBoundsInfo
                            val next = Interval(newStart, newEnd)
                            growInfo.intervals.add(next)
                            val shrinkInfo = layout.beyondBoundsInfo
                            val previous = intervalRef.element as Interval
                            shrinkInfo.intervals.remove(previous)
                            intervalRef.element = next
                            iterations++
                            CoreUtils.requireLayoutNode(layout).invalidateLayout()
                            result = block.invoke(BeyondBoundsScope(layout, intervalRef, layoutDirection))
                        }
                        // After the loop the last interval is removed and layout is invalidated
                        // again, so the info keeps no interval from this call, whether or not
                        // block found a result.
                        val finalInfo = layout.beyondBoundsInfo
                        val last = intervalRef.element as Interval
                        finalInfo.intervals.remove(last)
                        CoreUtils.requireLayoutNode(layout).invalidateLayout()
                        return result
                    }
                    return block.invoke(LazyBeyondBoundsNode.NO_OP_RESULT)
                }
            }
            return null
        }

        /**
         * Builds the lateinit message and drops every frame up to the last one named after
         * LaunchHelper's class through sanitizeStackTrace, then throws. The method never returns
         * normally.
         */
        @JvmStatic
        fun throwUninitialized(propertyName: String) {
            val message = StringOps.concat3("lateinit property ", propertyName, " has not been initialized")
            val exception = UninitializedPropertyException(message)
            sanitizeStackTrace(exception, LaunchHelper::class.java.name)
            throw exception
        }

        /**
         * Maps codes 0 to 4 to ARGB_8888, ALPHA_8, RGB_565, RGBA_F16 and HARDWARE; any other code,
         * negative ones included, falls back to ARGB_8888.
         */
        @JvmStatic
        fun bitmapConfig(config: Int): Bitmap.Config {
            if (config == 0) {
                return Bitmap.Config.ARGB_8888
            }
            if (config == 1) {
                return Bitmap.Config.ALPHA_8
            }
            if (config == 2) {
                return Bitmap.Config.RGB_565
            }
            if (config == 3) {
                return Bitmap.Config.RGBA_F16
            }
            if (config == 4) {
                return Bitmap.Config.HARDWARE
            }
            return Bitmap.Config.ARGB_8888
        }

        /**
         * The transformed offset must lie in [0, length] inclusive, since an offset equal to the
         * length points just past the last character. Example: length 5 accepts 5 and rejects 6 or
         * -1, and the message names the original offset.
         */
        @JvmStatic
        fun checkOriginalToTransformed(transformed: Int, length: Int, original: Int) {
            if (!(transformed >= 0 && transformed <= length)) {
                TextChecks.illegalState(
                    StringOps.messageBuilder(
                        "OffsetMapping.originalToTransformed returned invalid mapping: ", original, " -> ",
                        transformed, " is not in range of transformed text [0, "
                    ).append(length).append("]").toString()
                )
            }
        }

        /**
         * Unlike the offset checks, the upper bound here is exclusive. Example: size 3 accepts 0
         * to 2 and rejects 3.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            Support.indexOutOfBounds(StringOps.concat5("index (", index, ") is out of bound of [0, ", size, ")"))
        }

        /**
         * Mirror of checkOriginalToTransformed: the original offset must lie in [0, length] of the
         * original text.
         */
        @JvmStatic
        fun checkTransformedToOriginal(original: Int, length: Int, transformed: Int) {
            if (!(original >= 0 && original <= length)) {
                TextChecks.illegalState(
                    StringOps.messageBuilder(
                        "OffsetMapping.transformedToOriginal returned invalid mapping: ", transformed, " -> ",
                        original, " is not in range of original text [0, "
                    ).append(length).append("]").toString()
                )
            }
        }

        /**
         * Runs block under the caller's context merged with context, choosing one of three start
         * paths. An identical merged context starts block undispatched in a ScopeCoroutine. A
         * context with the same interceptor uses an UndispatchedCoroutine with the thread context
         * swapped in around the start. A different interceptor dispatches block and either reads
         * the result at once or returns COROUTINE_SUSPENDED.
         */
        @JvmStatic
        fun withContext(context: CoroutineCtx, block: ValueCombiner, continuation: ContinuationFrame): Any? {
            val oldContext = continuation.context()
            val newContext: CoroutineCtx
            // When the fold over context with MergeLambda returns false, plain plus is used;
            // otherwise foldCopies merges the two contexts.
            if (!(context.fold(MergeLambda(4.toByte()), false) as Boolean)) {
                newContext = oldContext.plus(context)
            } else {
                newContext = ContextUtils.foldCopies(oldContext, context, false)
            }
            // The merged context is checked for being active before any path starts block.
            CoreOps.checkActive(newContext)
            val result: Any?
            if (newContext === oldContext) {
                val coroutine = ScopeCoroutine(continuation, newContext)
                result = ResourceOps.startUndispatched(coroutine, coroutine, block)
            } else {
                val key = SharedKeys.interceptorKey
                // Interceptors are compared with areEqual, so two equal interceptor values count
                // as the same and take the undispatched path.
                if (!areEqual(newContext.get(key), oldContext.get(key))) {
                    val coroutine = DispatchedScopeCoroutine(continuation, newContext)
                    try {
                        // If dispatching throws, the coroutine is first completed with the
                        // failure, and the exception still propagates to the caller.
                        DispatchOps.resumeCancellable(
                            CoreUtils.intercepted(CoreUtils.createCoroutine(coroutine, coroutine, block)),
                            UnitValue.INSTANCE
                        )
                    } catch (e: Throwable) {
                        coroutine.resumeWith(ResultFailure(e))
                        throw e
                    }
                    // 0 = undecided, 1 = suspended, 2 = resumed.
                    var unsafe: Unsafe
                    var offset: Long
                    // Races with the coroutine's completion over the decision field. If the field
                    // is still undecided, compareAndSwapInt claims suspension and the caller gets
                    // COROUTINE_SUSPENDED. If it already says resumed, the final state is unboxed
                    // and returned, or its cause is thrown. A failed swap means the value changed,
                    // so the loop reads it again.
                    do {
                        unsafe = UnsafeAccess.unsafe
                        offset = DispatchedScopeCoroutine.DECISION_OFFSET
                        val decision = unsafe.getIntVolatile(coroutine, offset)
                        if (decision != 0) {
                            if (decision == 2) {
                                val state = Unboxing.unboxState(coroutine.state())
                                if (state is CompletedExceptionally) {
                                    throw state.cause
                                }
                                return state
                            }
                            Support.illegalState("Already suspended")
                            return null
                        }
                    } while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1))
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                val coroutine = UndispatchedCoroutine(newContext, continuation)
                val coroutineContext = coroutine.coroutineContext
                // The thread context is updated before the start and restored in finally, so it is
                // put back even when block throws.
                val threadState = LayoutOps.updateThreadContext(coroutineContext, null)
                result = try {
                    ResourceOps.startUndispatched(coroutine, coroutine, block)
                } finally {
                    LayoutOps.restoreThreadContext(coroutineContext, threadState)
                }
            }
            return result
        }

        /**
         * Composable that emits a padded box holding a row of two equal-weight columns, one plain
         * and one using a remembered blur state. Each column has a card with a title and four icon
         * rows, followed by a caption. A scaffold then gets the shared slider state. Each node
         * follows one sequence: compute the policy, key hash, local map and materialized modifier,
         * start a reusable node, create or reuse it, apply the four setters, emit the children,
         * then end(true).
         */
        @JvmStatic
        fun IlluminationSection(
            isBlurred: Boolean,
            composer: UiComposer,
            changed: Int
        ) {
            val setModifier = SharedKeys.setModifier
            val setKeyHash = SharedKeys.setCompositeHash
            val setLocalMap = SharedKeys.setLocalMap
            val setPolicy = SharedKeys.setMeasurePolicy
            composer.startRestartGroup(-667836232)
            val skipFlag = changed and 1
            // Only bit 0 of changed feeds shouldExecute here. Remembered values are read back in
            // call order, so the rememberedValue calls in this method must keep their order, or
            // they will pick up each other's slots.
            if (composer.shouldExecute(skipFlag, skipFlag != 0)) {
                val inputs = arrayOfNulls<Any>(0)
                var stateInit = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                // EMPTY marks a slot not yet written; the initializer lambda is stored once and
                // reused on later recompositions.
                if (stateInit === empty) {
                    stateInit = RememberLambda(8.toByte())
                    composer.updateRememberedValue(stateInit)
                }
                // The slider state goes through rememberSaveable and is shared with the blur
                // overlay setter and the scaffold content.
                val sliderState = NodeOps.rememberSaveable(inputs, stateInit as ValueProducer, composer, 48) as FloatStateHolder
                val fillWidth = Sizes.fillMaxWidthModifier
                val outerModifier = LayoutOps.paddingSymmetric(
                    LayoutOps.paddingSides(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13), 16.0f, 0.0f, 2
                )
                val boxPolicy = BoxSupport.boxMeasurePolicy(SharedKeys.topStartAlignment, false)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()
                val outerMaterialized = UiOps.materializeModifier(composer, outerModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val constructor = LayoutNode.CONSTRUCTOR
                // When the composer is inserting, the node is created; otherwise the existing node
                // at this position is reused.
                if (inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The measure policy, local map, key hash and modifier are applied to the current
                // node, which is why they follow createNode or useNode.
                NodeOps.applySet(setPolicy, composer, boxPolicy)
                NodeOps.applySet(setLocalMap, composer, localMap)
                StringOps.setCompositeKeyHash(keyHash, composer, setKeyHash, composer)
                NodeOps.applySet(setModifier, composer, outerMaterialized)
                val emptyModifier = EmptyModifier.INSTANCE
                val rowModifier = Sizes.height(
                    Sizes.heightIn(Sizes.widthIn(emptyModifier, 412.0f, 1), 0.0f, 300.0f, 1).then(fillWidth), 280.0f
                )
                val rowPolicy = RowSupport.rowMeasurePolicy(
                    SpacedArrangement(16.0f, true, Support(2.toByte())), SharedKeys.rowVerticalAlignment, composer, 6
                )
                val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val rowLocalMap = composer.currentLocalMap()
                val rowMaterialized = UiOps.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeOps.applySet(setPolicy, composer, rowPolicy)
                NodeOps.applySet(setLocalMap, composer, rowLocalMap)
                StringOps.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer)
                NodeOps.applySet(setModifier, composer, rowMaterialized)
                // The replace group around the column loop is closed by the end(false) after the
                // loop.
                composer.startReplaceGroup(-512692291)
                // One column without blur, one with it.
                for (blurred in MiscUtil.listOf(arrayOf(false, true)) as List<Boolean>) {
                    val weight = WeightModifier(1.0f, true)
                    val columnAlignment = SharedKeys.columnAlignment
                    val columnPolicy = ColumnSupport.columnMeasurePolicy(lazyDefaults, columnAlignment, composer, 48)
                    val columnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val columnLocalMap = composer.currentLocalMap()
                    val columnMaterialized = UiOps.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeOps.applySet(setPolicy, composer, columnPolicy)
                    NodeOps.applySet(setLocalMap, composer, columnLocalMap)
                    StringOps.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer)
                    NodeOps.applySet(setModifier, composer, columnMaterialized)
                    val blurState: BlurState?
                    if (blurred) {
                        composer.startReplaceGroup(-1731297840)
                        blurState = BlurSupport.rememberBlurState(null, composer, 0, 7)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2130598269)
                        composer.end(false)
                        blurState = null
                    }
                    val cardModifier = CoreOps.clip(
                        WeightModifier(1.0f, true).then(Sizes.fillMaxWidthModifier), Shapes.clipShape
                    )
                    val cardPolicy = BoxSupport.boxMeasurePolicy(SharedKeys.boxContentAlignment, false)
                    val cardKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val cardLocalMap = composer.currentLocalMap()
                    val cardMaterialized = UiOps.materializeModifier(composer, cardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeOps.applySet(setPolicy, composer, cardPolicy)
                    NodeOps.applySet(setLocalMap, composer, cardLocalMap)
                    StringOps.setCompositeKeyHash(cardKeyHash, composer, setKeyHash, composer)
                    NodeOps.applySet(setModifier, composer, cardMaterialized)
                    // When blurState exists, the card content is marked as the blur source before
                    // the background and the 12 padding are applied.
                    val contentModifier = LayoutOps.paddingAll(
                        Styling.background(
                            Sizes.fillMaxSizeModifier.then(
                                if (blurState != null) BlurSupport.blurSource(emptyModifier, blurState) else emptyModifier
                            ),
                            (composer.consume(ColorLocals.LOCAL_COLORS) as AppTheme).colorScheme.surfaceContainer,
                            Styling.surfaceShape
                        ),
                        12.0f
                    )
                    val contentPolicy = ColumnSupport.columnMeasurePolicy(
                        SpacedArrangement(12.0f, true, Support(2.toByte())), SharedKeys.cardAlignment, composer, 6
                    )
                    val contentKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val contentLocalMap = composer.currentLocalMap()
                    val contentMaterialized = UiOps.materializeModifier(composer, contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeOps.applySet(setPolicy, composer, contentPolicy)
                    NodeOps.applySet(setLocalMap, composer, contentLocalMap)
                    StringOps.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer)
                    NodeOps.applySet(setModifier, composer, contentMaterialized)
                    TextSupport.text(
                        ResourceOps.stringResource(R.string.controls, composer), null, 0L, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, ResourceOps.textStyle(TypographyToken.ItemTitle, composer, 6), composer,
                        0, 0, 131070
                    )
                    composer.startReplaceGroup(1722631855)
                    val iterator = MiscUtil.listOf(
                        arrayOf(
                            IconResources.vectorResource(R.drawable.coui_bluetooth_filled, composer),
                            IconResources.vectorResource(R.drawable.coui_sun_filled, composer),
                            IconResources.vectorResource(R.drawable.coui_health_filled, composer),
                            IconResources.vectorResource(R.drawable.coui_bell_filled, composer)
                        )
                    ).iterator()
                    // index pairs each icon with the color and title at the same position in the
                    // two lists below; the negative check stops the counter if it wraps past
                    // Int.MAX_VALUE.
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        if (index < 0) {
                            MiscUtil.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val icon = item as IconAsset
                        val itemModifier = LayoutOps.paddingHV(
                            Styling.background(
                                Sizes.fillMaxWidthModifier,
                                (composer.consume(ColorLocals.LOCAL_COLORS) as AppTheme).colorScheme.itemContainer,
                                Shapes.itemShape
                            ),
                            8.0f, 10.0f
                        )
                        val itemAlignment = SharedKeys.itemRowAlignment
                        val itemPolicy = RowSupport.rowMeasurePolicy(tintBrushA, itemAlignment, composer, 48)
                        val itemKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                        val itemLocalMap = composer.currentLocalMap()
                        val itemMaterialized = UiOps.materializeModifier(composer, itemModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeOps.applySet(setPolicy, composer, itemPolicy)
                        NodeOps.applySet(setLocalMap, composer, itemLocalMap)
                        StringOps.setCompositeKeyHash(itemKeyHash, composer, setKeyHash, composer)
                        NodeOps.applySet(setModifier, composer, itemMaterialized)
                        val iconModifier = Sizes.size(emptyModifier, 16.0f)
                        // The color entry at index is shifted left 32 bits before it is passed,
                        // placing it in the upper half of the Long.
                        IconSupport.icon(
                            432, 0,
                            (MiscUtil.listOf(arrayOf(4281645432L, 4279930111L, 4289234151L, 4294941493L))
                                .get(index) as Number).toLong() shl 32,
                            composer, icon, iconModifier, null
                        )
                        SpacerSupport.spacer(composer, Sizes.width(emptyModifier, 8.0f))
                        TextSupport.text(
                            ResourceOps.stringResource(
                                (MiscUtil.listOf(
                                    arrayOf(
                                        R.string.switch_title, R.string.slider_title,
                                        R.string.picker_date_title, R.string.dialog_title
                                    )
                                ).get(index) as Number).toInt(),
                                composer
                            ),
                            null, 0L, TextUnits.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, composer,
                            24576, 24576, 245742
                        )
                        // Closes the item row node; after the loop, end(false) closes the
                        // icon-list replace group and end(true) closes the content column.
                        composer.end(true)
                        index = nextIndex
                    }
                    composer.end(false)
                    composer.end(true)
                    // Only the blurred column gets the overlay. Its position producer is
                    // remembered once, while the setter is rebuilt whenever sliderState changes,
                    // so it writes to the current state object.
                    if (blurState != null) {
                        composer.startReplaceGroup(788035691)
                        val overlayModifier = BlurDefaults.INSTANCE.overlayModifier()
                        var positionInit = composer.rememberedValue()
                        if (positionInit === empty) {
                            positionInit = RememberLambda(9.toByte())
                            composer.updateRememberedValue(positionInit)
                        }
                        val positionProvider = positionInit as ValueProducer
                        val stateChanged = composer.changed(sliderState)
                        var setter = composer.rememberedValue()
                        if (stateChanged || setter === empty) {
                            setter = FloatSetter(sliderState, 0.toByte())
                            composer.updateRememberedValue(setter)
                        }
                        // The mask 448 passed to blurOverlay leaves its position lambda created
                        // only when its slot is empty.
                        BoxSupport.layoutBox(
                            blurOverlay(overlayModifier, blurState, positionProvider, setter as ValueFunction, composer, 448),
                            composer, 0
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1340563774)
                        composer.end(false)
                    }
                    // Closes the card box; the caption follows it inside the same column.
                    composer.end(true)
                    // The caption resource follows the loop value, so the plain column and the
                    // blurred column get different captions.
                    val caption = ResourceOps.stringResource(
                        if (blurred) R.string.illustration_blurred else R.string.illustration_original, composer
                    )
                    val captionModifier = LayoutOps.paddingSides(emptyModifier, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                    val captionStyle = ResourceOps.textStyle(TypographyToken.GroupTitle, composer, 6)
                    TextSupport.text(
                        caption, captionModifier,
                        (composer.consume(ColorLocals.LOCAL_COLORS) as AppTheme).colorScheme.secondaryText,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 48, 0, 131064
                    )
                    composer.end(true)
                }
                // Closes, in order, the loop's replace group, the row node and the outer box node.
                composer.end(false)
                composer.end(true)
                composer.end(true)
                // The scaffold is emitted after the box, with its content lambda remembered under
                // a fixed key and given sliderState.
                Styling.scaffold(
                    null, null, null, null,
                    MiscUtil.rememberComposableLambda(746824727, ContentLambda(sliderState, 3.toByte()), composer),
                    composer, 196608, 31
                )
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when this call can be recomposed; the stored
            // lambda carries the same arguments so the section can run again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(isBlurred, changed, 0.toByte())
            }
        }

        /**
         * Composable that shows a shadow under a 160 by 56 card. An elevation slider runs from 0
         * to 200, and a switch chooses between a draw-behind shadow made by a ShadowRenderer and a
         * ShadowModifier node. darkMode picks the shadow height, color, light position, light
         * radius and card background. The renderer is created once and remembered; if creating it
         * fails, only an error text is shown.
         */
        @JvmStatic
        fun ShadowSection(
            darkMode: Boolean,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1248998416)
            // changedBoolean gives 4 when darkMode differs and 2 otherwise, merged with the
            // caller's bits. Example: unchanged darkMode and changed 0 give dirty 2, so (dirty and
            // 3) == 2 and the body may be skipped; a changed darkMode gives 6, which makes the
            // body run.
            val dirty = (if (composer.changedBoolean(darkMode)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val inputs = arrayOfNulls<Any>(0)
                // The elevation initializer is rebuilt when darkMode changed, so it captures the
                // new mode.
                val modeChanged = (dirty and 0xe) == 4
                var elevationInit = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (modeChanged || elevationInit === empty) {
                    elevationInit = InitialValueLambda(darkMode)
                    composer.updateRememberedValue(elevationInit)
                }
                val elevation = NodeOps.rememberSaveable(inputs, elevationInit as ValueProducer, composer, 0) as FloatStateHolder
                val flagInputs = arrayOfNulls<Any>(0)
                var flagInit = composer.rememberedValue()
                if (flagInit === empty) {
                    flagInit = FactoryLambda(8.toByte())
                    composer.updateRememberedValue(flagInit)
                }
                val lowLevelShadow = NodeOps.rememberSaveable(flagInputs, flagInit as ValueProducer, composer, 48) as MutableFlag
                var rendererBox = composer.rememberedValue()
                // The renderer is made once per slot. A throw is captured as ResultFailure inside
                // a ResultBox, so a failing constructor is not retried on every recomposition.
                if (rendererBox === empty) {
                    var created: Any
                    try {
                        created = ShadowRenderer(1)
                    } catch (e: Throwable) {
                        created = ResultFailure(e)
                    }
                    val box = ResultBox(created)
                    composer.updateRememberedValue(box)
                    rendererBox = box
                }
                val rendererValue = (rendererBox as ResultBox).value
                val failed = rendererValue is ResultFailure
                var shadowNode: ShadowModifier? = null
                val renderer = (if (failed) null else rendererValue) as ShadowRenderer?
                if (renderer == null) {
                    composer.startReplaceGroup(1610523974)
                    val error = ResultBox.exceptionOrNull(rendererValue)
                    if (error != null) {
                        val message = error.message
                        UiOps.text(
                            ResourceOps.stringResourceFormat(
                                R.string.renderer_error,
                                arrayOf<Any?>(message ?: error.javaClass.simpleName),
                                composer
                            ),
                            null,
                            (composer.consume(ColorLocals.LOCAL_COLORS) as AppTheme).colorScheme.errorText,
                            null, composer, 0, 10
                        )
                        // Before the early return, the replace group and the restart group are
                        // both ended and the restart lambda is stored, keeping the composer's
                        // groups balanced.
                        composer.end(false)
                        val scope = composer.endRestartGroup()
                        if (scope != null) {
                            scope.block = RestartLambda(darkMode, changed, 9.toByte())
                        }
                        return
                    }
                    // A null renderer without a stored failure is reported as an illegal state.
                    Support.illegalState("Required value was null.")
                    return
                }
                // The success path opens and closes a group under its own key, matching the group
                // that the failure path opens.
                composer.startReplaceGroup(1610750770)
                composer.end(false)
                val elevationLabel = ResourceOps.stringResource(R.string.shadow_elevation, composer)
                val elevationValue = elevation.floatValue()
                val range = FloatRange(0.0f, 200.0f)
                // The label shows the elevation truncated toward zero. Example: 42.9 reads 42.
                val elevationText = elevation.floatValue().toInt().toString()
                val elevationChanged = composer.changed(elevation)
                var onElevationChange = composer.rememberedValue()
                if (elevationChanged || onElevationChange === empty) {
                    onElevationChange = FloatSetter(elevation, 5.toByte())
                    composer.updateRememberedValue(onElevationChange)
                }
                Sliders.sliderRow(
                    null, elevationLabel, elevationValue, onElevationChange as ValueFunction, elevationText, range,
                    0, false, false, null, composer, 0, 8097
                )
                val lowLevelLabel = ResourceOps.stringResource(R.string.low_level_shadow, composer)
                val lowLevelValue = lowLevelShadow.getValue() as Boolean
                val flagChanged = composer.changed(lowLevelShadow)
                var onToggle = composer.rememberedValue()
                if (flagChanged || onToggle === empty) {
                    onToggle = ToggleLambda(lowLevelShadow, 11.toByte())
                    composer.updateRememberedValue(onToggle)
                }
                CoreUtils.switchRow(
                    null, lowLevelLabel, lowLevelValue, onToggle as ValueFunction, null, false, false, null,
                    false, composer, 0, 1009
                )
                // Dark mode uses height 36, light Y -1500 and radius 12000; light mode uses 180,
                // -200 and 2000. The color constant also differs by mode and is shifted into the
                // upper 32 bits.
                val shadowHeight: Float
                if (darkMode) {
                    shadowHeight = 36.0f
                } else {
                    shadowHeight = 180.0f
                }
                val shadowColor = (if (darkMode) 2516582400L else 805306368L) shl 32
                val lightY = if (darkMode) -1500.0f else -200.0f
                val lightRadius = if (darkMode) 12000.0f else 2000.0f
                // Each check treats a value as finite when abs(value) <= Float.MAX_VALUE, which is
                // false for infinities and NaN. On failure an illegal argument is raised and the
                // section returns.
                if (!(Math.abs(shadowHeight) <= Float.MAX_VALUE) || !(shadowHeight >= 0.0f)) {
                    Support.illegalArgument("\u6295\u5f71\u9ad8\u5ea6\u5fc5\u987b\u662f\u6709\u9650\u7684\u975e\u8d1f\u503c")
                    return
                }
                if (!(Math.abs(lightY) <= Float.MAX_VALUE)) {
                    Support.illegalArgument("\u5149\u6e90 Y \u5fc5\u987b\u662f\u6709\u9650\u503c")
                    return
                }
                // The light's Z is fixed at 10000 and must be strictly greater than the shadow
                // height; heights 36 and 180 both pass.
                if (!(Math.abs(10000.0f) <= Float.MAX_VALUE) || DpValue.compare(10000.0f, shadowHeight) <= 0) {
                    Support.illegalArgument("\u5149\u6e90 Z \u5fc5\u987b\u662f\u6709\u9650\u503c\u4e14\u5927\u4e8e\u6295\u5f71\u9ad8\u5ea6")
                    return
                }
                if (!(Math.abs(lightRadius) <= Float.MAX_VALUE) || !(lightRadius >= 0.0f)) {
                    Support.illegalArgument("\u5149\u6e90\u534a\u5f84\u5fc5\u987b\u662f\u6709\u9650\u7684\u975e\u8d1f\u503c")
                    return
                }
                val shadowElevation = elevation.floatValue() + 0.0f
                val params = ShadowParams(shadowElevation, lightY, 10000.0f, lightRadius, shadowColor)
                val cardShape = Shapes.cardShape
                val lowLevel = lowLevelShadow.getValue() as Boolean
                val emptyModifier = EmptyModifier.INSTANCE
                val shadowModifier: UiModifier?
                if (lowLevel) {
                    composer.startReplaceGroup(1991638740)
                    val invalid = composer.changedInstance(renderer) or composer.changed(params)
                    var drawBlock = composer.rememberedValue()
                    if (invalid || drawBlock === empty) {
                        drawBlock = ShadowDrawLambda(renderer, params)
                        composer.updateRememberedValue(drawBlock)
                    }
                    shadowModifier = Styling.drawBehind(emptyModifier, drawBlock as ValueFunction)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1991657242)
                    // The node path uses a fixed corner radius of 28, checked as finite and
                    // non-negative before ShadowModifier is built.
                    val cornerRadius = DpValue(28.0f)
                    val radius = cornerRadius.value
                    if (Math.abs(radius) <= Float.MAX_VALUE && radius >= 0.0f) {
                        shadowNode = ShadowModifier(params, cornerRadius, true)
                    } else {
                        Support.illegalArgument("\u6295\u5f71\u5706\u89d2\u5fc5\u987b\u662f\u6709\u9650\u7684\u975e\u8d1f\u503c")
                    }
                    composer.end(false)
                    shadowModifier = shadowNode
                }
                // The outer box fills the width at height 160. Inside it, the subject box chains
                // the shadow modifier before its background and card shape.
                val boxModifier = Sizes.height(Sizes.fillMaxWidthModifier, 160.0f)
                val alignment = SharedKeys.topStartAlignment
                val boxPolicy = BoxSupport.boxMeasurePolicy(alignment, false)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()
                val boxMaterialized = UiOps.materializeModifier(composer, boxModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val constructor = LayoutNode.CONSTRUCTOR
                if (inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setPolicy = SharedKeys.setMeasurePolicy
                NodeOps.applySet(setPolicy, composer, boxPolicy)
                val setLocalMap = SharedKeys.setLocalMap
                NodeOps.applySet(setLocalMap, composer, localMap)
                // For this node, the key hash goes through applySet followed by finishKeyHash
                // instead of the StringOps.setCompositeKeyHash call used for the other nodes.
                val boxedHash: Int = keyHash
                val setKeyHash = SharedKeys.setCompositeHash
                NodeOps.applySet(setKeyHash, composer, boxedHash)
                NodeOps.finishKeyHash(composer)
                val setModifier = SharedKeys.setModifier
                NodeOps.applySet(setModifier, composer, boxMaterialized)
                val subjectModifier = Styling.background(
                    Sizes.height(Sizes.width(emptyModifier, 160.0f), 56.0f).then(shadowModifier),
                    if (darkMode) -57080918522724352L else -7627415241097216L,
                    cardShape
                )
                val subjectPolicy = BoxSupport.boxMeasurePolicy(alignment, false)
                val subjectKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val subjectLocalMap = composer.currentLocalMap()
                val subjectMaterialized = UiOps.materializeModifier(composer, subjectModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeOps.applySet(setPolicy, composer, subjectPolicy)
                NodeOps.applySet(setLocalMap, composer, subjectLocalMap)
                StringOps.setCompositeKeyHash(subjectKeyHash, composer, setKeyHash, composer)
                NodeOps.applySet(setModifier, composer, subjectMaterialized)
                UiOps.text(
                    ResourceOps.stringResource(R.string.shadow_subject, composer), null,
                    (composer.consume(ColorLocals.LOCAL_COLORS) as AppTheme).colorScheme.onSurface,
                    null, composer, 0, 10
                )
                // Closes the subject box and then the outer box.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(darkMode, changed, 10.toByte())
            }
        }

        /**
         * Null-safe equality: two nulls are equal, a null against anything else is not, and
         * otherwise the first value's equals decides.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            if (first == null) {
                return second == null
            }
            return first.equals(second)
        }

        /**
         * Any value that is not an AndroidImage, null included, raises
         * UnsupportedOperationException.
         */
        @JvmStatic
        fun asAndroidBitmap(image: AndroidImage?): Bitmap {
            if (image !is AndroidImage) {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
            }
            return image.bitmap
        }

        /**
         * Optimistic write under snapshotLock. It succeeds only if the record's snapshotId still
         * equals expectedId; it then stores value, optionally bumps writeCount and advances
         * snapshotId by one. Example: two writers both read id 7; the first moves it to 8, so the
         * second sees 8 != 7 and gets false.
         */
        @JvmStatic
        fun compareAndSetRecord(
            record: StateRecord,
            expectedId: Int,
            value: PersistentValue,
            incrementWrites: Boolean
        ): Boolean {
            return synchronized(snapshotLock) {
                val id = record.snapshotId
                if (id == expectedId) {
                    record.value = value
                    if (incrementWrites) {
                        record.writeCount++
                    }
                    record.snapshotId = id + 1
                    true
                } else {
                    false
                }
            }
        }

        /**
         * Returns -1, 0 or 1 by comparing rather than subtracting, so extreme inputs cannot
         * overflow. Example: compareInts(Int.MIN_VALUE, 1) is -1.
         */
        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            if (first < second) {
                return -1
            }
            if (first == second) {
                return 0
            }
            return 1
        }

        /**
         * Same three-way result as compareInts, for Long values.
         */
        @JvmStatic
        fun compareLongs(first: Long, second: Long): Int {
            if (first < second) {
                return -1
            }
            if (first == second) {
                return 0
            }
            return 1
        }

        /**
         * toIndex may equal size, as an exclusive end bound; only larger values fail. Example:
         * size 4 accepts 4 and rejects 5.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex <= size) {
                return
            }
            Support.indexOutOfBounds(StringOps.concat5("toIndex (", toIndex, ") is greater than size (", size, ")."))
        }

        /**
         * Returns the incoming element when it already is a CachedElement holding the very same
         * callback instances, compared by identity; otherwise it wraps element in a new
         * CachedElement.
         */
        @JvmStatic
        fun drawWithCache(element: ModifierElement, onBuild: ValueFunction, onDraw: ValueCombiner): CachedElement {
            if (element is CachedElement) {
                if (element.onBuild === onBuild && element.onDraw === onDraw) {
                    return element
                }
            }
            return CachedElement(element, onBuild, onDraw)
        }

        /**
         * Builds the overlay modifier: a position callback produced from positionProvider,
         * followed by a BlurElement with blurState, onValueChange and a measure callback
         * remembered once. Its two rememberedValue reads happen in a fixed order, which callers
         * such as IlluminationSection depend on for their slot layout.
         */
        @JvmStatic
        fun blurOverlay(
            modifier: UiModifier,
            blurState: BlurState,
            positionProvider: ValueProducer,
            onValueChange: ValueFunction,
            composer: UiComposer,
            changed: Int
        ): UiModifier {
            var measureInit = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (measureInit === empty) {
                measureInit = ModifierLambda(0.toByte())
                composer.updateRememberedValue(measureInit)
            }
            val measureCallback = measureInit as ValueFunction
            // The position lambda is rebuilt when (changed and 0x180) is 256, or when the masked
            // bits xor 0x180 exceed 256 and composer.changed reports a new positionProvider.
            // Example: changed 448 gives (448 and 0x380) xor 0x180 = 0 and (448 and 0x180) = 384,
            // so neither holds.
            val invalid = ((changed and 0x380) xor 0x180) > 256 && composer.changed(positionProvider) ||
                (changed and 0x180) == 256
            var positionInit = composer.rememberedValue()
            if (invalid || positionInit === empty) {
                positionInit = ProducerLambda(positionProvider, 1.toByte())
                composer.updateRememberedValue(positionInit)
            }
            return DispatchOps.withPositionCallback(modifier, positionInit as ValueFunction)
                .then(BlurElement(blurState, onValueChange, measureCallback))
        }

        /**
         * maxSize may be null; otherwise it must be finite and above zero, so 0 or NaN fails the
         * requirement. A position callback remembered once is placed before a BlurModifierElement
         * with the given values.
         */
        @JvmStatic
        fun blurEffect(blurState: BlurState, radius: Float, alpha: Float, maxSize: Float?, composer: UiComposer): UiModifier? {
            if (maxSize != null && (!(Math.abs(maxSize) <= Float.MAX_VALUE) || !(maxSize > 0.0f))) {
                Support.illegalArgument("Failed requirement.")
                return null
            }
            var callbackInit = composer.rememberedValue()
            if (callbackInit === ComposerConstants.EMPTY) {
                callbackInit = PositionLambda(11.toByte())
                composer.updateRememberedValue(callbackInit)
            }
            val positionCallback = callbackInit as ValueFunction
            return DispatchOps.withPositionCallback(EmptyModifier.INSTANCE, positionCallback)
                .then(BlurModifierElement(blurState, radius, alpha, maxSize))
        }

        // Validates an identity offset mapping for the first 100 offsets and the end.
        @JvmStatic
        fun identityTransformed(transformation: TextTransformation, text: StyledText): TransformedTextValue {
            val length = text.text.length
            val transformedText = text.text
            val transformedLength = transformedText.length
            // Offsets are checked one by one only up to min(length, 100) in each direction, plus
            // the end offset. Example: a 250-character text checks offsets 0 to 99 and 250.
            val originalLimit = Math.min(length, 100)
            var offset = 0
            for (index in 0 until originalLimit) {
                checkOriginalToTransformed(index, transformedLength, index)
            }
            checkOriginalToTransformed(length, transformedLength, length)
            val transformedLimit = Math.min(transformedLength, 100)
            while (offset < transformedLimit) {
                checkTransformedToOriginal(offset, length, offset)
                offset++
            }
            checkTransformedToOriginal(transformedLength, length, transformedLength)
            // The returned span starts and ends at the text length.
            return TransformedTextValue(text, TextSpan(transformedText.length, transformedText.length))
        }

        /**
         * Returns the record that SnapshotOps.current selects from the state's record chain,
         * starting at firstRecord.
         */
        @JvmStatic
        fun currentRecord(state: SnapshotStateObject): StateRecord {
            val first = state.firstRecord
            return SnapshotOps.current(first, state) as StateRecord
        }

        /**
         * Fails through Support.checkFailed when the node is attached and has an owner; a detached
         * node, or an attached one without an owner, passes.
         */
        @JvmStatic
        fun checkNotAttached(owner: NodeInterface) {
            if ((owner as ModifierNode).node.isAttached && owner.attachedOwner() != null) {
                Support.checkFailed()
            }
        }

        /**
         * Reads writeCount from the record returned by SnapshotOps.readable, which mutate's
         * successful writes increment.
         */
        @JvmStatic
        fun readWriteCount(state: SnapshotStateObject): Int {
            val first = state.firstRecord
            return (SnapshotOps.readable(first, state) as StateRecord).writeCount
        }

        /**
         * When disabled, EmptyModifier is appended instead of a HoverElement, so no hover element
         * enters the chain.
         */
        @JvmStatic
        fun hoverable(modifier: UiModifier, source: InteractionSource, enabled: Boolean): UiModifier {
            return modifier.then(if (enabled) HoverElement(source) else EmptyModifier.INSTANCE)
        }

        /**
         * Bit 1 of mask replaces context with EmptyCtx, and bit 2 selects DEFAULT start instead of
         * UNDISPATCHED. Example: mask 3 uses an empty context and starts DEFAULT; mask 0 keeps
         * context and starts UNDISPATCHED.
         */
        @JvmStatic
        fun launch(scope: ScopeSource, context: CoroutineCtx?, block: ValueCombiner, mask: Int): StandaloneJob {
            var startContext = context
            if ((mask and 1) != 0) {
                startContext = EmptyCtx.INSTANCE
            }
            val start: StartMode
            if ((mask and 2) != 0) {
                start = StartMode.DEFAULT
            } else {
                start = StartMode.UNDISPATCHED
            }
            // The scope's context is merged with the start context, and the default dispatcher is
            // added when the result has no interceptor and is not the dispatcher itself.
            var newContext = ContextUtils.foldCopies(scope.context(), startContext, true)
            val dispatcher = DispatcherHolder.defaultDispatcher
            if (newContext !== dispatcher && newContext.get(SharedKeys.interceptorKey) == null) {
                newContext = newContext.plus(dispatcher)
            }
            val job: StandaloneJob
            if (start == StartMode.LAZY) {
                job = LazyJob(newContext, block)
            } else {
                job = StandaloneJob(newContext, true)
            }
            // The job is started with itself as the receiver and returned right after starting.
            job.start(start, job, block)
            return job
        }

        /**
         * localToRoot returns a packed Long with the x float bits in the upper 32 bits and y in
         * the lower 32, and both are rounded to whole pixels. Example: a position of (10.6, 3.2)
         * lays the view out at (11, 3) with its measured size.
         */
        @JvmStatic
        fun placeView(view: ViewHolderLayout, layoutNode: LayoutNode) {
            val position = layoutNode.nodes.outer.localToRoot(0L)
            val x = Math.round(java.lang.Float.intBitsToFloat((position shr 32).toInt()))
            val y = Math.round(java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt()))
            view.layout(x, y, view.measuredWidth + x, view.measuredHeight + y)
        }

        // Applies the block to a builder of the current value and retries until the write wins.
        @JvmStatic
        fun mutate(state: SnapshotStateObject, block: ValueFunction): Boolean {
            while (true) {
                var snapshotId: Int
                var current: PersistentValue
                // The record's id and value are read together under snapshotLock, so they form a
                // consistent pair for the later compare.
                synchronized(snapshotLock) {
                    val first = state.firstRecord
                    val record = SnapshotOps.readable(first, state) as StateRecord
                    snapshotId = record.snapshotId
                    current = record.value
                }
                // block runs on a builder outside any lock, so it may run more than once when
                // writes race.
                val builder = current.builder()
                val result = block.invoke(builder)
                val updated = builder.build()
                // An unchanged value skips the write entirely and returns block's result.
                if (!areEqual(updated, current)) {
                    val first = state.firstRecord
                    var snapshot: SnapshotHandle
                    var written: Boolean
                    // The writable record is fetched and compared under SnapshotOps.lock, and
                    // compareAndSetRecord takes snapshotLock inside it, so in this method the two
                    // locks nest in that order.
                    synchronized(SnapshotOps.lock) {
                        snapshot = SnapshotOps.currentSnapshot()
                        written = compareAndSetRecord(
                            SnapshotOps.writableRecord(first, state, snapshot) as StateRecord, snapshotId, updated, true
                        )
                    }
                    // The write is reported to the snapshot even when the race was lost; the loop
                    // then retries from a fresh read.
                    SnapshotOps.notifyWrite(snapshot, state)
                    if (!written) {
                        continue
                    }
                }
                // The cast requires block to return a Boolean.
                return result as Boolean
            }
        }

        @JvmStatic
        fun pointerModifier(modifier: UiModifier, handler: ValueFunction): UiModifier {
            return modifier.then(PointerElement(handler))
        }

        /**
         * Centers the items as a group: half the leftover space comes first, then the items follow
         * back to back, and each start is rounded. Example: total 100 and sizes [20, 30] leave 50,
         * so the positions are [25, 45].
         */
        @JvmStatic
        fun arrangeCenter(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
            var index = 0
            var consumed = 0
            for (size in sizes) {
                consumed += size
            }
            var current = (totalSize - consumed) / 2.0f
            if (!reverseInput) {
                val length = sizes.size
                var outIndex = 0
                while (index < length) {
                    val size = sizes[index]
                    outPositions[outIndex] = Math.round(current)
                    current += size.toFloat()
                    index++
                    outIndex++
                }
            } else {
                // In reverse the last item is placed first. Example: the same input gives
                // positions[1] = 25 and positions[0] = 55. Items larger than totalSize make the
                // starting offset negative.
                for (reverseIndex in sizes.size - 1 downTo 0) {
                    val size = sizes[reverseIndex]
                    outPositions[reverseIndex] = Math.round(current)
                    current += size.toFloat()
                }
            }
        }

        /**
         * Spreads the leftover space evenly between items, with none before the first item or
         * after the last. Example: total 100 and sizes [10, 20, 30] leave 40 and a gap of 20,
         * giving [0, 30, 70]. An empty array leaves outPositions untouched.
         */
        @JvmStatic
        fun arrangeSpaceBetween(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
            if (sizes.size != 0) {
                var index = 0
                var consumed = 0
                for (size in sizes) {
                    consumed += size
                }
                // The divisor is at least 1, so a single item gets the whole leftover as its gap
                // without a division by zero.
                val gap = (totalSize - consumed).toFloat() / Math.max(sizes.size - 1, 1)
                var current: Float
                // A lone reversed item starts at the gap, which puts it at the end; otherwise it
                // sits at 0. Example: total 100 and size [40] give 60 when reversed and 0
                // otherwise.
                if (reverseInput && sizes.size == 1) {
                    current = gap
                } else {
                    current = 0.0f
                }
                if (!reverseInput) {
                    val length = sizes.size
                    var outIndex = 0
                    while (index < length) {
                        val size = sizes[index]
                        outPositions[outIndex] = Math.round(current)
                        current += size + gap
                        index++
                        outIndex++
                    }
                } else {
                    // Reverse order walks from the last index, so the last item gets the first
                    // position.
                    for (reverseIndex in sizes.size - 1 downTo 0) {
                        val size = sizes[reverseIndex]
                        outPositions[reverseIndex] = Math.round(current)
                        current += size + gap
                    }
                }
            }
        }

        /**
         * Second step of the text input start, also a resumable state machine, this one over
         * LaunchInputFrame. On first entry it builds a TextInputLambda over all inputs, sets label
         * 1 and runs it in coroutineScope; if that suspends, it returns and the frame is later
         * resumed at label 1. Whether the scope finishes at once or on resume, control reaches
         * Support.throwNothingValue.
         */
        @JvmStatic
        fun launchTextInput(
            input: PlatformTextInput,
            state: TextFieldValueState,
            layoutState: TextLayoutState,
            imeOptions: ImeOptions,
            onValueChange: ValueFunction,
            onImeAction: ValueProducer,
            bridge: InputMethodBridge,
            node: InputModifierNode,
            windowInfo: WindowInfo,
            onLayout: ValueFunction,
            continuation: ContinuationFrame
        ) {
            val frame: LaunchInputFrame
            // Same sign-bit rule as startTextInput: a set bit marks a resumed frame, which is
            // cleared and reused.
            if (continuation is LaunchInputFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label = continuation.label - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = LaunchInputFrame(continuation)
            }
            val result = frame.result
            val label = frame.label
            if (label != 0) {
                if (label != 1) {
                    Support.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return
                }
                ResultOps.throwOnFailure(result)
            } else {
                ResultOps.throwOnFailure(result)
                val block = TextInputLambda(
                    node, state, layoutState, bridge, input, imeOptions, onValueChange, onImeAction, windowInfo,
                    onLayout, null
                )
                frame.label = 1
                if (ScopeOps.coroutineScope(block, frame) === CoroutineState.COROUTINE_SUSPENDED) {
                    return
                }
            }
            Support.throwNothingValue()
        }
    }

    /**
     * Plain field write with no lock; putThread below does the same for the thread field.
     */
    open fun putNext(waiter: Waiter, next: Waiter?) {
        waiter.next = next
    }

    open fun putThread(waiter: Waiter, thread: Thread?) {
        waiter.thread = thread
    }

    /**
     * The expected listener is compared by identity under the future's monitor. On a match the
     * field is set to TOMBSTONE, which is the only value this method writes.
     */
    open fun casListeners(future: FutureState, expected: Listener?): Boolean {
        val tombstone = Listener.TOMBSTONE
        synchronized(future) {
            if (future.listeners !== expected) {
                return false
            }
            future.listeners = tombstone
        }
        return true
    }

    /**
     * Identity compare-and-set of value under the future's monitor, so equal but distinct objects
     * do not match. Returns true only when the swap happened.
     */
    open fun casValue(future: FutureState, expected: Any?, update: Any?): Boolean {
        synchronized(future) {
            if (future.value !== expected) {
                return false
            }
            future.value = update
        }
        return true
    }

    /**
     * Same identity compare-and-set as casValue, applied to the head of the waiters list.
     */
    open fun casWaiters(future: FutureState, expected: Waiter?, update: Waiter?): Boolean {
        synchronized(future) {
            if (future.waiters !== expected) {
                return false
            }
            future.waiters = update
        }
        return true
    }
}
