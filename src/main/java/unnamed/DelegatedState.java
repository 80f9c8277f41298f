/*
 * Connects a source transition to an animation target. Each read of the value first pushes the
 * source's current segment into the sink, then returns the sink's current value. The sink seeks
 * while the source is seeking and animates otherwise. Both selectors can be replaced after
 * construction.
 */
package unnamed;

public final class DelegatedState implements StateHolder {

    public final SourceTransition source;
    public final AnimationTarget sink;
    public DrawStep valueSelector;
    public DrawStep keySelector;

    public DelegatedState(SourceTransition source, AnimationTarget sink, DrawStep valueSelector, DrawStep keySelector) {
        this.source = source;
        this.sink = sink;
        this.valueSelector = valueSelector;
        this.keySelector = keySelector;
    }

    /**
     * The segment's target goes through keySelector, and the spec comes from valueSelector applied
     * to the whole segment. When seeking, the initial state is mapped too, and velocity and
     * callback are ignored.
     */
    public final void update(Segment segment, Object initialVelocity, AnimationCallback callback) {
        Object targetKey = this.keySelector.apply(segment.targetState());
        boolean isSeeking = this.source.state.isSeeking();
        AnimationTarget target = this.sink;
        if (isSeeking) {
            target.seekTo(this.keySelector.apply(segment.initialState()), targetKey, (AnimationSpec) this.valueSelector.apply(segment));
        } else {
            target.animateTo(targetKey, (AnimationSpec) this.valueSelector.apply(segment), initialVelocity, callback);
        }
    }

    @Override // unnamed.StateHolder
    public final Object getValue() {
        // Update runs before the read so the returned value reflects the current segment; reads
        // never pass a velocity or a callback.
        update(this.source.state.currentSegment(), null, null);
        return this.sink.valueState.getValue();
    }
}
