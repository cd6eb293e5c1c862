/*
 * Converts MealPlanResponse to and from JSON with Moshi, using a fixed name list to send each key
 * to a Long or String child adapter. fromJson collects values into locals, skips unknown keys, and
 * calls the constructor directly because no parameter has a default. toJson writes the four
 * properties under their JSON names.
 */
package com.garvavia.mealPlans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MealPlanResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MealPlanResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "duration_days", "banner_url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(MealPlanResponse)"

  override fun fromJson(reader: JsonReader): MealPlanResponse {
    var id: Long? = null
    var title: String? = null
    var durationDays: String? = null
    var bannerUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of options; -1 marks a key not in the list, and its whole value
      // is skipped.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null fails here, reporting both the property and JSON names; a repeated key
        // overwrites the earlier value.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)

        1 -> title = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)

        2 -> durationDays = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("durationDays", "duration_days", reader)

        3 -> bannerUrl = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bannerUrl", "banner_url", reader)

      }
    }
    reader.endObject()
    // Any required key still unset after the object ends raises missingProperty, and the first
    // unset one in this order is the one reported.
    return MealPlanResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        durationDays = durationDays ?: throw Util.missingProperty("durationDays", "duration_days",
            reader),
        bannerUrl = bannerUrl ?: throw Util.missingProperty("bannerUrl", "banner_url", reader)
    )
  }

  /**
   * Unlike fromJson, this rejects a null value; callers who want null output must wrap the adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MealPlanResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("duration_days")
    this.stringAdapter.toJson(writer, value_.durationDays)
    writer.name("banner_url")
    this.stringAdapter.toJson(writer, value_.bannerUrl)
    writer.endObject()
  }
}
