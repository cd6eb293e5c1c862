/*
 * Mutable holder for an onboarding question list, empty by default.
 */
package unnamed

import com.garvavia.model.view.OnboardingQuestion

data class OnboardingQuestions(var questions: List<OnboardingQuestion> = emptyList())
