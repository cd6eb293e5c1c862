/*
 * Maps a non-empty list of weight measurements to graph points, converting each value and stamping
 * it with epoch milliseconds. It pairs the points with a baseline anchored at midnight of the
 * onboarding date, or of today when no configuration is cached.
 */
package unnamed

import java.time.LocalDate

suspend fun WeightGraphMapper.map(
    weightInputs: List<WeightMeasurement>
): WeightGraphResult {
    if (weightInputs.isEmpty()) {
        throw IllegalArgumentException("Weight input shouldn't be empty")
    }

    val config = this.config.getCachedConfiguration()
    val logicalStartDate = config?.appOnboardingDate ?: LocalDate.now()
    val weightDataPoints: MutableList<WeightPoint> = weightInputs
        .mapTo(mutableListOf()) { measurement ->
            val converted = unitConverter.convert(
                value = measurement.value,
                seriesType = SeriesType.WEIGHT
            )
            // A failed conversion plots as 0.0f rather than being dropped, so there is exactly one
            // point per input measurement.
            WeightPoint(
                weightUnit = (converted as? ConversionResult.Success)?.value?.toFloat() ?: 0.0f,
                timestamp = measurement.referenceDate
                    .toInstant()
                    .toEpochMilli()
            )
        }

    return WeightGraphResult(
        weightDataPoints = weightDataPoints,
        weightStatus = WeightStatus.OK,
        startingWeight = BodyWeight(
            lastMeasuredTimestamp = dateTimeHelper.toEpochMillisAtMidnight(logicalStartDate),
            value = repository.getWeeklyWeightGoal(),
            weightUnit = userStorage.current().weightUnitType
        )
    )
}
