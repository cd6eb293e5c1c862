/*
 * Serializable wrapper around a ZoneOffset whose equality, hash and text all delegate to that
 * offset. serializer() returns TimeZoneOffsetSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer
import java.time.ZoneOffset

class TimeZoneOffset(
    val offset: ZoneOffset
) {
    override fun equals(other: Any?): Boolean = other is TimeZoneOffset && offset == other.offset

    override fun hashCode(): Int = offset.hashCode()

    override fun toString(): String = offset.toString()

    companion object {
        fun serializer(): KSerializer<TimeZoneOffset> = TimeZoneOffsetSerializer
    }
}
