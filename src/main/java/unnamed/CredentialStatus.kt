/*
 * Enumerates four fixed status constants, declared in this order.
 */
package unnamed

enum class CredentialStatus {
    AVAILABLE,
    UNAVAILABLE,
    CREDENTIALS_REQUIRED,
    SECURITY_UPDATE_REQUIRED,
}
