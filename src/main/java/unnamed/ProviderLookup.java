/*
 * Resolves scrollable nodes: provide() returns the provider's current value whatever the
 * coordinates, and unwrap() extracts a ScrollableNode from a modifier.
 */
package unnamed;

public final class ProviderLookup implements NodeResolver {
  public ValueProvider provider;

  @Override
  public final Scrollable provide(Coordinates coordinates) {
    ValueProvider p = this.provider;
    p.getClass();
    return (Scrollable) p.get();
  }

  @Override
  public final Scrollable unwrap(Scrollable modifier) {
    ScrollableNode delegate;
    if (modifier instanceof ScrollableNode) {
      delegate = (ScrollableNode) modifier;
    } else {
      delegate = null;
    }

    if (delegate != null) {
      return delegate;
    }
    modifier.getClass();
    // A modifier that is not a ScrollableNode must be a DelegatingNode; its first entry's
    // scrollable node wins, else the node itself is returned.
    DelegatingNode node = (DelegatingNode) modifier;
    NodeEntry entry = node.firstEntry();
    if (entry != null) {
      ScrollableNode found = entry.scrollableNode;
      if (found != null) {
        return found;
      }
    }
    return node;
  }
}
