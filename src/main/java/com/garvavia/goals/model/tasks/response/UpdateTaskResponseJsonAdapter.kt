/*
 * Reads and writes UpdateTaskResponse as a one-key JSON object, mapping the scheduleId key to the
 * taskId property in both directions.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTaskResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("scheduleId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "taskId")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(UpdateTaskResponse)")
    }

    override fun fromJson(reader: JsonReader): UpdateTaskResponse {
        reader.beginObject()
        // Kept nullable so that an absent key can be told apart from any real number.
        var taskId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"scheduleId":42} gives taskId 42, while {"scheduleId":null} throws
                // here, naming both taskId and scheduleId.
                0 -> taskId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taskId", "scheduleId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateTaskResponse(
            taskId = taskId ?: throw Util.missingProperty("taskId", "scheduleId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateTaskResponse?) {
        // Null values are rejected rather than written, so callers that need them must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduleId")
        longAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
