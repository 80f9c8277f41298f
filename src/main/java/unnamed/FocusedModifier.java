/*
 * Reports focus semantics for an interop view: focusable while the node is attached and the view
 * has focusable content, plus the focused descendant's path when one has focus.
 */
package unnamed;

import android.view.View;

public final class FocusedModifier extends ModifierNode implements SemanticsProvider {
   @Override
   public final void applySemantics(SemanticsConfig config) {
      View view = ComposeSupport.getInteropView(this);
      config.setFocusable(node.isAttached && ComposeSupport.getInteropView(this).hasFocusable());
      View focused = view.findFocus();
      if (focused != null) {
         config.setFocusedItem(FocusUtils.getFocusPath(focused, view));
      }
   }
}
