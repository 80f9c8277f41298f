/*
 * Lays out one swipeable row inside a constraints scope: an action background, an action box
 * holding an indicator, and the row content, which narrows as the swipe grows. Each pass reads the
 * animated offset and splits it into a drag distance (from negative offsets) and a reverse
 * distance (from positive offsets). Widths, alphas and a blur radius are derived from these two
 * distances. Lambdas and effect objects live in the composer's remembered slots and are rebuilt
 * only when their inputs change. Two launched effects run alongside: one keyed on width and
 * indicator size, one driving the follow animation.
 */
package unnamed;

import com.itos.coui.demo.R;

public final class SwipeDismissItem implements ScopedBoardable {
    public final ScreenDensity density;
    public final float indicatorSize;
    /**
     * Signed swipe offset; its negation floored at zero is the drag distance, and its positive
     * part floored at zero is the reverse distance.
     */
    public final AnimatedValue offset;
    /**
     * A drag distance at or beyond this counts as past the threshold, which keeps the indicator
     * box in the tree.
     */
    public final float dismissThreshold;
    public final AnimatedValue revealProgress;
    /**
     * A drag distance beyond this widens the action box; below it, an unlocked row with some drag
     * is in the action zone.
     */
    public final float actionThreshold;
    public final SwipeAction backgroundAction;
    public final SwipeOrientation direction;
    public final SwipeAction contentAction;
    public final float extent;
    public final boolean actionsOpen;
    public final ObservableState firstState;
    public final ObservableState secondState;
    public final ObservableState thirdState;
    public final String label;
    public final ValueHolder gestureState;
    public final ValueHolder effectState;
    /**
     * When set, the row is not clickable and the action zone is off.
     */
    public final ObservableState lockedState;
    public final Resolvable onDismiss;
    public final ObservableState indicatorState;
    public final ComposableBlock followingContent;

