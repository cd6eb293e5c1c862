/*
 * A serializer for SerializableZoneId whose descriptor is a primitive string named after
 * kotlinx.datetime's FixedOffsetTimeZone.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

internal object FixedOffsetTimeZoneSerializer : KSerializer<SerializableZoneId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.FixedOffsetTimeZone", PrimitiveKind.STRING)

}
