/*
 * Dispatches on kind: zero calls perform on the controller's primary object, and any other value
 * calls execute on its secondary object.
 */
package unnamed

public class CoroutineSwitch(
  private val owner: ControllerOwner,
  private val kind:  Byte
) : ScopedSuspendFunction {

  override suspend fun invoke(scope: Any?) {
    when (kind) {
      0.toByte() -> {
        val namespace = owner.controller.primary
        namespace.perform()
      }

      else -> {
        val store = owner.controller.secondary
        store.execute()
      }
    }
  }
}
