package unnamed

import java.math.BigDecimal
import java.math.MathContext
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs

class BloodGlucoseCharacteristicReader(val client: TimestampParser) {
    suspend fun read(byteArray: ByteArray): GlucoseMeasurement {
        // The flags byte is masked to 0..255. The input must be at least 10 bytes, because the
        // date field ends at index 9; shorter input throws.
        val flags = byteArray[0].toInt() and 0xff
        val concentrationUnit = flags.calculateConcentrationUnit()

        val controlPointFlags = flags.calculateControlPointFlags()

        val sequenceNumber = byteArray.parseSequenceNumber()

        val baseTime = try {
            // The date occupies the 7 bytes at indices 3 to 9. Only IllegalArgumentException falls
            // back; other exceptions propagate.
            client.parseDateTime(byteArray.copyOfRange(3, 10))
        } catch (e: IllegalArgumentException) {
            // Fall back to the current time when the date cannot be read.
            ZonedDateTime.now(ZoneOffset.UTC)
        }

        // Read but not stored in the measurement.
        val timeOffset = if (controlPointFlags.timeOffsetPresent) {
            // Two bytes at 10 and 11, little-endian, unsigned, giving 0..65535.
            byteArray.parseTimeOffset(10)
        } else {
            null
        }

        val concentration = if (controlPointFlags.glucoseConcentrationTypeAndLocationPresent) {
            // A present time offset takes indices 10 and 11, which pushes the concentration two
            // bytes later.
            val concentrationFieldLocation = if (controlPointFlags.timeOffsetPresent) 12 else 10
            decodeMedfloat16(
                byteArray[concentrationFieldLocation],
                byteArray[concentrationFieldLocation + 1],
                concentrationUnit
            )
        } else {
            null
        }

        val typeAndLocation = if (controlPointFlags.glucoseConcentrationTypeAndLocationPresent) {
            // This byte directly follows the concentration, at index 12 or 14.
            byteArray.parseTypeAndLocation(controlPointFlags.timeOffsetPresent)
        } else {
            null
        }

        return GlucoseMeasurement(
            baseTime = baseTime,
            unit = concentrationUnit,
            controlPointFlags = controlPointFlags,
            sequenceNumber = sequenceNumber,
            concentration = concentration,
            typeAndLocation = typeAndLocation,
        )
    }

    private fun Int.calculateConcentrationUnit(): ConcentrationUnit {
        // Bit 2 of the flags selects the unit: 0 means mg/dL, 1 means mmol/L.
        return if (((this shr 2) and 1) == 0) {
            MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
        } else {
            MolarConcentrationUnit.MILLIMOLES_PER_LITER
        }
    }

    private fun Int.calculateControlPointFlags(): ControlPointFlags {
        // Bits 0, 1, 3 and 4 each map to one flag. Bit 2 is the unit and is read separately.
        return ControlPointFlags(
            timeOffsetPresent = (this and 1) == 1,
            glucoseConcentrationTypeAndLocationPresent = ((this shr 1) and 1) == 1,
            unitIsLiterPresent = ((this shr 3) and 1) == 1,
            sensorStatusAnnunciationPresent = ((this shr 4) and 1) == 1,
        )
    }

    private fun ByteArray.parseSequenceNumber(): Int {
        // Little-endian: bytes 0x34, 0x12 give 0x1234 = 4660.
        return (this[1].toInt() and 0xff) + ((this[2].toInt() and 0xff) shl 8)
    }

    private fun ByteArray.parseTimeOffset(position: Int): Int {
        return ((this[position + 1].toInt() and 0xff) shl 8) + (this[position].toInt() and 0xff)
    }

    private fun ByteArray.parseTypeAndLocation(hasTimeOffset: Boolean): Double {
        val location = if (hasTimeOffset) {
            14
        } else {
            12
        }

        return (this[location].toInt() and 0xff).toDouble()
    }

    companion object {
        /**
         * Decodes a 16-bit value made of a 12-bit mantissa (low bits) and a 4-bit exponent (high bits).
         *
         * Values in the negative range of the mantissa are taken as their absolute value.
         */
        @JvmStatic
        fun decodeMedfloat16(lowByte: Byte, highByte: Byte, unit: ConcentrationUnit): BigDecimal {
            val concentration = (lowByte.toInt() and 0xff) or ((highByte.toInt() and 0xff) shl 8)

            val mantissaHex = concentration and 0xfff
            var mantissa = mantissaHex.toBigDecimal().let {
                // Mantissas 0x800 and above are two's complement. Their magnitude is kept: 0xFFF
                // gives 1 and 0x800 gives 2048.
                if (mantissaHex >= 0x800) abs(-(0x1000 - mantissaHex)).toBigDecimal() else it
            }

            val exponentHex = (concentration and 0xf000) shr 12
            // The exponent nibble is two's complement and keeps its sign: 0xB becomes -5 and 0xF becomes -1.
            var exponent = if (exponentHex >= 0x8) {
                -(0x10 - exponentHex)
            } else {
                exponentHex
            }
            // The exponent is raised by 5 for mg/dL and by 3 for the other unit.
            exponent += if (unit == MassConcentrationUnit.MILLIGRAMS_PER_DECILITER) {
                5
            } else {
                3
            }

            // Bytes 0x64, 0xB0 give mantissa 100 and exponent nibble 0xB, so -5. For mg/dL that is
            // -5 + 5 = 0, and the result is 100. The power is rounded to 7 significant digits.
            mantissa = mantissa.multiply(10.toBigDecimal().pow(exponent, MathContext.DECIMAL32))

            return mantissa
        }
    }
}
