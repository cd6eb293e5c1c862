package unnamed

class UserDataViewModel(
    private val userDataStorage: PreferencesRepository,
    private val dataSource: AnalyticsReporter,
    logger: Logger2,
) : BaseViewModel<EditMottoState>(logger) {

    private val stateFlow = ChannelFactory.createDropOldestChannel<EditMottoState>()

    /**
     * Evaluated on first read, which the init block below does during construction.
     */
    private val userId by LazyFactory.lazy { FormatHelper.format("") }

    init {
        state =
            StateFactory.createState(value =
                StateValue(EditMottoState(userId, 2.toInt()), NoEffect)
            )
    }
}
