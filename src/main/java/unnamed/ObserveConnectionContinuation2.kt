/*
 * Collects connectivity changes into a ConnectionObserver, suspending while the flow keeps
 * emitting.
 */
package unnamed

class ObserveConnectionContinuation2(private val viewModel: LogStepsViewModel) {

    suspend operator fun invoke() {
        viewModel.connectionManager
            .observe()
            .collect(ConnectionObserver(viewModel))
    }
}
