/*
 * Holds the rate-app screen state, which starts at RatingFeedback.RateApp with EmptyValues, and
 * two drop-oldest channels for events and effects. The third constructor argument is passed to
 * BaseViewModel.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class RateAppViewModel(
    private val userDataStorage: PreferencesRepository,
    private val humanReadableMagnitudeFormater: ApiEnvironmentResolver,
    private val averageDailyProteinIntakeFormater: TimberLogger,
    private val appRatingLauncher: AppRatingStore,
    private val activityRecoScheduler: DateTimeHelper,
) : BaseViewModel<RateAppState>(averageDailyProteinIntakeFormater) {

    private val _events = ChannelFactory.createDropOldestChannel()
    internal val _effects = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(
            StateValue(
                RateAppState(RatingFeedback.RateApp),
                EmptyValues
            )
        )
    }
}
