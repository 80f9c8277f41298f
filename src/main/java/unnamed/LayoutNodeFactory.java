/*
 * Builds a layout node for a hosted view on demand. resolve passes the stored context, factory
 * callback, composition parent, saveable registry, key hash and owner to a new ViewHostAdapter and
 * returns that adapter's layout node.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory implements Resolvable {
    public final Context context;
    public final Callback factory;
    public final CompositionParent parent;
    public final SaveableRegistry registry;
    public final int compositeKeyHash;
    public final View ownerView;

    public LayoutNodeFactory(Context context, Callback factory, CompositionParent parent, SaveableRegistry registry,
            int compositeKeyHash, View ownerView) {
        this.context = context;
        this.factory = factory;
        this.parent = parent;
        this.registry = registry;
        this.compositeKeyHash = compositeKeyHash;
        this.ownerView = ownerView;
    }

    @Override
    public final Object resolve() {
        View ownerView = this.ownerView;
        // ownerView must be an OwnerView; any other view fails this cast with a
        // ClassCastException.
        OwnerView owner = (OwnerView) ownerView;
        Context context = this.context;
        Callback factory = this.factory;
        CompositionParent parent = this.parent;
        SaveableRegistry registry = this.registry;
        int compositeKeyHash = this.compositeKeyHash;
        // Each call builds a new adapter.
        return new ViewHostAdapter(context, factory, parent, registry, compositeKeyHash, owner).getLayoutNode();
    }
}
