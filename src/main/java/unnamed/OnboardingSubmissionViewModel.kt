package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.channels.Channel

class OnboardingSubmissionViewModel(
    val logger: TimberLogger,
    val repository: FeaturesConfigRepository,
    val dispatcher: CoroutineScope2,
    val resources: ChatViewModel
) : BaseViewModel<ExceptionsStub>(logger) {

    /**
     * This stays null until assigned elsewhere in the view model.
     */
    var handle: ChannelBufferFlow? = null

    // Events posted to the screen
    val submissionFlow = Channel<NavigationEvent5>()

    /**
     * This channel is separate from submissionFlow, so events sent on one are never received by
     * collectors of the other.
     */
    val navigationEvents = Channel<NavigationEvent5>()

    init {

        // The lazy value is read right away by the state below, so title is fetched once, during
        // init.
        val title by lazy { resources.title }

        // Initial state: the title and the three submission progress points, none of them done yet
        this.state = StateFactory.createState(
            StateValue(
                ExceptionsStub(
                    title,
                    listOf(
                        ProgressPoint(R.string.onboarding_submission_progress_point_1, false),
                        ProgressPoint(R.string.onboarding_submission_progress_point_2, false),
                        ProgressPoint(R.string.onboarding_submission_progress_point_3, false),
                    )
                ),
                ActionBar(false)
            )
        )
    }
}
