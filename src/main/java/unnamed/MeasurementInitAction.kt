package unnamed

class MeasurementInitAction(val viewModel: MeasurementViewModel) {
    
    suspend fun run(scope: CoroutineScope2) {
        val onboardingDate = viewModel.timeProvider.current()?.appOnboardingDate
        
        // Without an onboarding date, the view state is left untouched.
        if (onboardingDate != null) {
            val state = viewModel.viewState()
            // The whole data object is replaced, so other MeasurementViewState fields take their
            // constructor defaults.
            state.value = viewModel.viewState().value.copy(
                data = MeasurementViewState(
                    latestMeasurementModel = onboardingDate
                )
            )
        }
    }
}
