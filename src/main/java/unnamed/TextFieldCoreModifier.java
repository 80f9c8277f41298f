/*
 * Describes a text field's core node through three interaction flags, the layout, text, selection
 * and scroll state objects, the cursor brush, a writeable flag, orientation, a toolbar requester
 * and selection behaviors. create builds a TextFieldCoreNode from these values. update pushes them
 * onto an existing node and forwards text, selection, layout and a combined interaction flag to
 * the node's layout state. It then rewires the toolbar connection, stops the node's pending work
 * when it can no longer update or restarts input when focus or state changed, and invalidates the
 * node if any of its four state objects changed. equals and hashCode cover all twelve fields.
 */
package unnamed;

public final class TextFieldCoreModifier extends ModifierNodeElement {
    public final boolean isFocused;
    public final boolean isDragHovered;
    public final boolean isTouchDragInProgress;
    public final TextLayoutState textLayoutState;
    public final TextFieldState textFieldState;
    public final TextFieldSelectionState textFieldSelectionState;
    public final CursorBrush cursorBrush;
    public final boolean writeable;
    public final ScrollState scrollState;
    public final Orientation orientation;
    public final ToolbarRequester toolbarRequester;
    public final PlatformSelectionBehaviors platformSelectionBehaviors;

    public TextFieldCoreModifier(
        boolean isFocused,
        boolean isDragHovered,
        boolean isTouchDragInProgress,
        TextLayoutState textLayoutState,
        TextFieldState textFieldState,
        TextFieldSelectionState textFieldSelectionState,
        CursorBrush cursorBrush,
        boolean writeable,
        ScrollState scrollState,
        Orientation orientation,
        ToolbarRequester toolbarRequester,
        PlatformSelectionBehaviors platformSelectionBehaviors) {
        this.isFocused = isFocused;
        this.isDragHovered = isDragHovered;
        this.isTouchDragInProgress = isTouchDragInProgress;
        this.textLayoutState = textLayoutState;
        this.textFieldState = textFieldState;
        this.textFieldSelectionState = textFieldSelectionState;
        this.cursorBrush = cursorBrush;
        this.writeable = writeable;
        this.scrollState = scrollState;
        this.orientation = orientation;
        this.toolbarRequester = toolbarRequester;
        this.platformSelectionBehaviors = platformSelectionBehaviors;
    }

    /**
     * Builds a fresh node from the current field values; later value changes reach an existing
     * node through update instead.
     */
    @Override
    public final ModifierNode create() {
        ToolbarRequester toolbarRequester = this.toolbarRequester;
        PlatformSelectionBehaviors platformSelectionBehaviors = this.platformSelectionBehaviors;
        boolean isFocused = this.isFocused;
        boolean isDragHovered = this.isDragHovered;
        boolean isTouchDragInProgress = this.isTouchDragInProgress;
        TextLayoutState textLayoutState = this.textLayoutState;
        TextFieldState textFieldState = this.textFieldState;
        TextFieldSelectionState textFieldSelectionState = this.textFieldSelectionState;
        CursorBrush cursorBrush = this.cursorBrush;
        boolean writeable = this.writeable;
        ScrollState scrollState = this.scrollState;
        Orientation orientation = this.orientation;
        return new TextFieldCoreNode(isFocused, isDragHovered, isTouchDragInProgress, textLayoutState, textFieldState,
                textFieldSelectionState, cursorBrush, writeable, scrollState, orientation, toolbarRequester,
                platformSelectionBehaviors);
    }

