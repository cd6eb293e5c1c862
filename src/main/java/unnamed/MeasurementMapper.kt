package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementMapper(
  val timeFormatter: DateTimeHelper,
  val dataSource: ResponseMapper,
  val errorReporter: TimberLogger,
) {

  /**
   * Maps responses in input order, one result per response, so an empty input gives an empty list.
   */
  suspend fun mapResponses(list: List<MeasurementResponse>): List<WeightMeasurement2> {
    val mappedList = mutableListOf<WeightMeasurement2>()

    list.forEach { response ->
      val referenceDateTime = timeFormatter.parseZonedDateTimeOrNow(response.referenceDate)
      val referenceDate = timeFormatter.formatTime(referenceDateTime)

      val expectedUnit = PrimaryWeightUnit
      // The unit is matched by its API value; anything other than the two known values is handled
      // by the else branch.
      val unit = when (response.unit) {
        expectedUnit.apiValue() -> expectedUnit
        SecondaryWeightUnit.apiValue() -> SecondaryWeightUnit

        // Unknown units are reported and fall back to the primary unit.
        else -> {
          errorReporter.logError(IllegalArgumentException("Unexpected weight unit: ${response.unit}"))
          expectedUnit
        }
      }

      val measurementZonedAt = timeFormatter.parseZonedDateTimeOrNow(response.created)
      val source = HealthNetwork.parse(response.source)
      // Verified only when the first metadata entry with the HcsUk key has exactly this value. A
      // missing entry gives false.
      val isPatientVerified =
        response.metadata.find { it.key == NetworkProvider.HcsUk.networkKey() }?.value == "MILESTONE_1;PATIENT_VALIDATED"

      val mappedType = dataSource.mapResponse(response)

      val mappedResponse = WeightMeasurement2(
        id = response.correlator,
        networkId = response.subTypeId,
        referenceDate = referenceDate,
        measurementZonedAt = measurementZonedAt,
        referenceZonedAt = referenceDateTime,
        source = source,
        value = response.value,
        isPatientVerified = isPatientVerified,
        displayUnit = unit,
        dataSource = mappedType,
      )

      mappedList.add(mappedResponse)
    }

    return mappedList
  }
}
