/*
 * Immutable state of the mandatory consent screen; any field is changed by copying.
 */
package unnamed

/**
 * Progress starts at a quarter, 0.25, and shouldEnableActionButton is stored on its own, not
 * computed from the three check flags.
 */
data class MandatoryConsentViewState(
    val progress: Float = 1F / 4,
    val termsAndConditionsChecked: Boolean = false,
    val privacyPolicyChecked: Boolean = false,
    val revokeConsentChecked: Boolean = false,
    val shouldEnableActionButton: Boolean = false,
    val termsAndConditionsDescription: TermsClickableDescription = TermsClickableDescription(),
    val privacyPolicyDescription: TermsClickableDescription = TermsClickableDescription(),
    val revokeConsentDescription: TermsClickableDescription = TermsClickableDescription()
)
