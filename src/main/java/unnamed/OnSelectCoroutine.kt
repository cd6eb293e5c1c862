/*
 * Offers one event for the chosen option to the view model's channel: prescription selection when
 * the feature flag is on, otherwise a plain confirmation.
 */
package unnamed

class OnSelectCoroutine(
    private val viewModel: DiGASelectionViewModel,
    private val selection: DiGAOption,
) {
    suspend fun run() {
        viewModel.channel.trySend(
            when (viewModel.featureToggles.isEnabled(FeatureFlag.OnboardingPrescriptionSelection)) {
                true -> DiGASelectionEvent.OpenPrescriptionSelection(selection.id)
                else -> DiGASelectionEvent.SelectionConfirmed(selection.id)
            }
        )
    }
}
