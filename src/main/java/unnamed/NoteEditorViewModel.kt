package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class NoteEditorViewModel(
    private val mealRepository: OnboardingInfoFetcher,
    private val noteSource: FeaturesConfigRepository,
    private val contentProvider: ContentSource,
    private val navigator: AnalyticsTracker2,
    private val analytics: BodyMetricsSource,
    private val savedState: TimberLogger,
    private val eventSink: AnalyticsSink
) : BaseViewModel<NoteEditorState>(savedState) {

    private val stateFlow = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(
            StateValue(
                NoteEditorState(
                    text = initialText()
                ),
                EmptyValues
            )
        )
    }

    /**
     * Falls back to an empty string when there is no cached configuration or first name. Otherwise
     * the first name is returned trimmed.
     */
    private fun initialText(): String {
        val user = noteSource.getCachedConfiguration()
        val firstName = user?.firstName?.let { TextUtils2.trim(it).toString() }.orEmpty()
        return firstName
    }
}
