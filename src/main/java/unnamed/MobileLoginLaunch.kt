/*
 * Calling this function reference treats its bound receiver as the mobile number view model and
 * starts verifyMobileNumber in a coroutine on that model's scope and dispatcher, returning without
 * waiting.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

class MobileLoginLaunch(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        val viewModel = ((this.receiver as MobileNumberVerificationViewModel))

        // Use the viewModel to launch a coroutine within its scope
        viewModelScope(viewModel).launchWithDefaults(viewModel.dispatcher) {
            verifyMobileNumber(viewModel)
        }
    }
}