    /**
     * Copies the new values onto an existing node and works out what to refresh from the values
     * the node held before.
     */
    @Override
    public final void update(ModifierNode node) {
        TextFieldCoreNode coreNode = (TextFieldCoreNode) node;
        // Captured before any field is overwritten, because the restart and invalidation decisions
        // below compare against these old values.
        boolean couldUpdate = coreNode.canUpdate();
        boolean oldFocus = coreNode.isFocused;
        TextFieldState oldState = coreNode.textFieldState;
        TextLayoutState oldLayout = coreNode.textLayoutState;
        TextFieldSelectionState oldSelection = coreNode.textFieldSelectionState;
        ScrollState oldScroll = coreNode.scrollState;
        coreNode.isFocused = this.isFocused;
        TextFieldSelectionState selection = this.textFieldSelectionState;
        // The new selection state object is itself changed here, so its focus flag follows the
        // modifier's.
        selection.isFocused = this.isFocused;
        coreNode.isDragHovered = this.isDragHovered;
        coreNode.isTouchDragInProgress = this.isTouchDragInProgress;
        coreNode.textLayoutState = this.textLayoutState;
        coreNode.textFieldState = this.textFieldState;
        coreNode.textFieldSelectionState = selection;
        coreNode.cursorBrush = this.cursorBrush;
        coreNode.writeable = this.writeable;
        coreNode.scrollState = this.scrollState;
        coreNode.orientation = this.orientation;
        ToolbarRequester requester = this.toolbarRequester;
        coreNode.toolbarRequester = requester;
        coreNode.platformSelectionBehaviors = this.platformSelectionBehaviors;
        TextFieldLayoutState layoutState = coreNode.layoutState;
        // The layout state sees only one combined flag: true when focused, drag-hovered or
        // touch-dragging.
        boolean interacting = this.isFocused || this.isDragHovered || this.isTouchDragInProgress;
        
        TextFieldState aState = layoutState.textFieldState;
        TextFieldSelectionState aSelection = layoutState.selectionState;
        TextLayoutState aLayout = layoutState.textLayoutState;
        boolean aInteraction = layoutState.hasInteraction;
        
        layoutState.textFieldState = this.textFieldState;
        layoutState.selectionState = selection;
        layoutState.textLayoutState = this.textLayoutState;
        layoutState.hasInteraction = interacting;
        
        // The fields were just written, so this compares new values against saved ones: selection
        // by reference, the others with equalsNullable. Any difference, including an interaction
        // flip such as losing focus, invalidates the layout.
        boolean globalChanged = !LaunchHelper.equalsNullable(layoutState.textFieldState, aState) || 
            layoutState.selectionState != aSelection || 
            !LaunchHelper.equalsNullable(layoutState.textLayoutState, aLayout) || 
            layoutState.hasInteraction != aInteraction;
            
        if (globalChanged) {
            layoutState.invalidateLayout();
        }
        
        // Rewires the toolbar by unlinking the old requester first and then linking the new one
        // both ways. If old and new are the same object, this order keeps it linked, because its
        // link is set again after being cleared.
        ToolbarConnection connection = coreNode.toolbarConnection;
        connection.requester.connection = null;
        connection.requester = requester;
        requester.connection = connection;
        // The requester's state mirrors whether the connection is currently attached.
        requester.state = connection.isAttached ? RequesterState.Attached : RequesterState.Detached;
        
        // When the node cannot update, its pending completion handler runs once and is cleared.
        // The job reference is emptied with getAndSet, so its job is cancelled at most once.
        if (!coreNode.canUpdate()) {
            CompletionHandler completion = coreNode.completion;
            if (completion != null) {
                completion.invoke(null);
            }
            coreNode.completion = null;
            CoroutineJobRef ref = coreNode.jobRef;
            if (ref != null) {
                CoroutineJob oldJob = (CoroutineJob) ref.job.getAndSet(null);
                if (oldJob != null) {
                    oldJob.cancel(null);
                }
            }
        } else if (!oldFocus || !LaunchHelper.equalsNullable(oldState, coreNode.textFieldState) || !couldUpdate) {
            // Input restarts when the node was unfocused before, the text field state changed, or
            // the node could not update before. For example, a node that was already focused,
            // keeps the same state and could update skips the restart.
            coreNode.restartInput();
        }
        
        // Only the four state references decide node invalidation; a change to cursor brush,
        // writeable, orientation or toolbar alone does not trigger it here.
        boolean sameIdentity = LaunchHelper.equalsNullable(oldState, coreNode.textFieldState) && 
            LaunchHelper.equalsNullable(oldLayout, coreNode.textLayoutState) && 
            LaunchHelper.equalsNullable(oldSelection, coreNode.textFieldSelectionState) && 
            LaunchHelper.equalsNullable(oldScroll, coreNode.scrollState);

        if (!sameIdentity) {
            ShaderLists.invalidate(coreNode);
        }
    }

    /**
     * Selection state is compared by reference, as in update's layout check; cursorBrush's equals
     * is called directly, and the other object fields use equalsNullable.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextFieldCoreModifier)) return false;
        TextFieldCoreModifier that = (TextFieldCoreModifier) other;
        if (this.isFocused != that.isFocused) return false;
        if (this.isDragHovered != that.isDragHovered) return false;
        if (this.isTouchDragInProgress != that.isTouchDragInProgress) return false;
        if (!LaunchHelper.equalsNullable(this.textLayoutState, that.textLayoutState)) return false;
        if (!LaunchHelper.equalsNullable(this.textFieldState, that.textFieldState)) return false;
        if (this.textFieldSelectionState != that.textFieldSelectionState) return false;
        if (!this.cursorBrush.equals(that.cursorBrush)) return false;
        if (this.writeable != that.writeable) return false;
        if (!LaunchHelper.equalsNullable(this.scrollState, that.scrollState)) return false;
        if (this.orientation != that.orientation) return false;
        if (!LaunchHelper.equalsNullable(this.toolbarRequester, that.toolbarRequester)) return false;
        return LaunchHelper.equalsNullable(this.platformSelectionBehaviors, that.platformSelectionBehaviors);
    }

    /**
     * Folds each field in declaration order with factor 31. Only platformSelectionBehaviors is
     * treated as possibly null; the other object fields are dereferenced directly.
     */
    @Override
    public final int hashCode() {
        int result = HashUtils.mixFlag(HashUtils.mixFlag(Boolean.hashCode(this.isFocused) * 31, 31, this.isDragHovered), 31, this.isTouchDragInProgress);
        result = (this.textLayoutState.hashCode() + result) * 31;
        result = (this.textFieldState.hashCode() + result) * 31;
        result = (this.textFieldSelectionState.hashCode() + result) * 31;
        result = HashUtils.mixFlag(HashUtils.mixValue(this.cursorBrush.value, result, 31), 31, this.writeable);
        result = (this.scrollState.hashCode() + result) * 31;
        result = (this.orientation.hashCode() + result) * 31;
        result = (this.toolbarRequester.hashCode() + result) * 31;
        PlatformSelectionBehaviors behaviors = this.platformSelectionBehaviors;
        return result + (behaviors != null ? behaviors.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TextFieldCoreModifier(isFocused=" + this.isFocused + ", isDragHovered=" + this.isDragHovered + ", isTouchDragInProgress=" + this.isTouchDragInProgress + ", textLayoutState=" + this.textLayoutState + ", textFieldState=" + this.textFieldState + ", textFieldSelectionState=" + this.textFieldSelectionState + ", cursorBrush=" + this.cursorBrush + ", writeable=" + this.writeable + ", scrollState=" + this.scrollState + ", orientation=" + this.orientation + ", toolbarRequester=" + this.toolbarRequester + ", platformSelectionBehaviors=" + this.platformSelectionBehaviors + ")";
    }
}
