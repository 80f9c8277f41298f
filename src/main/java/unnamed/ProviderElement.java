/*
 * Modifier element that creates a ProviderNode holding its provider and, on update, replaces the
 * node's provider with its own.
 */
package unnamed;

final class ProviderElement extends NodeElement {
  public final DrawStep provider;

  public ProviderElement(DrawStep provider) {
      this.provider = provider;
   }

  @Override
  public Node createNode() {
     ProviderNode node = new ProviderNode();
     node.provider = this.provider;
     return node;
  }

  @Override
  public void updateNode(Node node) {
    ((ProviderNode)node).provider = this.provider;
 }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
       return true;
    } else if (!(other instanceof ProviderElement)) {
       return false;
    } else {
       // Equality uses provider identity and hashCode uses the provider's own hash, so equal
       // elements always hash alike.
       return this.provider == ((ProviderElement)other).provider;
    }
 }

  @Override
  public int hashCode() {
    return this.provider.hashCode();
 }
}
