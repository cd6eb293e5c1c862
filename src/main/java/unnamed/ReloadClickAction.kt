/*
 * Bound function reference that dispatches ReloadEvent.Reload to its ReloadableViewModel
 * receiver's mutableState; invoke always returns Unit.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ReloadClickAction(index: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
  FunctionReferenceImpl(index, receiver, owner, name, signature, flags), () -> Any {
  override fun invoke(): Any {
    (this.receiver as ReloadableViewModel).mutableState.dispatch(ReloadEvent.Reload)
    return Unit
  }
}
