package unnamed;

import android.text.SegmentFinder;

/**
 * Each boundary query is passed straight to layout. Results must follow SegmentFinder's contract,
 * including DONE when no boundary exists.
 */
public final class BoundarySegmentFinder extends SegmentFinder {
    public final so1 layout;

    public BoundarySegmentFinder(so1 layout) {
        this.layout = layout;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int i) {
        return this.layout.g(i);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int i) {
        return this.layout.o(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int i) {
        return this.layout.q(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int i) {
        return this.layout.e(i);
    }
}
