/*
 * Builds the onboarding submission screen's initial state from the cached configuration's first
 * name and three progress points, all unfinished. Two channels carry submission events and
 * progress updates toward the screen, while the state itself is managed by BaseViewModel.
 */
package unnamed

import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel

class OnboardingSubmissionViewModel(
    val logger: TimberLogger,
    val repository: FeaturesConfigRepository,
    val dispatcher: CoroutineDispatcher,
    val analyticsHolder: AnalyticsHolder,
) : BaseViewModel<OnboardingSubmissionViewState>(logger) {

    // Events posted to the screen
    val submissionFlow = Channel<OnboardingSubmissionEvent>()

    val progressFlow = Channel<SubmissionProgress>()

    init {

        // The lazy value is read once, while the state below is built, so nothing is deferred; a
        // missing configuration gives an empty name.
        val title by lazy { repository.getCachedConfiguration()?.firstName.orEmpty() }

        // Initial state: the title and the three submission progress points, none of them done yet
        this.state = StateFactory.createState(
            StateValue(
                OnboardingSubmissionViewState(
                    firstName = title,
                    progressPoints = listOf(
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
