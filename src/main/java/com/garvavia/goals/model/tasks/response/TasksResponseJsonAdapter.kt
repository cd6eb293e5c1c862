/*
 * Reads and writes TasksResponse as a JSON object keyed day, tasks and completedTasks. fromJson
 * walks the keys once, keeps each known value in a local, skips unknown keys, and builds the data
 * class after endObject. Both list keys share one nullable list adapter, while day uses a string
 * adapter. toJson always writes the three keys in that fixed order.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TasksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TasksResponse>() {

    /**
     * The key order here sets the indexes selectName returns: 0 is day, 1 is tasks, 2 is
     * completedTasks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "tasks", "completedTasks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "day")

    private val nullableListOfTaskResponseAdapter: JsonAdapter<List<TaskResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TaskResponse::class.java), emptySet(), "tasks")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(TasksResponse)")
    }

    override fun fromJson(reader: JsonReader): TasksResponse {
        reader.beginObject()
        var day: String? = null
        var tasks: List<TaskResponse>? = null
        var completedTasks: List<TaskResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one. An explicit JSON
                // null for day throws at once.
                0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                1 -> tasks = nullableListOfTaskResponseAdapter.fromJson(reader)
                2 -> completedTasks = nullableListOfTaskResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing day throws only here, after the whole object has been read, while missing
        // lists simply stay null.
        return TasksResponse(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            tasks = tasks,
            completedTasks = completedTasks,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TasksResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("tasks")
        nullableListOfTaskResponseAdapter.toJson(writer, value_.tasks)
        writer.name("completedTasks")
        nullableListOfTaskResponseAdapter.toJson(writer, value_.completedTasks)
        writer.endObject()
    }
}
