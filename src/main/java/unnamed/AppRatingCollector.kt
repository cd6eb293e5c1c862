/*
 * Collects the view model's events, passing each one to AppRatingEventHandler.
 */
package unnamed

suspend fun collectAppRatingEvents(viewModel: RateAppViewModel, navigator: FeedbackNavigator, onDone: () -> Unit) {
    viewModel.events.collect(AppRatingEventHandler(navigator, viewModel, onDone))
}
