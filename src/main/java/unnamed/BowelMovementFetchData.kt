/*
 * Loads bowel-movement measurements through the view model's load helper. On success it stores the
 * list as bowelMovementDaily in the view model state, and this class changes state only in that
 * case.
 */
package unnamed

class BowelMovementFetchData(private val viewModel: BowelMovementGraphViewModel) {
    suspend operator fun invoke() {
        handleBowelSeriesData().onSuccess { bowelMovementList ->
            viewModel.updateState { measurementData ->
                measurementData.copy(
                    bowelMovementDaily = bowelMovementList
                )
            }
        }
    }

    /**
     * fetchData keeps only BowelMovement entries of the BOWEL_MOVEMENT series, and onData hands
     * them to fetchDailyMeasurements.
     */
    private suspend fun handleBowelSeriesData(): Result<List<BowelMovement>> {
        return viewModel.load(
            onData = { movements ->
                viewModel.fetchDailyMeasurements(movements)
            },
            fetchData = {
                viewModel
                    .measurementRepository
                    .getMeasurements(SeriesType.BOWEL_MOVEMENT)
                    .filterIsInstance<BowelMovement>()
            }
        )
    }
}
