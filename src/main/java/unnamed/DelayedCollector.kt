/*
 * Forwards the scope, cast to LaunchScope, and a PointerPosition wrapping timeoutMillis to the
 * owner's handler.
 */
package unnamed

public class DelayedCollector(private val owner: ScopeOwner, private val timeoutMillis: Long) :
  ScopedSuspendFunction {

  override suspend fun invoke(scope: Any?) {
    owner.handler.invoke(
      scope as LaunchScope,
      PointerPosition(timeoutMillis)
    )
  }
}
