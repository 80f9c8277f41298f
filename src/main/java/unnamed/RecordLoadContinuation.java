/*
 * Continuation that, on resume, stores the incoming result, sets the highest bit of label, and
 * calls owner.loadRecords again with two zero arguments and itself.
 */
package unnamed;

public final class RecordLoadContinuation extends FlingBase {
    public int label;
    public final RecordRepository owner;
    public Object result;

    public RecordLoadContinuation(RecordRepository recordRepositoryFromRecords, FlingBase flingContinuation) {
        super(flingContinuation);
        this.owner = recordRepositoryFromRecords;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRecords(0L, 0L, this);
    }
}
