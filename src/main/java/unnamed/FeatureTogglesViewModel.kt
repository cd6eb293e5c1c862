package unnamed

class FeatureTogglesViewModel(
    val repository: PrescriptionRepository,
    val logger: Logger2,
    val analytics: AnalyticsSink,
    val featureTogglesProvider: FeatureToggleSync
) : BaseViewModel<FeatureTogglesState>(logger) {

    val stateFlow = ChannelFactory.createDropOldestChannel()

    init {
        // The initial state is FeatureTogglesState(0) with an empty history.
        state = MutableStorageObject(
            value = StateValue(
                value = FeatureTogglesState(0),
                history = EmptyValues
            )
        )
    }
}
