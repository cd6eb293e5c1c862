/*
 * Builds a blood pressure measurement from a pair of systolic and diastolic responses and an
 * optional pulse response. DateTimeHelper parses and formats the timestamps, and ResponseMapper
 * keeps a mapped copy of each raw response.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementMapper5(
    private val repository: DateTimeHelper,
    private val processor: ResponseMapper,
) {

    suspend fun mapMeasurement(
        pair: ValuePair<MeasurementResponse, MeasurementResponse>,
        pulseResponse: MeasurementResponse?,
    ): BloodPressureMeasurement {
        val first = pair.first
        val second =  pair.second
        val dateTime =  repository.parseZonedDateTimeOrNow(first.referenceDate)
        // The readings are assigned from first's subTypeId. If first is systolic, sys is first and
        // dia is second. If first matches neither subtype, both sys and dia take pair.second.
        val sys = if(first.subTypeId == SubType.Systolic.subTypeId){ first } else { pair.second }
        val dia = if(first.subTypeId == SubType.Diastolic.subTypeId){ first } else { pair.second }
        // Id, subtype, source and both dates come from first alone. Second contributes only its
        // reading and its raw mapping.
        return BloodPressureMeasurement(
            measurementId = first.id,
            subTypeId = first.subTypeId,
            time = repository.formatTime(dateTime),
            createdDate = repository.parseZonedDateTimeOrNow(first.createdAt),
            referenceDate =  dateTime,
            source = ActivitySource.construct(first.source),
            systolic = MeasurementReading(
                id = sys.id,
                typeId = sys.subTypeId,
                value = sys.value,
            ),
            diastolic = MeasurementReading(
                id = dia.id,
                typeId = dia.subTypeId,
                value = dia.value,
            ),
            pulse = pulseResponse?.let { MeasurementReading(
                id = it.id,
                typeId = it.subTypeId,
                value = it.value,
            )},
            rawMeasurement = Triple(
                processor.mapResponse(first),
                processor.mapResponse(second),
                pulseResponse?.let { processor.mapResponse(it) },
            )
        )
    }
}
