/*
 * Handles activation of the item at an index in either a main menu panel or a submenu panel.
 * Missing or disabled items are ignored. On the main panel with closeOnActivate set, index 0
 * toggles the submenu state. On the submenu panel, an item with sub-items dismisses both panels
 * and expands the submenu at that index. Every other enabled item goes to onItemSelected. The call
 * returns za2.a on every path.
 */
package unnamed;

public final class MenuActivateLambda extends am0 implements ql0 {
    public final CouiMenuPanel menuPanel;
    public final boolean closeOnActivate;
    public final SubMenuState subMenuState;
    public final CouiMenuPanel subMenuPanel;
    public final ml0 onItemSelected;

    public MenuActivateLambda(final CouiMenuPanel menuPanel, final boolean closeOnActivate, final SubMenuState subMenuState, final CouiMenuPanel subMenuPanel, final ml0 onItemSelected) {
        super(2, CouiMenuKt.class, "activate", "CouiMenuWithSubMenu__jGduUU$activate(Lcom/itos/coui/menu/CouiMenuPanel;ZLcom/itos/coui/menu/SubMenuState;Lcom/itos/coui/menu/CouiMenuPanel;Lkotlin/jvm/functions/Function1;Lcom/itos/coui/menu/CouiMenuPanel;I)V", 0);
        this.menuPanel = menuPanel;
        this.closeOnActivate = closeOnActivate;
        this.subMenuState = subMenuState;
        this.subMenuPanel = subMenuPanel;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public final Object g(final Object panelArg, final Object indexArg) {
        final int index = ((Number) indexArg).intValue();
        CouiMenuPanel panel = (CouiMenuPanel) panelArg;
        panel.getClass();
        // ll.E0 looks up the index in panel.items; a null result ends the call with nothing done.
        MenuItem item = (MenuItem) ll.E0(index, panel.items);
        if (item != null) {
            if (!item.enabled) {
                item = null;
            }
            if (item != null) {
                final CouiMenuPanel mainPanel = this.menuPanel;
                final SubMenuState state = this.subMenuState;
                if (panel == mainPanel && this.closeOnActivate && index == 0) {
                    // The first item of the main panel toggles the open submenu
                    final Integer anchor = state.anchorIndex();
                    // Without an anchor index the tap has no effect.
                    if (anchor != null) {
                        final int anchorIndex = anchor.intValue();
                        if (state.isExpanded()) {
                            state.collapse();
                        } else {
                            state.expand(anchorIndex);
                        }
                    }
                } else {
                    final CouiMenuPanel subPanel = this.subMenuPanel;
                    if (panel != subPanel || item.subItems.isEmpty()) {
                        this.onItemSelected.j(item);
                    } else {
                        mainPanel.state.dismiss();
                        final PanelState panelState = subPanel.state;
                        // The offset is read from the submenu panel's layout value before that
                        // panel is dismissed. When the panel has no anchor, the offset falls back
                        // to 0.
                        state.anchorOffset = panelState.anchorState.getValue() != null ? ((ViewUpdater) panelState.layoutState.getValue()).currentValue() : 0.0f;
                        panelState.dismiss();
                        state.expand(index);
                    }
                }
            }
        }
        return za2.a;
    }
}
