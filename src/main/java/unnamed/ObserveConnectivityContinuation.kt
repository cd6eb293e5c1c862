/*
 * Feeds each enabled-flow value to a ConnectivityCollector, suspending while the flow keeps
 * emitting.
 */
package unnamed

import com.garvavia.login.emailLogin.EmailLoginViewModel

suspend fun EmailLoginViewModel.observeConnectivity() {
    connectionManager.enabledFlow.collect(ConnectivityCollector(this))
}
