/*
 * Turns a list of strings from a response into a WeightInconsistency: index 1 and 3 are numbers,
 * index 2 names their unit.
 */
package unnamed

class InconsistencyWarningReader(
    private val logger: TimberLogger,
    private val unitConverter: WeightUnitConverter,
    private val settings: ResponseMapper,
) {

    fun parse(data: List<String>?): WeightInconsistency {
        if (data == null) {
            return WeightInconsistency(0)
        }

        // Any failure here, such as a list shorter than four items or a number that toFloat
        // rejects, is logged and yields WeightInconsistency(0), the same as null input.
        return runCatching {
            val inputUnit: WeightUnit = when (val unitFromResponse = data[2]) {
                PrimaryWeightUnit.apiName() -> PrimaryWeightUnit
                SecondaryWeightUnit.apiName() -> SecondaryWeightUnit
                else -> {
                    // An unknown unit does not fail the parse; it is logged and the values are
                    // read as the primary unit.
                    logger.unexpected(IllegalArgumentException("Unexpected weight unit: $unitFromResponse"))
                    PrimaryWeightUnit
                }
            }
            val selected = data[1].toFloat()
            val how = data[3].toFloat()
            // toLong truncates toward zero, so a converted 70.9 becomes 70.
            val selectedWeight = unitConverter.convert(selected, inputUnit).toLong()
            val scaleUnit = settings.dailyWeightScale().unit
            val howWeight = unitConverter.convert(how, inputUnit).toLong()
            WeightInconsistency(selectedWeight, howWeight, scaleUnit)
        }
            .onFailure {
                reportFailure("Couldn't read inconsistency warning", it, logger)
            }
            .getOrDefault(WeightInconsistency(0))
    }
}
