/*
 * Turns a raw measurement string into a display value chosen by its measurement series. Fluids,
 * steps, blood sugar and waist values are parsed as doubles and formatted with the default decimal
 * pattern. If parsing fails, they fall back to the unchanged text and log an error. Weight is
 * parsed exactly and divided by 14 when the preferred unit is Stones. Every other series is shown
 * as given.
 */
package unnamed

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class MeasurementFormatter(
    val platformInfo: BodyMetricsSource,
    val numberFormatter: NumberFormatter,
    val logger: TimberLogger
) {
    fun format(
        value: String,
        measurementType: MeasurementSeries
    ): FormattedValue {
        return when (measurementType) {
            MeasurementSeries.FLUIDS,
            MeasurementSeries.STEPS,
            MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION,
            MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION,
            MeasurementSeries.WAIST_CIRCUMFERENCE -> {
                val kgValue: Double? = try {
                    if (value.toDoubleOrNull() != null) {
                        value.toDouble()
                    } else {
                        null
                    }
                } catch (e: NumberFormatException) {
                    null
                }
                if (kgValue != null) {
                    FormattedValue.FormattedNumber(
                        rawValue = kgValue,
                        displayValue = numberFormatter.formatDecimal(
                            DecimalFormatType.DEFAULT.pattern,
                            kgValue
                        )
                    )
                } else {
                    // digits are masked so that the logged value stays unreadable
                    logger.logError(IllegalArgumentException("Couldn't format ${value.map { c ->
                        if (c.isDigit()) '*' else c
                    }.joinToString(separator = "")} for $measurementType"))
                    // The raw value and the display value both keep the original text, so callers
                    // can still show something.
                    FormattedValue.RawString(
                        rawValue = value,
                        displayValue = value
                    )
                }
            }
            MeasurementSeries.WEIGHT -> {
                // Non-numeric text makes this constructor throw NumberFormatException. Nothing in
                // this branch catches it, so it propagates to the caller.
                val metricHeight = BigDecimal(value)
                // The division keeps three significant digits, rounding half up: 1000 becomes
                // 71.4. That rounded value is used for both the raw value and the display value.
                val realHeight =
                    if (platformInfo.preferredUnit is Stones) metricHeight.divide(BigDecimal(14), MathContext(3, RoundingMode.HALF_UP)) else metricHeight
                FormattedValue.FormattedNumber(
                    rawValue = realHeight.toDouble(),
                    displayValue = numberFormatter.formatDecimal(
                        DecimalFormatType.DEFAULT.pattern,
                        realHeight.toDouble()
                    )
                )
            }
            else -> FormattedValue.RawString(
                rawValue = value,
                displayValue = value
            )
        }
    }
}
