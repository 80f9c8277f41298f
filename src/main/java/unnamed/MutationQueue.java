/*
 * Holds at most one current Mutation in an AtomicReference. A new mutation takes its place unless
 * the current one outranks it, and the replaced mutation is told through its b field with an
 * InterruptReason.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
    public final AtomicReference current = new AtomicReference(null);
    public final MutexLock mutex = new MutexLock();

    public final void applyMutation(Mutation mutation) {
        while (true) {
            AtomicReference atomicReference = this.current;
            Mutation mutation2 = (Mutation) atomicReference.get();
            // Throws when the new mutation's a compares below the current one's. Equal values let
            // the newcomer replace it.
            if (mutation2 != null && mutation.a.compareTo(mutation2.a) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            // compareAndSet is retried while the reference still holds the mutation that was read.
            // Once another thread swaps it, the outer loop re-reads it and checks priority again
            // before trying.
            do {
                if (atomicReference.compareAndSet(mutation2, mutation)) {
                    if (mutation2 != null) {
                        mutation2.b.a(new InterruptReason("Mutation interrupted", (byte) 0));
                    }
                    return;
                }
            } while (atomicReference.get() == mutation2);
        }
    }
}
