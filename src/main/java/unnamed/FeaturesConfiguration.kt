/*
 * Carries the user's profile, consents, subscription state and onboarding flags. It also holds a
 * list of enabled functionalities, each with a name and optional string settings.
 */
package unnamed

import java.time.LocalDate

data class FeaturesConfiguration(
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: LocalDate?,
    val appOnboardingDate: LocalDate?,
    val latestAppUsageTrackingPolicy: String?,
    val acceptedAppUsageTrackingPolicy: String?,
    val showAppOnboarding: Boolean,
    val enabledFunctionalities: List<FeaturesConfigurationFunctionality>,
    val displayTermsAndConditions: String?,
    val dietRequirementsSubmitted: Boolean,
    val consentDtxDataRetention: String?,
    val consentSendingDrReports: String?,
    val subscriptionEndDate: LocalDate?,
    val prescriptionNumber: Int?,
    val currentSubscriptionWeek: Int,
) {
    /**
     * Trims each name, drops the nulls and joins the rest with a space. It is null only when both
     * names are null. Blank names are kept, so (" Ann ", null) gives "Ann", but a blank first name
     * leaves a leading space.
     */
    val fullName
        get() = listOf(firstName?.trim(), lastName?.trim()).filterNotNull().ifEmpty { null }?.joinToString(" ")

    data class FeaturesConfigurationFunctionality(
        val name: String,
        val settings: Map<String, String>?
    )
}
