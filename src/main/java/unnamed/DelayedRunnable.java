/*
 * Wraps a Runnable as a DelayedTask for the given time, whose run delegates to that Runnable.
 */
package unnamed;

/**
 * A {@link DelayedTask} that runs the given {@link Runnable}.
 */
public final class DelayedRunnable extends DelayedTask {
   public final Runnable action;

   public DelayedRunnable(long time, Runnable action) {
      super(time);
      this.action = action;
   }

   @Override
   public final void run() {
      this.action.run();
   }

   @Override
   public final String toString() {
      // Appends the action's own string to the DelayedTask description.
      StringBuilder builder = new StringBuilder(super.toString());
      builder.append(this.action);
      return builder.toString();
   }
}
