/*
 * Forwards each intrinsic-size query to an IntrinsicsSource held in a state holder, so the object
 * that answers can be swapped by changing the holder's value while callers keep this one instance.
 */
package unnamed;

public final class DelegatingIntrinsics implements IntrinsicsSource {
    public final StateHolder delegate;

    public DelegatingIntrinsics(IntrinsicsSource vd) {
        // Every query reads getValue afresh and casts it, so a held value that is not an
        // IntrinsicsSource fails with ClassCastException at query time.
        this.delegate = ComposeUtils.createStateHolder(vd);
    }

    @Override
    public final int measureIntrinsicHeight(DensityInfo u2) {
        return ((IntrinsicsSource) this.delegate.getValue()).measureIntrinsicHeight(u2);
    }

    @Override
    public final int measureIntrinsicWidth(DensityInfo u2) {
        return ((IntrinsicsSource) this.delegate.getValue()).measureIntrinsicWidth(u2);
    }

    @Override
    public final int measureMaxIntrinsicHeight(DensityInfo u2, LayoutConstraints uu2) {
        return ((IntrinsicsSource) this.delegate.getValue()).measureMaxIntrinsicHeight(u2, uu2);
    }

    @Override
    public final int measureMaxIntrinsicWidth(DensityInfo u2, LayoutConstraints uu2) {
        return ((IntrinsicsSource) this.delegate.getValue()).measureMaxIntrinsicWidth(u2, uu2);
    }
}
