/*
 * Converts CreateMeasurementsResponse to and from a JSON object with a single key,
 * creationResponseDTOs. The list itself is handled by an element adapter obtained from Moshi at
 * construction.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateMeasurementsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateMeasurementsResponse>() {
  /**
   * selectName returns an index into these names, so their order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creationResponseDTOs")

  private val measurementsStatusAdapter: JsonAdapter<List<MeasurementResponseStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MeasurementResponseStatus::class.java), emptySet(), "measurementsStatus")

  override fun fromJson(reader: JsonReader): CreateMeasurementsResponse {
    var measurementsStatus: List<MeasurementResponseStatus>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once. A repeated key simply overwrites the earlier
        // list.
        0 -> measurementsStatus = measurementsStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("measurementsStatus", "creationResponseDTOs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, construction fails with a missing-property error naming both
    // measurementsStatus and creationResponseDTOs.
    return CreateMeasurementsResponse(
        measurementsStatus = measurementsStatus ?: throw Util.missingProperty("measurementsStatus",
        "creationResponseDTOs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateMeasurementsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creationResponseDTOs")
    measurementsStatusAdapter.toJson(writer, value.measurementsStatus)
    writer.endObject()
  }

  /**
   * Capacity 48 is the exact length of the built text: 21 for the prefix, 26 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateMeasurementsResponse").append(')') }
}
