/*
 * Gathers several unrelated roles behind one class. Its instance methods read a config value
 * selected by type, copy a signup request into the network request type, and report biometric
 * availability. Its static helpers convert colors between sRGB and linear light, multiply 4x4
 * matrix entries, build a remembered animation progress state, and classify the device's biometric
 * or device-credential support.
 */
package unnamed

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.work.impl.model.WorkSpec
import com.garvavia.digasignup.model.request.CreateSignupSessionRequest
import kotlin.math.pow

class ColorMathUtils(val type: Int) : MeasurementTransformer, ValueSource, BiometricStateProvider {

    /**
     * A type of 10 picks the alternate config value and any other type picks the default; either
     * is truncated to Int. The supplier's value must be a ConfigValues or the cast throws.
     */
    override fun get(): Any? {
        return when (type) {
            10 -> (ConfigFlags.supplier.get() as ConfigValues).alternateValue().toInt()
            else -> (ConfigFlags.supplier.get() as ConfigValues).defaultValue().toInt()
        }
    }

    override suspend fun map(data: Any?): Any? {
        // Input that is not a CreateSignupSessionRequest2 fails with ClassCastException; the ten
        // fields are copied one to one.
        val request = data as CreateSignupSessionRequest2
        return CreateSignupSessionRequest(
            firstName = request.firstName,
            lastName = request.lastName,
            dateOfBirth = request.dateOfBirth,
            termsAndConditionsVersion = request.termsAndConditionsVersion,
            appUsageTrackingVersion = request.appUsageTrackingVersion,
            email = request.email,
            password = request.password,
            language = request.language,
            consentSendingDrReports = request.consentSendingDrReports,
            consentDtxDataRetention = request.consentDtxDataRetention,
        )
    }

    /** The biometric availability of this device, as the application reports it at start. */
    override fun biometricState(context: Context): CredentialStatus = getBiometricAvailability(context)

