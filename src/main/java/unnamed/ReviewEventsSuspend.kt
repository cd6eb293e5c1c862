/*
 * Collects the view model's events and calls onDismiss for each NavigateBack, suspending until the
 * flow ends or the caller is cancelled.
 */
package unnamed

suspend fun ReviewGoalsExplainerViewModel.reviewEventsSuspend(
    onDismiss: () -> Unit,
) {
    events.collect(DismissCollector<Any?>(onDismiss))
}
