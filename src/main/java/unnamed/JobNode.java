/*
 * Base node for job completion handlers kept in a job's handler queue; subclasses implement
 * onCancelled and may report isCancellable as false. completeJob detaches this node from its job
 * without locks: if the job's state is this node alone, a compare-and-swap sets it to NO_STATE; if
 * the state holds a handler list, the following link is swapped for a CompletionNode marker and
 * waiters are notified. Each retry loop repeats while the CAS fails but the field still holds the
 * expected value, and re-reads the field once it has changed.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobNode extends JobQueueNode implements JobState, np0 {
   /**
    * Must be set before completeJob or toString is called, because getJob throws while it is null.
    */
   public JobController job;

   @Override
   public final void completeJob() {
      JobController job = this.getJob();
      while (true) {
         Object state = job.getState();
         // If the state is neither a node nor a list holder with a non-null list, there is nothing
         // to detach and the method returns.
         if (!(state instanceof JobNode)) {
            if (state instanceof np0 && ((np0) state).getList() != null) {
               while (true) {
                  Object next = this.getNext();
                  // A CompletionNode successor means this node was already removed, and a link
                  // back to itself means it sits in no list.
                  if (next instanceof CompletionNode) {
                     return;
                  }

                  if (next == this) {
                     return;
                  }

                  JobQueueNode nextNode = (JobQueueNode) next;
                  Unsafe unsafe = UnsafeHolder.UNSAFE;
                  long removedOffset = JobQueueNode.nextOffset;
                  // The marker is stored on the next node, so repeated attempts reuse a single
                  // instance.
                  CompletionNode removed = (CompletionNode) unsafe.getObjectVolatile(nextNode, removedOffset);
                  if (removed == null) {
                     removed = new CompletionNode(nextNode);
                     unsafe.putObjectVolatile(nextNode, removedOffset, removed);
                  }

                  Unsafe casUnsafe;
                  long stateOffset;
                  do {
                     casUnsafe = UnsafeHolder.UNSAFE;
                     stateOffset = JobQueueNode.stateOffset;
                     if (casUnsafe.compareAndSwapObject(this, stateOffset, next, removed)) {
                        nextNode.notifyWaiters();
                        return;
                     }
                  } while (casUnsafe.getObjectVolatile(this, stateOffset) == next);
               }
            }
            return;
         }

         if (state != this) {
            break;
         }

         IncompleteMarker emptyState = JobStates.NO_STATE;
         Unsafe unsafe;
         long statusOffset;
         do {
            unsafe = UnsafeHolder.UNSAFE;
            statusOffset = JobController.statusOffset;
            // Succeeds only while the job's state is still this node; if another thread changed
            // it, the outer loop re-reads the state and handles the new one.
            if (unsafe.compareAndSwapObject(job, statusOffset, state, emptyState)) {
               return;
            }
         } while (unsafe.getObjectVolatile(job, statusOffset) == state);
      }
   }

   @Override
   public final boolean isActive() {
      // A lone node counts as an active state that has no handler list.
      return true;
   }

   @Override
   public final ParentHandle getList() {
      return null;
   }

   public final JobController getJob() {
      JobController job = this.job;
      if (job == null) {
         CoreUtils.throwUninitialized("job");
         throw null;
      }

      return job;
   }

   public abstract void onCancelled(Throwable cause);

   public boolean isCancellable() {
      return true;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append('@');
      builder.append(DebugStrings.identityHex(this));
      builder.append("[job@");
      builder.append(DebugStrings.identityHex(this.getJob()));
      builder.append(']');
      return builder.toString();
   }
}
