package unnamed

import com.garvavia.login.emailLogin.EmailLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class ConnectivityCollector(
    val viewModel: EmailLoginViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isConnected = value
        // Login stays disabled while offline, whatever the credentials. Because && short-circuits,
        // credentials are validated only when connected.
        viewModel.screenState.value = viewModel.screenState.value.let {
            it.copy(
                value = it.value.copy(
                    isLoginEnabled = isConnected && viewModel.validateCredentials(
                        email = it.value.userEmail,
                        password = it.value.userPassword
                    ),
                    isInternetAvailable = isConnected,
                    isInternetNotAvailable = !isConnected
                )
            )
        }
    }
}
