/*
 * Runs one of many small deferred actions against a single target object, cast to the type that
 * the chosen case expects. A type byte picks the case. Each case reads or updates its target and
 * returns a result, or UnitValue.INSTANCE when there is none. The cases produce or wrap values,
 * invalidate layout, draw and semantics, dispatch observer and position callbacks, mark
 * subcompositions for recomposition, and build platform objects such as an input connection.
 */
package unnamed;

import android.app.RemoteAction;
import android.os.Bundle;
import android.os.Trace;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ActionDispatcher implements Resolvable {
    /**
     * Selects the case in resolve; each value from 0 to 22 has its own case, and any other value
     * falls to the last one, which casts the target to TickNode.
     */
    public final byte type;
    /**
     * Cast in resolve to the type the chosen case expects, so a target paired with the wrong type
     * fails with a ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object resolve() {
        try {
            byte type = this.type;
            boolean matches = true;
            AnchorPair pair = null;
            Float fraction = null;
            // Stays null in cases that have nothing to return, so those cases return null.
            Object result = null;
            switch (type) {
                case 0:
                    return ((DeferredSource) this.target).produce();
                case 1:
                    {
                        SnapshotSource source = (SnapshotSource) this.target;
                        return new SnapshotView(source);
                    }
                case 2:
                    return NodeState.compute((NodeState) this.target);
                case 3:
                    {
                        PositionDispatcher dispatcher = (PositionDispatcher) this.target;
                        // The pending request is cleared before dispatch runs, and the trace
                        // section is closed in finally so it ends even when dispatch throws.
                        dispatcher.pendingRequest = null;
                        Trace.beginSection("OnPositionedDispatch");
                        try {
                            dispatcher.dispatch();
                        } finally {
                            Trace.endSection();
                        }
                        return UnitValue.INSTANCE;
                    }
                case 4:
                    {
                        LazyValueHolder holder = (LazyValueHolder) this.target;
                        ValueTransformer transformer = holder.transformer;
                        Object value = holder.value;
                        // A null value goes to Preconditions.fail; if that returns, the case
                        // returns null instead of applying the transformer.
                        if (value != null) {
                            result = transformer.apply(holder, value);
                        } else {
                            Preconditions.fail("Value should be initialized");
                        }
                        return result;
                    }
                case 5:
                    {
                        BundleSaver saver = ((StateSaverHolder) this.target).saver;
                        if (saver != null) {
                            // Saves into a fresh empty bundle and returns it only if the saver
                            // wrote something; a null saver or an empty bundle gives null.
                            Bundle bundle = Extensions.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
                            saver.saveTo(bundle);
                            if (!bundle.isEmpty()) {
                                result = bundle;
                            }
                        }
                        return result;
                    }
                case 6:
                    {
                        ObservableOwner owner = (SavedStateComponent) this.target;
                        // Registers a LifecycleCallback built around the owner with the owner's
                        // own observer list.
                        owner.observers().add(new LifecycleCallback(owner, (byte) 0));
                        return UnitValue.INSTANCE;
                    }
                case 7:
                    {
                        AnchorNode node = (AnchorNode) this.target;
                        AnchorSource source = (AnchorSource) NodeSupport.currentValueOf(node, Locals.ANCHOR);
                        // Both fields are rewritten on each call: anchor gets the current local
                        // value, and anchorPair gets a new pair of its first and second parts, or
                        // null when no anchor is provided.
                        node.anchor = source;
                        if (source != null) {
                            pair = new AnchorPair(source.first, source.second);
                            result = pair;
                        }
                        node.anchorPair = pair;
                        return UnitValue.INSTANCE;
                    }
                case 8:
                    {
                        ModifierNodeBase node = (BoundsNode) this.target;
                        // When attached, returns a rectangle at the packed origin 0L with the
                        // coordinator's size; a detached node gives null.
                        return node.attached
                                ? RectFactory.of(0L, NodeUtils.toSize(NodeLookup.requireCoordinator(node).size)) : result;
                    }
                case 9:
                    return (ViewParent) this.target;
                case 10:
                    {
                        PointerTracker tracker = (PointerTracker) this.target;
                        // The position is mapped only when it is neither the unspecified marker
                        // nor invalid by PackedOffset.isInvalid; otherwise null is returned.
                        ReadableState position = tracker.position;
                        // 9205357640488583168L marks an unspecified packed offset
                        return ((PackedOffset) position.getValue()).packed != 9205357640488583168L
                                && !PackedOffset.isInvalid(((PackedOffset) position.getValue()).packed)
                                ? tracker.mapper.map(((PackedOffset) position.getValue()).packed) : result;
                    }
                case 11:
                    {
                        Collection values = ((PendingWorkHolder) this.target).registry.current().entries.values();
                        // An empty registry returns UnitValue; if any value is present,
                        // Preconditions.unexpected is called and, should it return, the case
                        // returns null.
                        if (!((BaseCollection) values).isEmpty()) {
                            Iterator iterator = ((MapValues) values).iterator();
                            if (iterator.hasNext()) {
                                iterator.next();
                                Preconditions.unexpected();
                                return result;
                            }
                        }
                        result = UnitValue.INSTANCE;
                        return result;
                    }
                case 12:
                    NodeSupport.invalidateSemantics((DrawNode) this.target);
                    return UnitValue.INSTANCE;
                case 13:
                    {
                        ObserverRegistry registry = (ObserverRegistry) this.target;
                        // Repeats the whole pass for as long as the registry still reports pending
                        // changes after it.
                        do {
                            // Under the lock, a pass runs only if none is already running; the
                            // dispatching flag is reset in finally so a throwing callback cannot
                            // leave it set. Callbacks run while the lock is held.
                            synchronized (registry.lock) {
                                if (!registry.dispatching) {
                                    registry.dispatching = true;
                                    try {
                                        ObjectList observers = registry.observers;
                                        Object[] items = observers.items;
                                        int size = observers.size;
                                        for (int index = 0; index < size; index++) {
                                            ObserverEntry entry = (ObserverEntry) items[index];
                                            ObjectSet changedSet = entry.changedSet;
                                            Callback callback = entry.callback;
                                            Object[] elements = changedSet.elements;
                                            long[] metadata = changedSet.metadata;
                                            // Metadata holds one byte per slot, eight per long;
                                            // lastGroup is the index of the last word scanned, and
                                            // a metadata array shorter than two words skips the
                                            // scan.
                                            int lastGroup = metadata.length - 2;
                                            if (lastGroup >= 0) {
                                                int group = 0;
                                                // Visits every occupied slot of the open-addressed set
                                                while (true) {
                                                    long word = metadata[group];
                                                    // Skips a word when the mask test shows that none of
                                                    // its eight bytes marks an occupied slot.
                                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                        // Gives 8 for every group before lastGroup and 7 for
                                                        // lastGroup itself, since ~(group - lastGroup) is
                                                        // negative only when the two are equal; with
                                                        // lastGroup 1, group 0 scans 8 slots and group 1
                                                        // scans 7.
                                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                                        for (int slot = 0; slot < slots; slot++) {
                                                            // A byte below 128 marks an occupied slot; its
                                                            // element sits at group * 8 + slot, so group 2, slot
                                                            // 3 reads elements[19].
                                                            if ((word & 0xffL) < 128L) {
                                                                callback.invoke(elements[(group << 3) + slot]);
                                                            }
                                                            word >>= 8;
                                                        }
                                                        if (slots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (group == lastGroup) {
                                                        break;
                                                    }
                                                    group++;
                                                }
                                            }
                                            // Each entry's set is emptied after its callbacks run,
                                            // so a later pass does not deliver these elements
                                            // again unless they are added anew.
                                            changedSet.clear();
                                        }
                                    } finally {
                                        registry.dispatching = false;
                                    }
                                }
                            }
                        } while (registry.hasPendingChanges());
                        return UnitValue.INSTANCE;
                    }
                case 14:
                    {
                        SubcomposeState state = ((SubcompositionHolder) this.target).getState();
                        LayoutTreeNode root = state.root;
                        int childCount = ((ObjectList) ((ChildList) root.getChildren()).backing).size;
                        // Work happens only when the root's child count differs from the count
                        // recorded in the state; that recorded count is not updated here.
                        if (state.knownChildCount != childCount) {
                            ObjectMap nodeStates = state.nodeStates;
                            Object[] values = nodeStates.values;
                            long[] metadata = nodeStates.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                // Visits every occupied slot of the open-addressed map
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            // Same slot scan as the observer case; each occupied
                                            // slot's node entry is flagged for forced
                                            // recomposition.
                                            if ((word & 0xffL) < 128L) {
                                                ((NodeEntry) values[(group << 3) + slot]).forceRecompose = true;
                                            }
                                            word >>= 8;
                                        }
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // A root under a lookahead root gets a lookahead remeasure and any
                            // other root a regular one; neither is requested when one is already
                            // pending.
                            if (root.lookaheadRoot != null) {
                                if (!root.layoutDelegate.lookaheadMeasurePending) {
                                    LayoutTreeNode.requestLookaheadRemeasure(root, false, 7);
                                }
                            } else if (!root.getMeasurePending()) {
                                LayoutTreeNode.requestRemeasure(root, false, 7);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 15:
                    {
                        TextLayoutNode node = (TextLayoutNode) this.target;
                        // Drops the cached layout, invalidates measurement, draw and semantics,
                        // then returns TRUE; case 20 does the same for a StyledTextNode.
                        node.cachedLayout = null;
                        ComposeHelpers.invalidateMeasurement(node);
                        ComposeRuntime.invalidateDraw(node);
                        NodeSupport.invalidateSemantics(node);
                        return Boolean.TRUE;
                    }
                case 16:
                    IntentHelper.send(((RemoteAction) this.target).getActionIntent());
                    return UnitValue.INSTANCE;
                case 17:
                    {
                        ModifierNodeBase node = (CoordinatesNode) this.target;
                        // A detached node gives NodeDefaults.NONE instead of coordinates.
                        return node.attached ? ComposeHelpers.currentCoordinates(node) : NodeDefaults.NONE;
                    }
                case 18:
                    {
                        PlacementNode node = (PlacementNode) this.target;
                        // The offset is computed from the node's start, end and alignment together
                        // with the packed size read from its size state.
                        long placement = NodeUpdater.computeOffset(node.start, node.end, node.alignment,
                                ((PackedSize) node.sizeState.getValue()).packed);
                        return new OffsetHolder(placement);
                    }
                case 19:
                    {
                        InputHost host = (InputHost) this.target;
                        // Passing false to BaseInputConnection makes a connection that is not a
                        // full editor for the host view.
                        return new BaseInputConnection(host.view, false);
                    }
                case 20:
                    {
                        StyledTextNode node = (StyledTextNode) this.target;
                        node.cachedLayout = null;
                        ComposeHelpers.invalidateMeasurement(node);
                        ComposeRuntime.invalidateDraw(node);
                        NodeSupport.invalidateSemantics(node);
                        return Boolean.TRUE;
                    }
                case 21:
                    {
                        ToggleNode node = (ToggleNode) this.target;
                        // Requests the opposite of the current checked value; the node's own
                        // checked field is not changed here.
                        node.onToggle.invoke(!node.checked);
                        return UnitValue.INSTANCE;
                    }
                case 22:
                    {
                        ProgressSource source = (ProgressSource) this.target;
                        if (source != null) {
                            fraction = source.currentFraction();
                            result = fraction;
                        }
                        // True only when a source exists and reports exactly 1.0; a null source or
                        // a null fraction gives false, and so does 0.999.
                        return result == null || fraction.floatValue() != 1.0F ? false : matches;
                    }
                default:
                    {
                        TickNode node = (TickNode) this.target;
                        UnitValue unit = UnitValue.INSTANCE;
                        // Writing UnitValue into tickState is the whole effect; the same value is
                        // returned.
                        node.tickState.setValue(unit);
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as is, so callers see the original exception, not a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
