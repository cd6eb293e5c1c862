/*
 * Submits a mood to the fragment, using its current summary view model value cast to
 * SummaryViewModel.
 */
package unnamed

internal class LogMoodSuspendLambda(private val viewModel: DetailsFragment) {
    suspend fun invokeSuspend() {
        viewModel.submitMood(viewModel.summaryViewModel.value as SummaryViewModel)
    }
}
