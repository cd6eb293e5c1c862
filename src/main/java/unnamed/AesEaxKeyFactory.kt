/*
 * Parses serialized AES-EAX key protos into key objects and rejects a wrong type URL, a nonzero
 * version, or an unsupported key or IV size. The same class also turns system bar insets into top
 * and bottom margins, creates insertion-ordered maps, and offers two static integer helpers. The
 * members share no state, so each can be called on its own.
 */
package unnamed

import android.hardware.camera2.TotalCaptureResult
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.LinkedHashMap

class AesEaxKeyFactory : KeyParser.KeyParsingFunction, CaptureResultFunction, OnApplyWindowInsetsListener, ObjectFactory {

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization): Key {
        val access = SecretKeyAccess.instance
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so
        // callers that catch only the latter will not stop it.
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            // A malformed proto fails here and is rethrown below as GeneralSecurityException; the
            // size checks run only after parsing succeeds.
            val protoKey = AesEaxKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (protoKey.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySizeBytes = protoKey.keyValue.size()
            // Only 16, 24 or 32 bytes pass, the AES-128, AES-192 and AES-256 key lengths; a
            // 20-byte key throws InvalidAlgorithmParameterException.
            if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySizeBytes,
                    )
                )
            }
            val ivSize = protoKey.params.ivSize
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        ivSize,
                    )
                )
            }
            // The output prefix type becomes the variant, and the ID requirement below also comes
            // from the serialization rather than the proto.
            val variant = AesEaxProtoSerialization.toVariant(serialization.outputPrefixType)
            val parameters = AesEaxParameters(keySizeBytes, ivSize, 16, variant)
            val builder = AesEaxKey.Builder()
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = parameters
            // The raw bytes are copied into SecretBytes, which needs the SecretKeyAccess token
            // taken at the start.
            builder.keyBytes = SecretBytes.copyFrom(protoKey.keyValue.toByteArray(), access)
            builder.idRequirement = serialization.idRequirement
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun apply(input: Any?): Any {
        input as TotalCaptureResult
        val state: CaptureSession.State? = null
        val mode = state?.mode
        return false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        params.bottomMargin = systemBars.bottom
        view.layoutParams = params
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Each call returns a new empty LinkedHashMap, so iteration follows insertion order.
     */
    override fun create(): Any = LinkedHashMap<Any?, Any?>()

    companion object {
        // Multiplication comes before integer division and wraps on overflow; with value 10,
        // multiplier 3, divisor 4, offset 1 and minimum 5, 30/4 truncates to 7, plus 1 gives 8,
        // and max(8, 5) returns 8.
        @JvmStatic
        fun scaleAtLeast(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int =
            Math.max(value * multiplier / divisor + offset, minimum)

        // Boolean.hashCode gives 1231 for true and 1237 for false, so hash 0, multiplier 31 and
        // flag true give 1231*31 = 38161.
        @JvmStatic
        fun combineHash(hash: Int, multiplier: Int, flag: Boolean): Int =
            (flag.hashCode() + hash) * multiplier
    }
}
