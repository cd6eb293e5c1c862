package unnamed

/**
 * Coroutine body launched when the plausibility error popup of a [MeasurementViewModel] is closed.
 */
suspend fun OnPlausibilityErrorPopupClosed(viewModel: MeasurementViewModel) {
    // Closing the popup only schedules the delayed status display.
    viewModel.showStatusDelayed()
}
