/*
 * Converts CreateTaskResponse to and from a JSON object whose only known key is scheduleId, which
 * maps to the taskId property. fromJson walks the object's names, reads scheduleId through a Long
 * adapter and skips every other key. It throws if the value is null or the key never appears.
 * toJson writes that single key back.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateTaskResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateTaskResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduleId")

  private val taskIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "taskId")

  public override fun fromJson(reader: JsonReader): CreateTaskResponse {
    var taskId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for scheduleId throws at once instead of leaving taskId unset, and a
        // repeated key keeps its last value.
        0 -> taskId = taskIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId",
            "scheduleId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateTaskResponse(
        taskId = taskId ?: throw Util.missingProperty("taskId", "scheduleId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateTaskResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduleId")
    taskIdAdapter.toJson(writer, value.taskId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateTaskResponse").append(')') }
}
