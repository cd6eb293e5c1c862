package unnamed

/**
 * The classic onboarding's answers as OnboardingRequestBuilder reads them: the reason written under
 * "other", the first weight log, the health goals picked and the barriers to change. A part left
 * unanswered stays null.
 */
data class OnboardingInput(
    val otherSelected: String?,
    val initialWeightLog: WeightLogInput?,
    val reasonsToJoin: List<HealthGoal>?,
    val barriersToChange: List<QuitReason>?,
)
