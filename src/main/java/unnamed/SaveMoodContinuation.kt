/*
 * Saves through MeasurementEditViewModel.runSafely. The inner step updates the measurement when
 * existingMeasurement returns one, and otherwise adds a new one.
 */
package unnamed

/**
 * Save action of [MeasurementEditViewModel], run through [executeSafely].
 */
class SaveMoodContinuation(
    private val viewModel: MeasurementEditViewModel,
) {
    suspend operator fun invoke() {
        val superContinuation = SaveMoodInnerContinuation(viewModel)

        viewModel.runSafely(superContinuation::invoke)
    }

    private class SaveMoodInnerContinuation(
        private val viewModel: MeasurementEditViewModel,
    ) {
        suspend operator fun invoke() {
            viewModel.existingMeasurement()?.also {
                viewModel.updateMeasurement(it)
            } ?: viewModel.addMeasurement()
        }
    }
}
