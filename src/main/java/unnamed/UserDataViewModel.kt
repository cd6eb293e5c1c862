package unnamed

class UserDataViewModel(
    private val userDataStorage: PreferencesRepository,
    private val dataSource: AnalyticsReporter,
    logger: Logger2,
) : BaseViewModel<EditMottoState>(logger) {

    val stateFlow = ChannelFactory.createDropOldestChannel<MottoEditEvent>()

    /**
     * Evaluated on first read, which the init block below does during construction.
     */
    private val userId by lazy { userDataStorage.getMotto() }

    init {
        state =
            StateFactory.createState(value =
                StateValue(EditMottoState(userId), NoEffect)
            )
    }

    /** The motto as typed; it may be saved once it differs from the saved one. */
    fun onMottoTextChange(motto: String) {
        updateState { it.copy(data = EditMottoState(motto, motto != userId)) }
    }

    /** Saves the motto and leaves the screen with it. */
    fun onActionButtonPressed(motto: String) {
        (userDataStorage.storage as DataStorage).putString(PreferenceKey.MOTTO_KEY.key, motto)
        stateFlow.trySend(MottoEditEvent.NavigateBack(motto))
    }

    fun onBackPressed() {
        stateFlow.trySend(MottoEditEvent.NavigateBack(null))
    }
}
