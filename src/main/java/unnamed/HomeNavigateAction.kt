/*
 * Bound function reference whose invoke dispatches HomeEvent.Navigate to the receiver
 * HomeViewModel's mutableState and returns Unit. A receiver of another type fails the cast.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeNavigateAction(index: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
  FunctionReferenceImpl(index, receiver, owner, name, signature, flags), () -> Any {
  override fun invoke(): Any {
    (this.receiver as HomeViewModel).mutableState.dispatch(HomeEvent.Navigate)
    return Unit
  }
}
