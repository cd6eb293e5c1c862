/*
 * Turns a measurement status into a RawMeasurement when the code is 2xx, and throws a
 * MeasurementException otherwise. Success requires a response body and copies its fields, turning
 * each metadata entry into a Metadata pair. Failure requires an error body and picks the exception
 * from its localizationKey.
 */
package unnamed

import com.garvavia.measurement.exceptions.MeasurementException
import com.garvavia.measurement.model.response.MeasurementResponseStatus

public open class MeasurementResponseMapper(
    private val mapper: MeasurementEntryMapper
) {

    suspend fun mapResponse(status: MeasurementResponseStatus): RawMeasurement {
        if (status.statusCode in SUCCESS_CODE_RANGE) {
            // If a success code arrives without a body, requireNotNull throws
            // IllegalArgumentException with this message.
            val response = requireNotNull(status.measurementResponse) {
                "Measurement Response body should not be null, if status is success"
            }
            val metadata = response.metadata.map { Metadata(it.key, it.value) }
            return RawMeasurement(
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
                metadata = metadata
            )
        } else {
            val error = requireNotNull(status.error) {
                "Error body should not be null, if status is error"
            }
            throw when (error.localizationKey) {
                MeasurementErrorType.ABOVE_MAXIMUM.type -> MeasurementException.AboveMaximum
                MeasurementErrorType.BELOW_MINIMUM.type -> MeasurementException.BelowMinimum
                MeasurementErrorType.NOT_MULTIPLE_OF.type -> MeasurementException.NotMultipleOf
                // The parameters are converted through mapper.errorList so the exception can carry
                // them.
                MeasurementErrorType.NOT_CONSISTENT.type -> MeasurementException.NotConsistent(
                    mapper.errorList.convert(error.localizationMessageParameters)
                )

                else -> {
                    // An unrecognised key is logged with the full error before Unknown is thrown
                    // with a null argument.
                    mapper.logger.logError(Error("Unknown Measurement Error: $error"))
                    MeasurementException.Unknown(null)
                }
            }
        }
    }

    private companion object {
        /**
         * The range is inclusive, so codes 200 and 299 succeed while 300 takes the error branch.
         */
        val SUCCESS_CODE_RANGE = 200..299
    }
}
