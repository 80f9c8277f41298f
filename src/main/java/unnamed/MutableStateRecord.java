/*
 * Snapshot record holding a policy value and a write count. create stamps a new record with the
 * current snapshot's id, and createWithId uses the given id. Both carry over the policy and leave
 * writeCount at zero. assign copies both fields from another record while holding the shared lock.
 */
package unnamed;

public final class MutableStateRecord extends SnapshotRecord {
    public RecordValue policy;
    public int writeCount;

    public MutableStateRecord(long id, RecordValue policy) {
        super(id);
        this.policy = policy;
    }

    @Override
    public final SnapshotRecord create() {
        return new MutableStateRecord(Snapshots.current().getId(), this.policy);
    }

    @Override
    public final void assign(SnapshotRecord record) {
        // The argument must be non-null and a MutableStateRecord, otherwise the null check or the
        // cast throws.
        record.getClass();
        MutableStateRecord mutableStateRecord = (MutableStateRecord) record;
        synchronized (UiHelpersKt.LockObject) {
            this.policy = mutableStateRecord.policy;
            this.writeCount = mutableStateRecord.writeCount;
        }
    }

    @Override
    public final SnapshotRecord createWithId(long id) {
        return new MutableStateRecord(id, this.policy);
    }
}
