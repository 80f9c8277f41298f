/*
 * Lets a DrawStep act as a FlowSink by passing every emitted value straight to the delegate.
 */
package unnamed;

public final class FlowEmitterAdapter extends AbstractFlowSink implements FlowSink {
    public final DrawStep delegate;

    public FlowEmitterAdapter(DrawStep delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void emit(FlowValue value) {
        this.delegate.invoke(value);
    }
}
