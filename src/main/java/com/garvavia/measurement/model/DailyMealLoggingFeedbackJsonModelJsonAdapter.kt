/*
 * Converts DailyMealLoggingFeedbackJsonModel to and from JSON with Moshi. Reading walks the object
 * once and matches each name by index against a prebuilt options table. Values are buffered in
 * nullable locals, and the model is built only after the object closes. The four required fields
 * reject an explicit JSON null as soon as they are read, and they raise a missing-property error
 * if never seen. Writing emits all six names in a fixed order through the same three value
 * adapters.
 */
package com.garvavia.measurement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyMealLoggingFeedbackJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DailyMealLoggingFeedbackJsonModel>() {
  /**
   * Index order here must match the when branches in fromJson, from date at 0 to
   * mealLogAnalysisCount at 5; reordering either side routes values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "positiveFeedbackId",
      "improvementFeedbackId", "hasNewData", "mealLogsCount", "mealLogAnalysisCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasNewData")

  /**
   * Uses the boxed Int type so a JSON null reads as a Kotlin null instead of failing, which the
   * two optional counts rely on.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "mealLogsCount")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DailyMealLoggingFeedbackJsonModel").append(')')
  }

  override fun fromJson(reader: JsonReader): DailyMealLoggingFeedbackJsonModel {
      var _reader = reader
      // Each local stays null until its key appears; if a key repeats, the last value read wins.
      var date: String? = null
      var positiveFeedbackId: String? = null
      var improvementFeedbackId: String? = null
      var hasNewData: Boolean? = null
      var mealLogsCount: Int? = null
      var mealLogAnalysisCount: Int? = null
      _reader.beginObject()
      while (_reader.hasNext()) {
          when (_reader.selectName(options)) {
              0 -> {
                  // A present but null date fails here at once, which is separate from the
                  // missing-field check after the loop.
                  date = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("date", "date",
                      _reader)
              }
              1 -> {
                  positiveFeedbackId = stringAdapter.fromJson(_reader) ?:
                          throw Util.unexpectedNull("positiveFeedbackId", "positiveFeedbackId",
                          _reader)
              }
              2 -> {
                  improvementFeedbackId = stringAdapter.fromJson(_reader) ?:
                          throw Util.unexpectedNull("improvementFeedbackId", "improvementFeedbackId",
                          _reader)
              }
              3 -> {
                  hasNewData = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("hasNewData",
                      "hasNewData", _reader)
              }
              4 -> {
                  // No null check, so a JSON null simply leaves the count null.
                  mealLogsCount = integerAdapter.fromJson(_reader)
              }
              5 -> {
                  mealLogAnalysisCount = integerAdapter.fromJson(_reader)
              }
              -1 -> {
                  // An unmatched name returns -1 without being consumed, so both the name and its
                  // value are skipped to keep the reader on the next property.
                  _reader.skipName()
                  _reader.skipValue()
              }
          }
      }
      // The object is closed before validation, so missing-property errors come only after the
      // whole object has been consumed.
      _reader.endObject()
      // Required fields that were never seen throw an error naming that field, while absent counts
      // stay null; for example, an object with only date, both ids and hasNewData yields both
      // counts null.
      return DailyMealLoggingFeedbackJsonModel(
          date = date ?: throw Util.missingProperty("date", "date", _reader),
          positiveFeedbackId = positiveFeedbackId ?: throw Util.missingProperty("positiveFeedbackId",
              "positiveFeedbackId", _reader),
          improvementFeedbackId = improvementFeedbackId ?:
              throw Util.missingProperty("improvementFeedbackId", "improvementFeedbackId", _reader),
          hasNewData = hasNewData ?: throw Util.missingProperty("hasNewData", "hasNewData", _reader),
          mealLogsCount = mealLogsCount,
          mealLogAnalysisCount = mealLogAnalysisCount
      )
  }

  override fun toJson(writer: JsonWriter, value: DailyMealLoggingFeedbackJsonModel?) {
      // A null model is rejected outright rather than being written as JSON null.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("date")
      stringAdapter.toJson(writer, value.date)
      writer.name("positiveFeedbackId")
      stringAdapter.toJson(writer, value.positiveFeedbackId)
      writer.name("improvementFeedbackId")
      stringAdapter.toJson(writer, value.improvementFeedbackId)
      writer.name("hasNewData")
      booleanAdapter.toJson(writer, value.hasNewData)
      writer.name("mealLogsCount")
      // The counts go through the boxed Int adapter, so a null count is passed to the writer as
      // null.
      integerAdapter.toJson(writer, value.mealLogsCount)
      writer.name("mealLogAnalysisCount")
      integerAdapter.toJson(writer, value.mealLogAnalysisCount)
      writer.endObject()
  }
}
