package unnamed

import java.math.BigDecimal

/** Reads the decimal numbers that the measurement inputs take, with a point or a comma as separator. */
object DecimalParser {
    /** "72,5" and "72.5" both give 72.5; text that is no number throws NumberFormatException. */
    @JvmStatic
    fun parse(value: String): BigDecimal = BigDecimal(value.trim().replace(',', '.'))

    @JvmStatic
    fun toDouble(value: String): Double = parse(value).toDouble()
}
