/*
 * Runs source on input and hands the result to action, cast to SuspendAction.
 */
package unnamed

public class SuspendingInvoker(private val source: ScopedSuspendFunction) : SuspendContinuable {
  override suspend fun invoke(action: Any?, input: Any?) {
    val intermediate = source(input)
    (action as SuspendAction).accept(intermediate)
  }
}
