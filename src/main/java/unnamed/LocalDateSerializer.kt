package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A DateValue is written as its toString text and read back with DateValue.parse, so a round trip
 * needs parse to accept that text.
 */
object LocalDateSerializer : KSerializer<DateValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.LocalDate", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: DateValue,
    ) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): DateValue = DateValue.parse(decoder.decodeString())
}
