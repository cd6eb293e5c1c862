/*
 * TimeZoneId subtype whose serializer is FixedOffsetTimeZoneSerializer.
 */
package unnamed

import java.time.ZoneId
import kotlinx.serialization.KSerializer

class SerializableZoneId(id: ZoneId) : TimeZoneId(id) {
  companion object {
    fun serializer(): KSerializer<SerializableZoneId> = FixedOffsetTimeZoneSerializer
  }
}
