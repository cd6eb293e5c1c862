/*
 * Reads and writes MealLogAnalysisAvailable as a JSON object keyed meal_log_id and reference_date,
 * using one String adapter for both values. Both fields are required, so reading needs no default
 * handling and builds the object directly once the JSON object closes. Unknown keys are skipped.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MealLogAnalysisAvailableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MealLogAnalysisAvailable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meal_log_id", "reference_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mealLogId")

  override fun fromJson(reader: JsonReader): MealLogAnalysisAvailable {
    var mealLogId: String? = null
    var referenceDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, with an error naming both the Kotlin property and
          // the JSON key, rather than later as a missing key.
          mealLogId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mealLogId",
              "meal_log_id", reader)
        }
        1 -> {
          referenceDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceDate",
              "reference_date", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws here; if a key repeats, the
    // last value read wins.
    return MealLogAnalysisAvailable(
        mealLogId = mealLogId ?: throw Util.missingProperty("mealLogId", "meal_log_id", reader),
        referenceDate = referenceDate ?: throw Util.missingProperty("referenceDate",
            "reference_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MealLogAnalysisAvailable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meal_log_id")
    stringAdapter.toJson(writer, value_.mealLogId)
    writer.name("reference_date")
    stringAdapter.toJson(writer, value_.referenceDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MealLogAnalysisAvailable").append(')') }
}
