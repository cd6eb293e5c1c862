/*
 * A Moshi adapter that reads and writes InitialWeightLogRequest. fromJson walks the object and
 * matches each key against the options table, passing each value to the shared string adapter. It
 * builds the result only after both fields have been read. toJson writes unit and then weight.
 */
package com.garvavia.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitialWeightLogRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InitialWeightLogRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "weight")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "unit")

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(InitialWeightLogRequest)") }

  override fun fromJson(reader: JsonReader): InitialWeightLogRequest {
    reader.beginObject()

    var unit: String? = null
    var weight: String? = null

    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for unit, 1 for weight), or -1 for any
      // other name, whose name and value are then skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent key is caught later by
        // missingProperty; a repeated key keeps its last value.
        0 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
        1 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Both fields are required, so an object that lacks either key fails here after the whole
    // object has been consumed.
    return InitialWeightLogRequest(
      unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
      weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InitialWeightLogRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("weight")
    stringAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}
