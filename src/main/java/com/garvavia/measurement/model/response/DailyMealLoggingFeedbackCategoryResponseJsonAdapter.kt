/*
 * Reads and writes DailyMealLoggingFeedbackCategoryResponse as a JSON object with the keys
 * category and value, sharing one String adapter for both fields.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DailyMealLoggingFeedbackCategoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyMealLoggingFeedbackCategoryResponse>() {
  /**
   * Index order here must match the when branches: 0 is category and 1 is value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  override fun fromJson(reader: JsonReader): DailyMealLoggingFeedbackCategoryResponse {
    var category: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both fields accept an explicit JSON null or an absent key. Either case leaves the field
        // null, so nothing in this method throws for missing data.
        0 -> category = stringAdapter.fromJson(reader)
        1 -> value_ = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DailyMealLoggingFeedbackCategoryResponse(
        category = category,
        value = value_,
    )
  }

  override fun toJson(writer: JsonWriter, value: DailyMealLoggingFeedbackCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 62 is the exact length of the resulting text: 21 prefix characters, 40 for the class name and
   * 1 closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DailyMealLoggingFeedbackCategoryResponse")
      .append(')') }
}
