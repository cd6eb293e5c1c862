/*
 * Wraps a ZoneId so that equality, hashing and printing all defer to that zone; the final
 * overrides keep subtypes such as SerializableZoneId from changing this. current() reads the
 * system default zone. It returns a SerializableZoneId when that zone is a ZoneOffset or has
 * fixed-offset rules, and a plain TimeZoneId otherwise.
 */
package unnamed

import java.time.ZoneId
import java.time.ZoneOffset

open class TimeZoneId(val zoneId: ZoneId) {
    final override fun equals(other: Any?): Boolean {
        return this === other || other is TimeZoneId && this.zoneId == other.zoneId
    }

    final override fun hashCode(): Int {
        return this.zoneId.hashCode()
    }

    final override fun toString(): String {
        return this.zoneId.toString()
    }

    companion object {
        /**
         * Referencing these makes their classes initialize together with this companion.
         */
        init {
            TimeZoneOffset.Companion
            ZoneOffset.UTC
            SerializableZoneId.Companion
        }

        fun current(): TimeZoneId {
            val systemZone = ZoneId.systemDefault()
            val result: TimeZoneId
            // For example, a default zone given directly as the offset +02:00 takes this branch,
            // while a region id such as Europe/Paris goes on to the rules check.
            if (systemZone is ZoneOffset) {
                SerializableZoneId.Companion
                TimeZoneOffset.Companion
                result = SerializableZoneId(systemZone)
            } else {
                var fixedOffset = false

                try {
                    // Reading the rules may throw ArrayIndexOutOfBoundsException; it is swallowed,
                    // and the zone is then treated as not fixed.
                    if (systemZone.rules.isFixedOffset) {
                        fixedOffset = true
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                }

                if (fixedOffset) {
                    SerializableZoneId.Companion
                    TimeZoneOffset.Companion
                    systemZone.normalized() as ZoneOffset
                    result = SerializableZoneId(systemZone)
                } else {
                    // Zones whose offset changes, for example with daylight saving, end up here as
                    // a plain TimeZoneId.
                    result = TimeZoneId(systemZone)
                }
            }

            return result
        }

        fun serializer(): ValueProvider2<TimeZoneId> {
            return Ts2
        }
    }
}
