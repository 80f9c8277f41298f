/*
 * Walks the ba2 array d two entries at a time and wraps each adjacent pair, together with
 * transform, in a c51.
 */
package unnamed;

public final class PairIterator extends ba2 {
    public final xf1 transform;

    public PairIterator(xf1 transform) {
        this.transform = transform;
    }

    @Override
    public final Object next() {
        int index = this.f;
        // f advances by 2 before the reads, so entries[index] and entries[index + 1] form one pair
        // on each call.
        this.f = index + 2;
        Object[] entries = this.d;
        Object first = entries[index];
        Object second = entries[index + 1];
        xf1 transform = this.transform;
        return new c51(transform, first, second);
    }
}
