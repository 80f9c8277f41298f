/*
 * Holds the Throwable that caused a failure as an immutable result value.
 */
package unnamed;

public final class FailureResult {
   public final Throwable cause;

   public FailureResult(Throwable cause) {
      this.cause = cause;
   }
}
