/*
 * Modifier node that registers itself as the registry's one text input node on attach and
 * unregisters on detach. It keeps the latest text layout result in observable state, which starts
 * as null.
 */
package unnamed;

public final class TextInputModifierNode extends NodeBase implements TextLayoutObserver, AttachableNode, InputNode {
    public final StateHolder layoutResult;
    public InputNodeRegistry manager;
    public ViewBinding state;
    public ConfigHolder textLayoutState;

    public TextInputModifierNode(InputNodeRegistry manager, ViewBinding viewBinding, ConfigHolder configHolder) {
        this.manager = manager;
        this.state = viewBinding;
        this.textLayoutState = configHolder;
        this.layoutResult = ComposeUtils.createStateHolder(null);
    }

    @Override
    public final void onAttach() {
        InputNodeRegistry registry = this.manager;
        // Only one such node may be registered at a time, and an occupied slot is reported through
        // Assertions.illegalState before this node takes it.
        if (registry.textInputModifierNode != null) {
            Assertions.illegalState("Expected textInputModifierNode to be null");
        }
        registry.textInputModifierNode = this;
    }

    @Override
    public final void onDetach() {
        this.manager.unregister(this);
    }

    @Override
    public final void onTextLayout(LayoutResult result) {
        // Each layout pass replaces the stored result, so readers of the state see the latest
        // layout.
        this.layoutResult.setValue(result);
    }
}
