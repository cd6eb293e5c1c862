package unnamed

class RateAppViewModel(
    private val userDataStorage: PreferencesRepository,
    private val humanReadableMagnitudeFormater: ApiEnvironmentResolver,
    private val averageDailyProteinIntakeFormater: TimberLogger,
    private val appRatingLauncher: AppRatingStore,
    private val activityRecoScheduler: DateTimeHelper,
) : BaseViewModel<RateAppState>(averageDailyProteinIntakeFormater) {

    /**
     * Events and effects go through separate channels, each created with the same arguments, 7 and
     * null.
     */
    private val _events = DispatchHelper.createDropOldestChannel(7, null)
    internal val _effects = DispatchHelper.createDropOldestChannel(7, null)

    init {
        // The screen always starts with the RatingFeedback.RateApp prompt.
        state = TimeoutUtils.createState(
            StateValue(
                RateAppState(RatingFeedback.RateApp),
                EmptyValues
            )
        )
    }
}
