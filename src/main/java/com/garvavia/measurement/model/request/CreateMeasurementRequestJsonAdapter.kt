/*
 * Reads and writes CreateMeasurementRequest JSON with Moshi. The nested group lists go to an
 * adapter Moshi builds for List<List<CreateMeasurement>>, which uses the CreateMeasurement adapter
 * for each element. Only createMeasurementGroupList is read, and every other key is skipped.
 */
package com.garvavia.measurement.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.NoAnnotations

class CreateMeasurementRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMeasurementRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("createMeasurementGroupList")

  /**
   * Built as a List of List of CreateMeasurement so that Moshi resolves element adapters for both
   * levels of nesting.
   */
  private val listOfListOfCreateMeasurementAdapter: JsonAdapter<List<List<CreateMeasurement>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Types.newParameterizedType(List::class.java, CreateMeasurement::class.java)), NoAnnotations.EMPTY,
          "measurements")

  override fun fromJson(reader: JsonReader): CreateMeasurementRequest {
    var measurements: List<List<CreateMeasurement>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null list is rejected, while an empty outer array or empty inner groups
          // are accepted.
          measurements = listOfListOfCreateMeasurementAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("measurements", "createMeasurementGroupList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared reaches this point as null and is reported as a missing property.
    return CreateMeasurementRequest(
        measurements = measurements ?: throw
            Util.missingProperty("measurements", "createMeasurementGroupList", reader)
    )
  }

  /**
   * Null input throws; wrap this adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: CreateMeasurementRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createMeasurementGroupList")
    listOfListOfCreateMeasurementAdapter.toJson(writer, value_.measurements)
    writer.endObject()
  }

  /**
   * Capacity 46 is the length of GeneratedJsonAdapter(CreateMeasurementRequest).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateMeasurementRequest").append(')')
  }
}
