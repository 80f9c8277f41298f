/*
 * Adapts Android's SegmentFinder to the so1 layout. Each of the four boundary queries passes the
 * offset to a matching so1 method and returns that result unchanged.
 */
package unnamed;

import android.text.SegmentFinder;

public final class BoundarySegmentFinder extends SegmentFinder {
    /**
     * The only source of boundaries, since the finder keeps no state of its own.
     */
    public final so1 layout;

    public BoundarySegmentFinder(so1 layout) {
        this.layout = layout;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int offset) {
        return this.layout.g(offset);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int offset) {
        return this.layout.o(offset);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int offset) {
        return this.layout.q(offset);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int offset) {
        return this.layout.e(offset);
    }
}
