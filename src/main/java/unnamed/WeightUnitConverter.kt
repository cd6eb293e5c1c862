/*
 * Converts a weight from a given unit into the user's preferred unit, which is read from the
 * preferences on every call, using a kilogram-to-pound factor and 14 per stone.
 */
package unnamed

open class WeightUnitConverter(
    val preferences: BodyMetricsSource,
) {
    /**
     * Multiply a value by this to convert kilograms to pounds
     */
    private val kilogramsToPounds = 2.20462f

    fun convert(value: Float, sourceUnit: TextDisplayBase) : Float {
        val targetUnit = preferences.preferredUnit
        // Kotlin accepts this when expression without else only if the three branches cover every
        // case of TextDisplayBase.
        return when(sourceUnit) {
            Kilograms -> {
                when (targetUnit) {
                    // Kilograms reach stones by way of pounds, so 70 kg gives 70 × 2.20462 / 14 ≈
                    // 11.02.
                    Stones -> value * kilogramsToPounds / 14
                    DefaultWeightUnit -> value * kilogramsToPounds
                    Kilograms -> value
                }
            }

            DefaultWeightUnit -> {
                when (targetUnit) {
                    // The arithmetic treats DefaultWeightUnit as pounds, so 28 of it become 2
                    // stones.
                    Stones -> value / 14
                    DefaultWeightUnit -> value
                    Kilograms -> value / kilogramsToPounds
                }
            }

            Stones -> {
                when (targetUnit) {
                    Stones -> value
                    DefaultWeightUnit -> value * 14
                    Kilograms -> value * 14 / kilogramsToPounds
                }
            }
        }
    }
}
