package unnamed

import com.garvavia.diga.R

/**
 * View state data class for the onboarding submission screen
 */
data class OnboardingSubmissionViewState(
    val bannerDrawable: Int = R.drawable.illustration_onboarding_summary,
    val firstName: String,
    val subtitle: Int = R.string.onboarding_submission_subtitle,
    val progressPoints: List<ProgressPoint>
)
