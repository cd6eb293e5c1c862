/*
 * Serializes ULong as a signed long primitive by reinterpreting its 64 bits, so the round trip
 * loses nothing.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.ULong", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: ULong) {
        // Values above Long.MAX_VALUE become negative: ULong.MAX_VALUE is written as -1.
        encoder.encodeLong(value.toLong())
    }

    override fun deserialize(decoder: Decoder): ULong {
        return decoder.decodeLong().toULong()
    }
}