    companion object {
        const val NONE = 0
        const val ZERO = 0

        // sRGB component to linear light.
        @JvmStatic
        fun transformFractional(fraction: Float): Float {
            // Standard sRGB decoding: small values use the linear segment, larger ones the 2.4
            // power curve. For example 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214, while 0.04
            // gives 0.04 / 12.92 ≈ 0.0031.
            return if (fraction <= 0.04045f) {
                fraction / 12.92f
            } else {
                ((fraction + 0.055f) / 1.055f).pow(2.4f)
            }
        }

        // Linear light component back to sRGB.
        @JvmStatic
        fun transformInteger(component: Float): Float {
            // Inverse of transformFractional; 0.0031308 is where the two segments meet. For
            // example 0.214 gives 0.214^(1/2.4) * 1.055 - 0.055 ≈ 0.5.
            return if (component <= 0.0031308f) {
                component * 12.92f
            } else {
                (component.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        // Reads t and u as row-major 4x4 matrices and returns entry (i, j) of their product: row i
        // of t dotted with column j of u. i and j must be 0..3, and both arrays need at least 16
        // elements.
        @JvmStatic
        fun rowSum(t: FloatArray, i: Int, u: FloatArray, j: Int): Float {
            val rowStart = i * 4
            return t[rowStart] * u[j] +
                    t[rowStart + 1] * u[4 + j] +
                    t[rowStart + 2] * u[8 + j] +
                    t[rowStart + 3] * u[12 + j]
        }

        @JvmStatic
        @Composable
        fun rememberAnimatable(
            entity: LoginViewModel,
            enableMotion: Boolean = true,
            currentFrame: Boolean = true,
            interactive: Float = 1.0f,
            interval: Int = 1,
        ): ProgressState {
            // Cancellation is fixed to Immediately and passed to the playback effect.
            val cancellationBehavior = CancellationBehavior.Immediately
            require(interval > 0) { "Iterations must be a positive number ($interval)." }
            require(!interactive.isInfinite() && !interactive.isNaN()) {
                "Speed must be a finite number. It is $interactive."
            }
            // The progress state survives recomposition and is the value returned, so callers keep
            // one instance per call site.
            val progressState = remember { DefaultProgressState() }
            val isPlayingState = remember { mutableStateOf(enableMotion) }
            val context = LocalContext.current
            // Honour the system animator duration scale.
            val speed = interactive / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            // The effect restarts when entity, enableMotion, speed or interval changes;
            // currentFrame is passed to the effect but is not a restart key.
            LaunchedEffect(
                entity,
                enableMotion,
                null,
                speed,
                interval,
                block = PlaybackEffect(
                    enableMotion,
                    currentFrame,
                    progressState,
                    entity,
                    interval,
                    speed,
                    cancellationBehavior,
                    isPlayingState,
                ),
            )
            return progressState
        }

        @JvmStatic
        fun isZero(value: Int): Boolean {
            return value == 0
        }

        // Blends two ARGB colors in linear light.
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors are returned unchanged, skipping the conversion and its rounding.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha is only scaled to 0..1, while red, green and blue are decoded to linear light
            // before blending.
            val startAlpha = (startColor shr 24 and 0xFF) / 255.0f
            val startRed = transformFractional((startColor shr 16 and 0xFF) / 255.0f)
            val startGreen = transformFractional((startColor shr 8 and 0xFF) / 255.0f)
            val startBlue = transformFractional((startColor and 0xFF) / 255.0f)
            val endRed = transformFractional((endColor shr 16 and 0xFF) / 255.0f)
            val endGreen = transformFractional((endColor shr 8 and 0xFF) / 255.0f)
            val endBlue = transformFractional((endColor and 0xFF) / 255.0f)

            // Each channel is blended with Interpolation.lerp from the end value, the start value
            // and fraction.
            val alpha = Interpolation.lerp((endColor shr 24 and 0xFF) / 255.0f, startAlpha, fraction, startAlpha)
            val red = Interpolation.lerp(endRed, startRed, fraction, startRed)
            val green = Interpolation.lerp(endGreen, startGreen, fraction, startGreen)
            val blue = Interpolation.lerp(endBlue, startBlue, fraction, startBlue)

            // Blended color channels are re-encoded to sRGB and scaled back to 0..255 before being
            // packed.
            val interpolatedRed = transformInteger(red) * 255.0f
            val interpolatedGreen = transformInteger(green) * 255.0f
            val interpolatedBlue = transformInteger(blue) * 255.0f

            // Channels are rounded and repacked as ARGB, alpha in the top byte.
            return (Math.round(alpha * 255.0f) shl 24) or
                    (Math.round(interpolatedRed) shl 16) or
                    (Math.round(interpolatedGreen) shl 8) or
                    Math.round(interpolatedBlue)
        }

        // Builds the identifier from the spec's id and its generation.
        @JvmStatic
        fun WorkSpec.toWorkSpecIdState(): WorkSpecId = WorkSpecId(this.id, this.generation)

        @JvmStatic
        fun getBiometricAvailability(context: Context): CredentialStatus {
            val applicationContext = context.applicationContext
            val sdkInt = Build.VERSION.SDK_INT
            // The fingerprint helper is only made at API 29 and below, the only levels whose
            // branches use it.
            val manager = BiometricApi29.create(applicationContext)
            val fingerprintHelper = if (sdkInt <= 29) FingerprintCompat(applicationContext) else null
            // The branches are tested in order, so API 30 and up never reaches the keyguard,
            // credential or fingerprint checks.
            val availability = when {
                sdkInt >= 30 ->
                    if (manager != null) {
                        // On API 30 and up one query covers weak biometrics or a device
                        // credential.
                        BiometricApi30.canAuthenticate(
                            manager,
                            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
                        )
                    } else {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                    }

                // Below API 30 a missing keyguard manager counts as no hardware before any
                // credential or biometric check.
                KeyguardHelper.getKeyguardManager(applicationContext) == null ->
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE

                // When the fixed authenticator flags allow a device credential, a secured keyguard
                // alone means success and an unsecured one means nothing is enrolled.
                AuthenticatorFlags.allowsDeviceCredential(33023) -> {
                    val km = KeyguardHelper.getKeyguardManager(applicationContext)
                    if (km == null || !KeyguardHelper.isDeviceSecure(km)) BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                    else BiometricManager.BIOMETRIC_SUCCESS
                }

                sdkInt == 29 -> when {
                    manager == null -> {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                    }

                    else -> BiometricApi29.canAuthenticate(manager)
                }

                fingerprintHelper == null -> {
                    Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                }

                else -> {
                    // The fingerprint path tests for hardware first and enrollment second, so
                    // missing hardware is never reported as missing enrollment.
                    val fpManager = FingerprintCompat.getFingerprintManager(fingerprintHelper.context)
                    if (fpManager == null || !fpManager.isHardwareDetected) {
                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                    } else {
                        val fpManager = FingerprintCompat.getFingerprintManager(fingerprintHelper.context)
                        if (fpManager == null || !fpManager.hasEnrolledFingerprints()) {
                            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                        } else {
                            BiometricManager.BIOMETRIC_SUCCESS
                        }
                    }
                }
            }

            // Raw codes are folded into CredentialStatus; -2, -1, both hardware errors and any
            // unlisted code all become UNAVAILABLE.
            return when (availability) {
                -2,
                -1,
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    CredentialStatus.UNAVAILABLE

                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    CredentialStatus.CREDENTIALS_REQUIRED

                BiometricManager.BIOMETRIC_SUCCESS ->
                    CredentialStatus.AVAILABLE

                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                    CredentialStatus.SECURITY_UPDATE_REQUIRED

                else -> CredentialStatus.UNAVAILABLE
            }
        }
    }
}
