/*
 * Turns measurement responses into blood pressure measurements. Responses are grouped by
 * correlator, or by their id as a string when the correlator is null. Each group of exactly two
 * goes to the pairer along with the first ignore-list entry whose correlator equals the group key.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementPairingUseCase(
    val surveyTransformer: ValueHolder7,
    val pairer: MeasurementMapper5,
    val symptoms: MeasurementTimeMapper,
    val moodTransformer: MeasurementMapper4,
    val consumptionTags: ConsumptionTags,
    val bowelMovementTransformer: MeasurementMapper3,
    val weightTransformer: MeasurementMapper,
    val waistTransformer: UnitConverter,
    val activityTransformer: ProfileHolder,
    val stepsTransformer: ResourceProvider,
    val saxendaTransformer: ModelHolder2,
    val wegovyTransformer: ReadingMapper,
    val bloodGlucoseTransformer: PreferenceHolder,
) {
    suspend fun pairMeasurements(
        measurements: List<MeasurementResponse>,
        ignoreList: List<MeasurementResponse>?,
    ): List<BloodPressureMeasurement> {
        val groupedById =
            measurements.groupBy { it.correlator ?: it.id.toString() }

        // Groups of one, or of three or more, are dropped; for example, a correlator seen once or
        // three times yields nothing.
        val validPairs =
            groupedById
                .filter { (_, value) -> value.size == 2 }

        return validPairs.map { (groupId, pair) ->
            pairer.mapMeasurement(
                ValuePair(pair[0], pair[1]),
                ignoreList?.firstOrNull { it.correlator == groupId },
            )
        }
    }
}
