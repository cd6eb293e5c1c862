/*
 * Decodes a weight measurement from raw bytes: byte 0 holds flags, bytes 1 and 2 hold the raw
 * weight, and bytes 3 to 9 hold an optional timestamp that connection parses.
 */
package unnamed

import java.time.ZoneOffset
import java.time.ZonedDateTime

class WeightReader(
    val connection: TimestampParser,
) {

    suspend fun read(data: ByteArray): WeightMeasurement {

        val unit = if ((data[0].toInt() and 1) == 0) {
            MetricWeightUnit
        } else {
            DefaultWeightUnit
        }

        val status = data[0].toInt() and 0xff
        val flags = WeightFlags(
            hasTimestamp = ((status shr 1) and 1) == 1,
            hasUserId = ((status shr 2) and 1) == 1,
            hasBmiAndHeight = ((status shr 3) and 1) == 1,
        )

        // little-endian 16-bit raw weight
        val value = ((data[2].toInt() and 0xff) shl 8) + (data[1].toInt() and 0xff)
        // Bit 0 clear selects MetricWeightUnit at 0.005 per step, and bit 0 set selects
        // DefaultWeightUnit at 0.01 per step; for example bytes 0x10 and 0x27 give 10000 * 0.005 =
        // 50.0.
        val multiplier = if (unit == MetricWeightUnit) 0.005 else 0.01
        val weight = multiplier * value

        // Without the timestamp bit, or when parsing throws IllegalArgumentException, the current
        // UTC time is used; with the bit set, the data must hold at least 10 bytes.
        val dateTime = if (!flags.hasTimestamp) {
            ZonedDateTime.now(ZoneOffset.UTC)
        } else try {
            connection.readDateTime(data.copyOfRange(3, 10))
        } catch (e: IllegalArgumentException) {
            ZonedDateTime.now(ZoneOffset.UTC)
        }
        return WeightMeasurement(
            referenceDate = dateTime,
            unit = unit,
            flags = flags,
            value = weight
        )
    }

}
