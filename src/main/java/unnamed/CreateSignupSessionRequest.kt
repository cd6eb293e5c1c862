package unnamed

/**
 * The sign-up form's data as SignUpFragment collects it for the e-mail verification session; the
 * repository maps it to the service's request (com.garvavia.digasignup.model.request).
 */
data class CreateSignupSessionRequest(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val termsAndConditionsVersion: String,
    val appUsageTrackingVersion: String?,
    val email: String,
    val password: String,
    val language: String,
    val consentSendingDrReports: String,
    val consentDtxDataRetention: String,
)

/** The name ColorMathUtils and DigaSignupRepository give the form's request. */
typealias CreateSignupSessionRequest2 = CreateSignupSessionRequest
