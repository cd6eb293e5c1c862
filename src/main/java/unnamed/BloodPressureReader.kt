/*
 * Turns a raw measurement packet into a BloodPressureReading. Byte 0 holds flag bits, and bytes
 * 1–6 hold systolic, diastolic and mean arterial pressure as 16-bit SFLOAT values that
 * decodeSfloat converts. An optional 7-byte timestamp, read by the injected TimestampParser, and
 * an optional pulse rate follow. The user id and status flags are recorded, but their bytes are
 * neither read nor counted in the length check.
 */
package unnamed

import java.math.BigDecimal
import java.math.MathContext
import java.time.ZoneOffset
import java.time.ZonedDateTime

class BloodPressureReader(val timeParser: TimestampParser) {

    companion object {
        @JvmStatic
        fun decodeSfloat(
            lowByte: Byte,
            highByte: Byte
        ): BigDecimal {
            // Little-endian: the low byte comes first, and masking with 0xff stops negative bytes
            // from sign-extending.
            val combined = ((highByte.toInt() and 0xff) shl 8) or (lowByte.toInt() and 0xff)

            var mantissa = combined and 0xfff
            // Example: low 0x72 and high 0xF0 give 0xF072, so the mantissa is 0x072 = 114 and the
            // exponent is 0xF = 15. The exponent becomes -1 below, so the result is 114 × 10^-1 =
            // 11.4.
            var exponent = (combined and 0xf000) shr 12

            // 12-bit two's complement mantissa
            if (mantissa >= 0x800) {
                mantissa = -(0x1000 - mantissa)
            }

            val mantissaDecimal = BigDecimal.valueOf(mantissa.toLong())

            // 4-bit two's complement exponent
            if (exponent >= 8) {
                exponent = -(0x10 - exponent)
            }

            // pow with a MathContext accepts a negative exponent and returns the reciprocal,
            // rounded to DECIMAL32 precision.
            val scale = BigDecimal(10.0).pow(exponent, MathContext.DECIMAL32)
            return mantissaDecimal.multiply(scale)
        }
    }

    suspend fun readMeasurement(data: ByteArray): BloodPressureReading {
        require(data.size >= 7) { "Measurement data too short: ${data.size} bytes" }

        val unit: MeasureUnit = if ((data[0].toInt() and 0x1) == 0) {
            MillimetersOfMercuryUnit
        } else {
            PressureUnit.KILOPASCAL
        }

        val flagByte = data[0].toInt() and 0xff
        val hasTimestamp = ((flagByte shr 1) and 0x1) == 1
        val hasPulseRate = ((flagByte shr 2) and 0x1) == 1
        val hasUserId = ((flagByte shr 3) and 0x1) == 1
        val hasMeasurementStatus = ((flagByte shr 4) and 0x1) == 1

        // Example: flag byte 0x06 sets the timestamp and pulse bits, so 7 + 7 + 2 = 16 bytes are
        // required.
        val requiredSize = 7 + (if (hasTimestamp) 7 else 0) + (if (hasPulseRate) 2 else 0)
        require(data.size >= requiredSize) {
            "Measurement data too short: ${data.size} bytes, expected at least $requiredSize"
        }

        val flags = unnamed.Flags(
            hasTimestamp,
            hasPulseRate,
            hasUserId,
            hasMeasurementStatus
        )

        val systolic = decodeSfloat(data[1], data[2])
        val diastolic = decodeSfloat(data[3], data[4])
        val map = decodeSfloat(data[5], data[6])

        var timestamp: ZonedDateTime

        if (hasTimestamp) {
            try {
                val timeBytes = data.copyOfRange(7, 14)
                timestamp = timeParser.parse(timeBytes)
            } catch (_: IllegalArgumentException) {
                timestamp = ZonedDateTime.now(ZoneOffset.UTC)
            }
        } else {
            timestamp = ZonedDateTime.now(ZoneOffset.UTC)
        }

        var pulseRate: BigDecimal? = null
        if (flags.hasPulseRate) {
            // pulse rate follows the timestamp (bytes 7..13) when present, else the mean arterial pressure
            val offset = if (flags.hasTimestamp) 14 else 7
            pulseRate = decodeSfloat(data[offset], data[offset + 1])
        }

        return BloodPressureReading(
            timestamp,
            unit,
            flags,
            unnamed.Values(systolic, diastolic, map),
            pulseRate
        )
    }
}
