/*
 * Data class of sign-up session fields; only userUuid may be null.
 */
package unnamed

data class SignUpSessionStatus(
    val sessionId: String,
    val email: String,
    val userUuid: String?,
    val expiresAt: String,
    val password: String,
    val status: String,
)
