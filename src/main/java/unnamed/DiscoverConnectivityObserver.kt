/*
 * Suspends while collecting connectivity and starts the view model on each connected report.
 */
package unnamed

class DiscoverConnectivityObserver(private val viewModel: DiscoverViewModel) {
    suspend fun observe() {
        viewModel.connectionManager.connectivity().collect { isConnected ->
            if (isConnected) viewModel.start()
        }
    }
}
