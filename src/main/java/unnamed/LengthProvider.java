/*
 * Supplies a long length read from a MeasureNode, with the source chosen by kind. Kind 0 prefers
 * the node's own Measure and falls back through two lookups made with DispatcherHolder.t. Kind 1
 * returns field g, and any other kind field f, of the LayoutInfo found under LayoutKeys.a.
 */
package unnamed;

public final class LengthProvider implements LengthSupplier {
    public final byte kind;
    public final MeasureNode state;

    public LengthProvider(MeasureNode node, byte kind) {
        this.kind = kind;
        this.state = node;
    }

    @Override
    public final long getLength() {
        byte kind = this.kind;
        MeasureNode node = this.state;

        switch (kind) {
            case 0:
                long length = ((Measure) node.w.b).b;
                // 16 marks an unset value; fall back to the provided ones
                if (length == 16) {
                    // The first fallback is a LayoutMeasure found under LengthKeys.b. If it is
                    // absent or also holds 16, the a field of the RectUtils under keys.a is
                    // returned as is.
                    LayoutMeasure layoutMeasure = (LayoutMeasure) DispatcherHolder.t(node, LengthKeys.b);
                    length = (layoutMeasure == null || layoutMeasure.value == 16) ? ((RectUtils) DispatcherHolder.t(node, keys.a)).a : layoutMeasure.value;
                }
                return length;
            case 1:
                DispatcherHolder.t(node, LengthKeys.b);
                return ((LayoutInfo) DispatcherHolder.t(node, LayoutKeys.a)).a.g;
            default:
                DispatcherHolder.t(node, LengthKeys.b);
                return ((LayoutInfo) DispatcherHolder.t(node, LayoutKeys.a)).a.f;
        }
    }
}
