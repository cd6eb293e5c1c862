/*
 * Reads and writes CreateMeasurement JSON with Moshi. fromJson gathers each known key into a
 * nullable local, then checks that every required one was seen before calling the constructor.
 * externalId and source may be absent or null. Unknown keys are skipped, and a key that repeats
 * keeps its last value. toJson writes all eight keys in the order of the options list.
 */
package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.NoAnnotations

class CreateMeasurementJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMeasurement>() {
  /**
   * The index of each name is its branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seriesId", "referenceDate",
      "subTypeId", "value", "unit", "externalId", "source", "metadata")

  /**
   * Shared by seriesId and subTypeId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, NoAnnotations.EMPTY,
      "id")

  /**
   * Used for referenceDate, value and unit, all of which reject null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, NoAnnotations.EMPTY,
      "referenceDate")

  /**
   * Used for externalId and source, which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        NoAnnotations.EMPTY, "externalId")

  private val metadataAdapter: JsonAdapter<List<NetworkMetadata>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NetworkMetadata::class.java),
          NoAnnotations.EMPTY, "metadata")

  override fun fromJson(reader: JsonReader): CreateMeasurement {
    var id: Long? = null
    var referenceDate: String? = null
    var subTypeId: Long? = null
    var value: String? = null
    var unit: String? = null
    var externalId: String? = null
    var source: String? = null
    var metadata: List<NetworkMetadata>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The JSON name seriesId fills the id property. An explicit null raises unexpectedNull
          // instead of leaving the field unset.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "seriesId", reader)
        }
        1 -> {
          referenceDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceDate",
              "referenceDate", reader)
        }
        2 -> {
          subTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTypeId",
              "subTypeId", reader)
        }
        3 -> {
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        4 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
        }
        5 -> {
          // There is no null check here, so an explicit null and a missing key both give null.
          externalId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          source = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          // metadata must be present and non-null, though an empty array is accepted.
          metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was absent from the object, so missingProperty reports it
    // by both property name and JSON name.
    return CreateMeasurement(
        id = id ?: throw Util.missingProperty("id", "seriesId", reader),
        referenceDate = referenceDate ?: throw Util.missingProperty("referenceDate", "referenceDate",
            reader),
        subTypeId = subTypeId ?: throw Util.missingProperty("subTypeId", "subTypeId", reader),
        value =
            value ?: throw Util.missingProperty("value__", "value", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        externalId = externalId,
        source = source,
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata",
            reader)
    )
  }

  /**
   * Null input throws; wrap this adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: CreateMeasurement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seriesId")
    longAdapter.toJson(writer, value_.id)
    writer.name("referenceDate")
    stringAdapter.toJson(writer, value_.referenceDate)
    writer.name("subTypeId")
    longAdapter.toJson(writer, value_.subTypeId)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("externalId")
    // With Moshi's default writer settings, a null value here drops the externalId name from the
    // output.
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of GeneratedJsonAdapter(CreateMeasurement).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CreateMeasurement").append(')')
  }
}
