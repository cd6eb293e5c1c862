/*
 * Suspends while it collects the connection flow, and ConnectionStateCollector applies each value.
 */
package unnamed

private suspend fun SupportAndFeedbackViewModel.observeConnection() {
    repository.connectionFlow().collect(ConnectionStateCollector(this))
}
