package unnamed

/** The DiGA onboarding answers the app sends (DigaOnboardingRequestMapper): weights as typed, gender, age. */
data class DigaOnboardingData(
    val initialWeight: String?,
    val goalWeight: String?,
    val gender: String?,
    val age: String?,
)
