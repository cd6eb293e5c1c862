package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

/**
 * The measurement part of the merged ResponseMapper (ResponseMapper.kt stays out with the library
 * copies it is merged with): a backend measurement as the app keeps it.
 */
open class ResponseMapper {
    fun mapResponse(response: MeasurementResponse): RawMeasurement = RawMeasurement(
        id = response.id,
        timestamp = response.typeId,
        correlator = response.correlator,
        created = response.createdAt,
        referenceDate = response.referenceDate,
        source = response.source,
        subTypeId = response.subTypeId,
        subTypeName = response.subTypeName,
        value = response.value,
        unit = response.unit,
        externalId = response.externalId,
        metadata = response.metadata.map { Metadata(it.key, it.value) },
    )
}
