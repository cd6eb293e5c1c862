/*
 * Runs one of three view-model actions as a no-argument function, chosen by kind, with receiver
 * cast to the matching view model type. A receiver of the wrong type makes the cast throw.
 */
package unnamed

// Each kind stands for a bound reference to an action of a different view model.
class ViewModelActionRunner(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val userViewModel = receiver as UserDataViewModel
                userViewModel.stateFlow.offerValue(UserDataEvent.NavigateBack(null))
            }
            // Closes the unsaved-changes dialog by copying the nested state with
            // isUnsavedChangesDialogShown set to false. Then, only if a measurement was saved, it
            // reports that measurement's deletion with its id and local date and schedules the
            // Delete Measurement work.
            1 -> {
                val viewModel = receiver as WeightEntryViewModel
                val outerState = viewModel.stateFlow
                outerState.value = viewModel.stateFlow.value.copy(
                    value = viewModel.stateFlow.value.value.copy(isUnsavedChangesDialogShown = false)
                )

                val entity = viewModel.savedMeasurement
                if (entity != null) {
                    val date = viewModel.clock.toLocalDate(entity.measurementDate)
                    viewModel.saveEventChannel.offerValue(WeightEntryEvent.MeasurementDeleted(entity.id, date))
                    SyncScheduler.schedule(
                        viewModel.preferencesStorage,
                        "Delete Measurement",
                        WeightEntryViewModel.DELETE_WORK_ID,
                        0L,
                        ""
                    )
                }
            }
            else -> {
                val viewModel = receiver as ReviewGoalViewModel
                val outerState = viewModel.stateFlow
                outerState.value = viewModel.stateFlow.value.copy(
                    value = viewModel.stateFlow.value.value.copy(enableDeleteButton = false)
                )
            }
        }
    }
}
