/*
 * Modifier element that creates a fresh ModifierNodeImpl for each node and has nothing to update.
 * Equality is identity and the hash is a fixed constant, which stays consistent with that
 * equality.
 */
package unnamed;

final class NodeElement extends ModifierElement {
   public static final NodeElement INSTANCE = new NodeElement();

   @Override
   public final ModifierNode createNode() {
      return new ModifierNodeImpl();
   }

   @Override
   public final void updateNode(ModifierNode node) {
      // The node holds no state to update.
   }

   @Override
   public final boolean equals(Object o) {
      return o == this;
   }

   @Override
   public final int hashCode() {
      return -1929324230;
   }

   public NodeElement() {}
}
