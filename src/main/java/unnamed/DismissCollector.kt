package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that turns each NavigateBack review explainer event into one call to onDismiss.
 */
class DismissCollector<T>(
    private val onDismiss: () -> Unit
) : FlowCollector<ReviewExplainerEvent> {
    override suspend fun emit(value: ReviewExplainerEvent) {
        when (value) {
            ReviewExplainerEvent.NavigateBack -> {
                onDismiss()
            }
        }
    }
}