    public SwipeDismissItem(ScreenDensity density, float indicatorSize, AnimatedValue offset, float dismissThreshold,
            AnimatedValue revealProgress, float actionThreshold, SwipeAction backgroundAction, SwipeOrientation direction,
            SwipeAction contentAction, float extent, boolean actionsOpen, ObservableState firstState,
            ObservableState secondState, ObservableState thirdState, String label, ValueHolder gestureState,
            ValueHolder effectState, ObservableState lockedState, Resolvable onDismiss, ObservableState indicatorState,
            ComposableBlock followingContent) {
        this.density = density;
        this.indicatorSize = indicatorSize;
        this.offset = offset;
        this.dismissThreshold = dismissThreshold;
        this.revealProgress = revealProgress;
        this.actionThreshold = actionThreshold;
        this.backgroundAction = backgroundAction;
        this.direction = direction;
        this.contentAction = contentAction;
        this.extent = extent;
        this.actionsOpen = actionsOpen;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.label = label;
        this.gestureState = gestureState;
        this.effectState = effectState;
        this.lockedState = lockedState;
        this.onDismiss = onDismiss;
        this.indicatorState = indicatorState;
        this.followingContent = followingContent;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ComposableBlock indicator = SwipeSingletons.indicatorContent;
        ConstraintsScope scope = (ConstraintsScope) scopeArg;
        SlotComposer composer = (SlotComposer) composerArg;
        int changed = (Integer) changedArg;
        // When the scope bits are unset, they are filled in from whether the composer sees a new
        // scope instance: 4 if so, 2 if not.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(scope) ? 4 : 2;
        }
        // The body runs only if shouldExecute accepts; otherwise the composer skips to the end of
        // the group.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            float maxWidth = scope.getMaxWidth();
            ScreenDensity density = this.density;
            float maxWidthPx = density.toPx(maxWidth);
            Float widthKey = maxWidthPx;
            float indicatorSize = this.indicatorSize;
            Float indicatorKey = indicatorSize;
            // Non-short-circuit | runs every changed() call on each pass, so the composer is asked
            // the same comparisons in the same order whatever the results; the same pattern recurs
            // below.
            boolean boundsChanged = composer.changed(maxWidthPx) | composer.changed(indicatorSize);
            Object boundsEffect = composer.rememberedValue();
            EmptySlot empty = Slots.EMPTY;
            // The effect object is rebuilt on the first pass or when width or indicator size
            // changes, and launchedEffect is keyed on the same two values.
            if (boundsChanged || boundsEffect == empty) {
                boundsEffect = new SwipeBoundsEffect(maxWidthPx, indicatorSize, this.effectState, null);
                composer.updateRememberedValue(boundsEffect);
            }
            ComposeUtils.launchedEffect(widthKey, indicatorKey, (Boardable) boundsEffect, composer);
            AnimatedValue offset = this.offset;
            // Example: an offset of -120 gives dragDistance 120 and reverseDistance 0; an offset
            // of 50 gives 0 and 50.
            float dragDistance = -((Number) offset.getValue()).floatValue();
            if (dragDistance < 0.0F) {
                dragDistance = 0.0F;
            }
            float reverseDistance = ((Number) offset.getValue()).floatValue();
            if (reverseDistance < 0.0F) {
                reverseDistance = 0.0F;
            }
            boolean pastThreshold;
            if (dragDistance >= this.dismissThreshold) {
                pastThreshold = true;
            } else {
                pastThreshold = false;
            }
            MotionSpec defaultSpec = MotionSpecs.DEFAULT;
            // gap is 8 converted to whole pixels by the density; reach adds it to the indicator
            // size.
            float gap = density.roundToPx(8.0F);
            // Example for the progress below: with indicatorSize 40 and gap 8, reach is 48, so
            // progress is 0 up to a drag of 24, 0.5 at 36, and 1 from 48 on.
            float reach = indicatorSize + gap;
            // Progress of the indicator over the second half of the reach
            float progress = SwipeUtils.coerceIn((dragDistance / reach - 0.5F) / 0.5F, 0.0F, 1.0F);
            float revealAlpha;
            // The reveal value applies only while dragging; with no drag, revealAlpha and
            // therefore indicatorAlpha are 0.
            if (dragDistance > 0.0F) {
                revealAlpha = ((Number) this.revealProgress.getValue()).floatValue();
            } else {
                revealAlpha = 0.0F;
            }
            float indicatorAlpha = revealAlpha * progress;
            // Blur shrinks as progress grows: 15 px converted to dp at progress 0, and none at
            // progress 1.
            float blurRadius = density.toDp((1.0F - progress) * 15.0F);
            // The content keeps the width not taken by the larger of the two distances, floored at
            // zero by maxOf.
            float remainingWidth = maxWidth - density.toDp(Math.max(dragDistance, reverseDistance)) + 0.0F;
            float contentWidth = ((DpValue) SwipeUtils.maxOf(new DpValue(remainingWidth), new DpValue(0.0F))).value;
            float actionThreshold = this.actionThreshold;
            float overshoot = dragDistance - actionThreshold;
            // The action box is 38 wide until the drag passes actionThreshold, then grows by the
            // overshoot; a drag 30 px past the threshold adds 30 px converted to dp.
            float actionWidth = density.toDp(!(overshoot < 0.0F) ? overshoot : 0.0F) + 38.0F + 0.0F;
            int maxWidthRounded = density.roundToPx(maxWidth);
            boolean offsetChanged = composer.changed(offset);
            Object offsetReader = composer.rememberedValue();
            if (offsetChanged || offsetReader == empty) {
                offsetReader = new ValueProvider(offset, (byte) 18);
                composer.updateRememberedValue(offsetReader);
            }
            Resolvable offsetSource = (Resolvable) offsetReader;
            MotionSpec spec = MotionSpecs.DEFAULT;
            // The negated comparisons also catch NaN: a NaN, infinite or negative size fails here.
            // If Preconditions.fail returns, invoke returns null and the rest of the layout is not
            // built.
            if (!(Math.abs(indicatorSize) <= Float.MAX_VALUE) || !(indicatorSize >= 0.0F)) {
                Preconditions.fail("\u8ddf\u968f\u4e3b\u4f53\u5c3a\u5bf8\u5fc5\u987b\u662f\u6709\u9650\u7684\u975e\u8d1f\u503c");
                return null;
            }
            if (!(Math.abs(gap) <= Float.MAX_VALUE) || !(gap >= 0.0F)) {
                Preconditions.fail("\u8ddf\u968f\u8ddd\u79bb\u5fc5\u987b\u662f\u6709\u9650\u7684\u975e\u8d1f\u503c");
                return null;
            }
            // reach must be strictly positive, so an indicator size and a gap that are both zero
            // fail here.
            if (!(Math.abs(reach) <= Float.MAX_VALUE) || !(reach > 0.0F)) {
                Preconditions.fail("\u4e3b\u4f53\u5c3a\u5bf8\u4e0e\u8ddf\u968f\u8ddd\u79bb\u4e4b\u548c\u5fc5\u987b\u662f\u6709\u9650\u7684\u6b63\u503c");
                return null;
            }
            Object followSlot = composer.rememberedValue();
            // The follow animatable is created once, starting at 0, and then kept in this slot.
            if (followSlot == empty) {
                followSlot = ComposeUtils.animatable(0.0F, 0.01F);
                composer.updateRememberedValue(followSlot);
            }
            AnimatedValue follow = (AnimatedValue) followSlot;
            // The follow effect reads the offset through this remembered state.
            ObservableState currentOffset = SwipeUtils.rememberUpdated(offsetSource, composer);
            Float sizeKey = indicatorSize;
            Float gapKey = gap;
            boolean followChanged = composer.changed(indicatorSize) | composer.changed(gap)
                    | composer.changedInstance(currentOffset) | composer.changed(follow) | composer.changed(spec);
            Object followEffect = composer.rememberedValue();
            if (followChanged || followEffect == empty) {
                followEffect = new FollowEffect(indicatorSize, gap, currentOffset, follow, spec, null);
                composer.updateRememberedValue(followEffect);
            }
            // The effect object is rebuilt when any of its five inputs changes, but launchedEffect
            // is keyed only on size, gap and spec.
            ComposeUtils.launchedEffect(sizeKey, gapKey, spec, (Boardable) followEffect, composer);
            AnimationValueState followState = follow.state;
            ObservableState locked = this.lockedState;
            boolean inActionZone;
            // Example: with actionThreshold 100, a drag above 0 and below 100 is in the action
            // zone unless the row is locked.
            if (dragDistance > 0.0F && dragDistance < actionThreshold && !Widgets.isSet(locked)) {
                inActionZone = true;
            } else {
                inActionZone = false;
            }
            AlignmentSpec backgroundAlignment = new AlignmentSpec(UiConstants.contentAlignment, true);
            boolean reversed = reverseDistance > 0.0F;
            float followValue = ((Number) followState.getValue()).floatValue();
            // The action background is laid out from the same derived numbers that the boxes below
            // use.
            ActionViews.actionBackground(backgroundAlignment, this.backgroundAction, contentWidth, actionWidth, indicatorSize,
                    reversed, followValue, inActionZone, revealAlpha, composer, 64);
            BoxAlignment primaryAlignment = UiConstants.primaryAlignment;
            EmptyModifier none = EmptyModifier.INSTANCE;
            ModifierChain aligned = scope.align(none, primaryAlignment);
            SwipeOrientation direction = this.direction;
            // Layer and placement blocks key on direction.ordinal(), so a change of direction
            // rebuilds them.
            boolean layerChanged = composer.changed(direction.ordinal()) | composer.changedInstance(followState);
            Object layerBlock = composer.rememberedValue();
            if (layerChanged || layerBlock == empty) {
                layerBlock = new LayerBlock(direction, followState, (byte) 26);
                composer.updateRememberedValue(layerBlock);
            }
            // Action box modifier: aligned in the scope, transformed by a layer block that reads
            // direction and follow state, sized actionWidth by 38, then placed by an offset block
            // and clipped to the default shape.
            ModifierChain sized = Sizing.height(Sizing.width(Widgets.graphicsLayer(aligned, (Callback) layerBlock), actionWidth), 38.0F);
            boolean placeChanged = composer.changed(dragDistance) | composer.changedInstance(followState)
                    | composer.changed(direction.ordinal());
            Object placeBlock = composer.rememberedValue();
            if (placeChanged || placeBlock == empty) {
                placeBlock = new OffsetBlock(dragDistance, direction, followState, (byte) 1);
                composer.updateRememberedValue(placeBlock);
            }
            ModifierChain clipped = Clipping.clip(Extensions.layout(sized, (Callback) placeBlock), Shapes.DEFAULT);
            ModifierChain blur;
            // A blur layer with radius blurRadius on both axes is added only while dragging.
            if (dragDistance > 0.0F) {
                if (DpValue.compare(blurRadius, 0.0F) > 0) {
                    DpValue.compare(blurRadius, 0.0F);
                }
                blur = Widgets.graphicsLayer(none, new BlurLayer(blurRadius, blurRadius, 0, true));
            } else {
                blur = none;
            }
            ModifierChain actionModifier = clipped.then(blur);
            BoxAlignment boxAlignment = UiConstants.defaultAlignment;
            BoxMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(boxAlignment, false);
            // Long.hashCode folds the 64-bit compound key hash into an int by XOR of its two
            // halves.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            ModifierChain materialized = NodeUtils.materialize(composer, actionModifier);
            // Emits the action box node: a new node when inserting, the existing one otherwise,
            // then sets its measure policy, locals, key hash and modifier. Its children follow,
            // and end(true) below closes it.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = LayoutTreeNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeSetter setLocals = UiConstants.setLocals;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            NodeUpdater.finishKeyHash(composer);
            ModifierSetter setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            // The indicator is emitted when it has any alpha or the drag is past the threshold, so
            // past the threshold it stays in the tree even at alpha 0. Each branch has its own
            // replace group key, which keeps the two layouts apart in the composer.
            if (!(indicatorAlpha > 0.0F) && !pastThreshold) {
                composer.startReplaceGroup(682677963);
                composer.end(false);
            } else {
                composer.startReplaceGroup(682299329);
                ModifierChain indicatorModifier = ComposeUtils.alpha(Sizing.FILL_MAX_SIZE, indicatorAlpha);
                BoxMeasurePolicy indicatorPolicy = BoxLayouts.measurePolicy(boxAlignment, false);
                int indicatorKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap indicatorLocals = composer.currentLocals();
                ModifierChain indicatorMaterialized = NodeUtils.materialize(composer, indicatorModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, indicatorPolicy);
                NodeUpdater.set(setLocals, composer, indicatorLocals);
                ComposeSupport.setKeyHash(indicatorKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, indicatorMaterialized);
                Boolean thresholdReached = pastThreshold;
                Boolean indicatorVisible = (Boolean) indicatorState.getValue();
                Integer indicatorFlags = 6;
                // The indicator content receives whether the threshold is reached, the indicator
                // state's current value and the dismiss callback.
                indicator.invoke(thresholdReached, indicatorVisible, onDismiss, composer, indicatorFlags);
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
            // Content is aligned to primaryAlignment while reversed and to secondaryAlignment
            // otherwise, at contentWidth.
            ModifierChain contentBase = Sizing.width(
                    scope.align(none, reverseDistance > 0.0F ? primaryAlignment : UiConstants.secondaryAlignment), contentWidth);
            boolean reversedContent;
            if (reverseDistance > 0.0F) {
                reversedContent = true;
            } else {
                reversedContent = false;
            }
            float followVelocity = ((Number) followState.velocityState.getValue()).floatValue();
            SwipeAction contentAction = this.contentAction;
            Object contentLayer = composer.rememberedValue();
            // This graphics layer block has no inputs, so it is created once.
            if (contentLayer == empty) {
                contentLayer = new SimpleBlock((byte) 24);
                composer.updateRememberedValue(contentLayer);
            }
            ModifierChain contentLayerModifier = Widgets.graphicsLayer(none, (Callback) contentLayer);
            boolean widthChanged = composer.changed(maxWidthPx);
            float extent = this.extent;
            // The content layout depends on ten values, including the follow velocity, so a change
            // to any of them rebuilds it.
            boolean contentChanged = widthChanged | composer.changed(extent) | composer.changed(reversedContent)
                    | composer.changed(contentAction) | composer.changed(contentWidth) | composer.changed(actionWidth)
                    | composer.changed(indicatorSize) | composer.changed(followVelocity) | composer.changed(inActionZone)
                    | composer.changed(revealAlpha);
            Object contentLayout = composer.rememberedValue();
            if (contentChanged || contentLayout == empty) {
                contentLayout = new ActionContentLayout(maxWidthPx, extent, reversedContent, contentAction, contentWidth,
                        actionWidth, indicatorSize, followVelocity, inActionZone, revealAlpha);
                composer.updateRememberedValue(contentLayout);
            }
            ModifierChain contentModifier = contentBase.then(Extensions.layout(contentLayerModifier, (Callback) contentLayout));
            Object sourceSlot = composer.rememberedValue();
            // The interaction source is the remembered one, or a new one from ComposeSupport when
            // the slot is empty.
            PressSource pressSource = (PressSource) (sourceSlot == empty ? ComposeSupport.newInteractionSource(composer) : sourceSlot);
            // A locked row is not clickable.
            boolean enabled = !Widgets.isSet(locked);
            boolean actionsOpen = this.actionsOpen;
            String clickLabel;
            // The click label comes from a string resource chosen by actionsOpen, and each branch
            // reads it inside its own replace group.
            if (actionsOpen) {
                composer.startReplaceGroup(-951977590);
                clickLabel = ComposeHelpers.stringResource(R.string.record_close_actions, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-951975191);
                clickLabel = ComposeHelpers.stringResource(R.string.record_view_details, composer);
                composer.end(false);
            }
            ObservableState firstState = this.firstState;
            boolean firstChanged = composer.changedInstance(firstState);
            ObservableState secondState = this.secondState;
            boolean secondChanged = firstChanged | composer.changedInstance(secondState);
            ObservableState thirdState = this.thirdState;
            // The click handler is rebuilt when any of the three states is a different instance.
            boolean statesChanged = secondChanged | composer.changedInstance(thirdState);
            Object clickHandler = composer.rememberedValue();
            if (statesChanged || clickHandler == empty) {
                clickHandler = new ClickHandlers(firstState, secondState, thirdState, (byte) 6);
                composer.updateRememberedValue(clickHandler);
            }
            ModifierChain clickable = Extensions.clickable(contentModifier, pressSource, null, enabled, clickLabel, null,
                    (Resolvable) clickHandler, 16);
            boolean openChanged = composer.changed(actionsOpen);
            String label = this.label;
            boolean semanticsChanged = openChanged | composer.changedInstance(label) | composer.changedInstance(secondState);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsChanged || semanticsBlock == empty) {
                semanticsBlock = new SemanticsBlock(actionsOpen, label, locked, secondState, (byte) 1);
                composer.updateRememberedValue(semanticsBlock);
            }
            ModifierChain withSemantics = SemanticsModifiers.semantics(clickable, false, (Callback) semanticsBlock);
            ValueHolder gestureState = this.gestureState;
            boolean gestureChanged = composer.changedInstance(gestureState) | composer.changed(extent);
            Object gestureBlock = composer.rememberedValue();
            if (gestureChanged || gestureBlock == empty) {
                // Pointer input is rebuilt when the gesture state instance or the extent changes.
                gestureBlock = new GestureBlock(extent, gestureState, (byte) 0);
                composer.updateRememberedValue(gestureBlock);
            }
            ModifierChain content = Extensions.pointerInput(withSemantics, (Callback) gestureBlock);
            BoxMeasurePolicy contentPolicy = BoxLayouts.measurePolicy(boxAlignment, false);
            int contentKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap contentLocals = composer.currentLocals();
            ModifierChain contentMaterialized = NodeUtils.materialize(composer, content);
            // Emits the content node the same way as the action box, then fills it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, contentPolicy);
            NodeUpdater.set(setLocals, composer, contentLocals);
            ComposeSupport.setKeyHash(contentKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, contentMaterialized);
            // Following content gets an offset of minus the rounded drag while dragging and 0
            // while reversed; a drag of 120.4 gives -120.
            Widgets.followingContent(maxWidthRounded, reverseDistance > 0.0F ? 0 : -Extensions.roundToInt(dragDistance),
                    this.followingContent, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
