/*
 * Formats a number with the default decimal options; values above 5.0 go through MathUtils.adjust
 * first.
 */
package unnamed

class ValueFormatter2(
    @JvmField val decimalFormatter: FeatureToggleList
) {
    fun formatValue(value: Double): String {
        val adjustedValue = if (value > 5.0) MathUtils.adjust(value) else value
        return decimalFormatter.formatDecimal(DecimalOptions.Default.value, adjustedValue)
    }
}
