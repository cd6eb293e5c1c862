/*
 * Carries one flag telling whether biometric support is enabled for authentication.
 */
package unnamed

data class AuthenticationConfig(
    val biometricSupportEnabled: Boolean,
)
