/*
 * Converts measurement responses into WeightMeasurement2 values in input order. Each response has
 * its dates parsed through the time formatter, its unit resolved by label, its verification flag
 * read from metadata and its raw form built by the response mapper.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementMapper(
  val timeFormatter: DateTimeHelper,
  val dataSource: ResponseMapper,
  val errorReporter: TimberLogger,
) {

  /**
   * An empty input list gives an empty result.
   */
  suspend fun mapResponses(list: List<MeasurementResponse>): List<WeightMeasurement2> {
    val mappedList = mutableListOf<WeightMeasurement2>()

    list.forEach { response ->
      val referenceDateTime = timeFormatter.parseZonedDateTimeOrNow(response.referenceDate)
      // The display time is formatted from the same parsed value stored as referenceDate, so both
      // describe one instant.
      val referenceDate = timeFormatter.formatTime(referenceDateTime)

      val expectedUnit = Kilograms
      // Kilograms is checked first, so if both units shared a label, Kilograms would win.
      val unit: TextDisplayBase = when (response.unit) {
        expectedUnit.label -> expectedUnit
        DefaultWeightUnit.label -> DefaultWeightUnit

        // Unknown units are reported and fall back to the primary unit.
        else -> {
          errorReporter.logError(IllegalArgumentException("Unexpected weight unit: ${response.unit}"))
          expectedUnit
        }
      }

      val measurementZonedAt = timeFormatter.parseZonedDateTimeOrNow(response.createdAt)
      val source = ActivitySource.construct(response.source)
      // True only when the entry under the HcsUk network key holds exactly this value; a missing
      // entry gives null, which compares false.
      val isPatientVerified =
        response.metadata.find { it.key == HealthNetwork.HcsUk.networkKey() }?.value == "MILESTONE_1;PATIENT_VALIDATED"

      val mappedType = dataSource.mapResponse(response)

      val mappedResponse = WeightMeasurement2(
        id = response.id,
        subTypeId = response.subTypeId,
        time = referenceDate,
        createdDate = measurementZonedAt,
        referenceDate = referenceDateTime,
        source = source,
        value = response.value,
        isVerified = isPatientVerified,
        unit = unit,
        rawMeasurement = mappedType,
      )

      mappedList.add(mappedResponse)
    }

    return mappedList
  }
}
