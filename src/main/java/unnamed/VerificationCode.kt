/*
 * Holds a verification code string together with a patient UUID string.
 */
package unnamed

data class VerificationCode(
    val code: String,
    val patientUuid: String
)
