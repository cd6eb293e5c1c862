/*
 * Collects soft-update events. On NavigateToPlayStoreUpdate it asks the updater held in the state
 * for update info, and on success it hands that info to UpdateInfoCallback.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
class SoftUpdateCollector<T>(
    val viewModel: RecommendedUpdateViewModel,
    val onResult: ResultLauncher<LaunchRequest, LaunchResult>,
    val activityResultLauncher: StateValue<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other event throws; a value that is not a SoftUpdateEvent fails the cast first.
        if ((value as SoftUpdateEvent) != SoftUpdateEvent.NavigateToPlayStoreUpdate) {
            throw NoWhenBranchMatchedException()
        }

        val viewModelScope = (viewModel::noUpdateAvailable)
        val updater = activityResultLauncher.getValue() as UpdateRequester

        updater
            .requestUpdateInfo()
            .addSuccessListener(
                SuccessListener(UpdateInfoCallback(updater, onResult, viewModelScope, 1))
            )
    }
}
