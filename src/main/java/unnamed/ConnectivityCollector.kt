/*
 * Turns each connectivity value from a flow into an updated copy of the email-login view model's
 * state.
 */
package unnamed

import com.garvavia.login.emailLogin.EmailLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class ConnectivityCollector(
    val viewModel: EmailLoginViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isConnected = value
        viewModel.state.value = viewModel.state.value.let {
            it.copy(
                data = it.data.copy(
                    isLoginEnabled = isConnected && viewModel.validateCredentials(
                        email = it.data.email,
                        password = it.data.password
                    ),
                    isInternetAvailable = isConnected,
                    isInternetNotAvailable = !isConnected
                )
            )
        }
    }
}
