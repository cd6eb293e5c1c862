/*
 * Reads and writes GetMeasurement JSON with Moshi. seriesId is required and must not be null. unit
 * and source share one nullable string adapter and pass null or absent values through unchanged.
 * Unrecognized keys are skipped, and a repeated key keeps its last value.
 */
package com.garvavia.measurement.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.NoAnnotations

class GetMeasurementJsonAdapter(moshi: Moshi) : JsonAdapter<GetMeasurement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seriesId", "unit", "source")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, NoAnnotations.EMPTY,
      "seriesId")

  /**
   * Typed String? and named after unit, this adapter also serves source.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, NoAnnotations.EMPTY, "unit")

  override fun fromJson(reader: JsonReader): GetMeasurement {
    var seriesId: Long? = null
    var unit: String? = null
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seriesId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesId", "seriesId",
              reader)
        }
        1 -> {
          // An absent key and an explicit null both leave unit null.
          unit = stringAdapter.fromJson(reader)
        }
        2 -> {
          source = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"unit":"kg"} without seriesId ends here with seriesId null, so missingProperty
    // throws.
    return GetMeasurement(
        seriesId = seriesId ?: throw Util.missingProperty("seriesId", "seriesId", reader),
        unit = unit,
        source = source
    )
  }

  /**
   * Null input throws; wrap this adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: GetMeasurement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seriesId")
    longAdapter.toJson(writer, value_.seriesId)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  /**
   * Capacity 36 is the length of GeneratedJsonAdapter(GetMeasurement).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetMeasurement").append(')')
  }
}
