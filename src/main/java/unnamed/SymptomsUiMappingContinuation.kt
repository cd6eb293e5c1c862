/*
 * Turns symptom data points into UI items: each subtype name is looked up in the repository, blank
 * names are logged and dropped, and each remaining point is paired with its name and mapped on
 * settings.dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

private suspend fun GetSymptomsUiUseCase.mapSymptoms(
    symptoms: List<DataPoint2>,
) = symptoms.mapNotNull { dataPoint ->
    val measurementResourceId =
        repository.getSubTypeName(
            measurementSeriesId = MeasurementSeries.SYMPTOMS.seriesId,
            subTypeId =
                dataPoint.subTypeId,
            null,
        ) as String
    if (measurementResourceId.isBlank()) {
        logger.log("Symptom name not found for subTypeId: ${dataPoint.subTypeId}")
        null
    } else {
        val valuePair =
            ValuePair(
                dataPoint,
                measurementResourceId,
            )
        withContext(settings.dispatcher) {
            settings.mapSymptom(valuePair)
        }
    }
}
