package unnamed

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build

/**
 * Whether the device can take a biometric or device-credential log-in now: the platform's answer for
 * a weak biometric or the device credential (API 30 and up), as the app maps it (ColorMathUtils):
 * no or broken hardware is UNAVAILABLE, nothing enrolled asks for credentials.
 */
class BiometricSupport(private val context: Context) {
    fun checkAvailability(): CredentialStatus {
        val manager = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) context.getSystemService(BiometricManager::class.java) else null)
            ?: return CredentialStatus.UNAVAILABLE
        val answer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        } else {
            @Suppress("DEPRECATION") manager.canAuthenticate()
        }
        return when (answer) {
            BiometricManager.BIOMETRIC_SUCCESS -> CredentialStatus.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> CredentialStatus.CREDENTIALS_REQUIRED
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> CredentialStatus.SECURITY_UPDATE_REQUIRED
            else -> CredentialStatus.UNAVAILABLE
        }
    }
}
