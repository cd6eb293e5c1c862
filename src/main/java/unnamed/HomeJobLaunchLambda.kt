/*
 * A function reference bound to a HomeViewModel. It cancels any current fetchJob and stores a new
 * SuspendAction coroutine launched in viewModelScope with launchContext.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class HomeJobLaunchLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val target = this.receiver as HomeViewModel
        // Cancellation is cooperative, so the old job may still be finishing when the new one
        // starts.
        target.fetchJob?.cancel()
        target.fetchJob = target.viewModelScope.launch(target.launchContext, block = SuspendAction(target, null))
    }
}
