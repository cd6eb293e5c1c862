/*
 * Maps TaskReminderResponse to and from a JSON object with the keys scheduleId, blueprintId,
 * title, reminders and activeDays. fromJson scans the names and stores each value in a nullable
 * local, skipping unknown keys. It builds the result only after the object closes, so the checks
 * for missing keys run once all keys have been seen. title may be null or absent, while the other
 * four must be present and non-null. toJson writes all five keys in a fixed order, including title
 * when it is null.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TaskReminderResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskReminderResponse>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches below
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scheduleId", "blueprintId",
      "title", "reminders", "activeDays")

  private val scheduleIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "scheduleId")

  private val blueprintIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "blueprintId")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Serves both the reminders and the activeDays arrays, since both are lists of strings.
   */
  private val remindersAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "reminders")

  public override fun fromJson(reader: JsonReader): TaskReminderResponse {
    var scheduleId: Long? = null
    var blueprintId: Int? = null
    var title: String? = null
    var reminders: List<String>? = null
    var activeDays: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scheduleId = scheduleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleId",
            "scheduleId", reader)
        1 -> blueprintId = blueprintIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blueprintId",
            "blueprintId", reader)
        // There is no null check here, so a JSON null leaves title null, the same as omitting the
        // key.
        2 -> title = titleAdapter.fromJson(reader)
        3 -> reminders = remindersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminders",
            "reminders", reader)
        4 -> activeDays = remindersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeDays",
            "activeDays", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with scheduleId 5, blueprintId 2, reminders [] and no activeDays passes
    // the loop but throws here for the missing activeDays.
    return TaskReminderResponse(
        scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId",
            reader),
        blueprintId = blueprintId ?: throw Util.missingProperty("blueprintId", "blueprintId",
            reader),
        title = title,
        reminders = reminders ?: throw Util.missingProperty("reminders", "reminders", reader),
        activeDays = activeDays ?: throw Util.missingProperty("activeDays", "activeDays", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TaskReminderResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduleId")
    scheduleIdAdapter.toJson(writer, value.scheduleId)
    writer.name("blueprintId")
    blueprintIdAdapter.toJson(writer, value.blueprintId)
    writer.name("title")
    // title is written even when it is null; whether the JSON writer outputs a null or drops the
    // key depends on its serializeNulls setting.
    titleAdapter.toJson(writer, value.title)
    writer.name("reminders")
    remindersAdapter.toJson(writer, value.reminders)
    writer.name("activeDays")
    remindersAdapter.toJson(writer, value.activeDays)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TaskReminderResponse").append(')') }
}
