package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementPairingUseCase(
    val valueHolder: ValueHolder7,
    val pairer: MeasurementMapper5,
    val measurementFormatter: MeasurementFormatter,
    val measurementMapper4: MeasurementMapper4,
    val consumptionTags: ConsumptionTags,
    val measurementMapper3: MeasurementMapper3,
    val measurementMapper: MeasurementMapper,
    val unitConverter: UnitConverter,
    val profileHolder: ProfileHolder,
    val resourceProvider: ResourceProvider,
    val modelHolder: ModelHolder2,
    val readingMapper: ReadingMapper,
    val preferenceHolder: PreferenceHolder,
    val mealLogMapper: MealLogMapper,
) {
    suspend fun pairMeasurements(
        measurements: List<MeasurementResponse>,
        ignoreList: List<MeasurementResponse>?,
    ): List<BloodPressureMeasurement> {
        // A reading without a groupId is keyed by its own id, so it forms a single-item group.
        val groupedById =
            measurements.groupBy { it.groupId ?: it.id.toString() }

        // Groups with one reading or more than two are dropped.
        val validPairs =
            groupedById
                .filter { (_, value) -> value.size == 2 }

        // Pair order follows input order; the first ignore entry with the same groupId is passed,
        // or null.
        return validPairs.map { (groupId, pair) ->
            pairer.mapMeasurement(
                ValuePair(pair[0], pair[1]),
                ignoreList?.firstOrNull { it.groupId == groupId },
            )
        }
    }
}
