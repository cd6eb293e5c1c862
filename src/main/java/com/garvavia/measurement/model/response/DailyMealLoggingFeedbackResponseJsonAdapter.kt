/*
 * Maps DailyMealLoggingFeedbackResponse to and from JSON with snake_case keys. The feedback list
 * is required and is parsed by a list adapter that uses Moshi's adapter for each
 * DailyMealLoggingFeedbackCategoryResponse. The two counts share one nullable integer adapter.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyMealLoggingFeedbackResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyMealLoggingFeedbackResponse>() {
  /**
   * Positions 0, 1 and 2 in this list are what selectName returns and what the when in fromJson
   * dispatches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("daily_feedbacks",
      "meal_logs_count", "meal_log_analysis_count")

  private val dailyFeedbacksAdapter: JsonAdapter<List<DailyMealLoggingFeedbackCategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DailyMealLoggingFeedbackCategoryResponse::class.java), emptySet(), "dailyFeedbacks")

  /**
   * The boxed Int type lets a JSON null decode to a Kotlin null instead of failing, which both
   * counts rely on.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "mealLogsCount")

  override fun fromJson(reader: JsonReader): DailyMealLoggingFeedbackResponse {
    var dailyFeedbacks: List<DailyMealLoggingFeedbackCategoryResponse>? = null
    var mealLogsCount: Int? = null
    var mealLogAnalysisCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for daily_feedbacks fails immediately, while an absent key fails only
        // after the whole object has been read.
        0 -> dailyFeedbacks = dailyFeedbacksAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dailyFeedbacks", "daily_feedbacks", reader)
        1 -> mealLogsCount = integerAdapter.fromJson(reader)
        2 -> mealLogAnalysisCount = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName plus skipValue drops an unrecognised key together with its whole value,
          // nested or not, so unknown fields never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DailyMealLoggingFeedbackResponse(
        dailyFeedbacks = dailyFeedbacks ?: throw Util.missingProperty("dailyFeedbacks",
        "daily_feedbacks", reader),
        mealLogsCount = mealLogsCount,
        mealLogAnalysisCount = mealLogAnalysisCount,
    )
  }

  override fun toJson(writer: JsonWriter, value: DailyMealLoggingFeedbackResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily_feedbacks")
    dailyFeedbacksAdapter.toJson(writer, value.dailyFeedbacks)
    writer.name("meal_logs_count")
    integerAdapter.toJson(writer, value.mealLogsCount)
    writer.name("meal_log_analysis_count")
    integerAdapter.toJson(writer, value.mealLogAnalysisCount)
    writer.endObject()
  }

  /**
   * 54 = 21 prefix characters + 32 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("DailyMealLoggingFeedbackResponse").append(')') }
}
