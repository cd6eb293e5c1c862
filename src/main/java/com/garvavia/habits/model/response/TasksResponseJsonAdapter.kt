/*
 * Converts between a JSON object and TasksResponse with Moshi. Only day is required; both task
 * lists are optional. Each list is read through one shared adapter that Moshi builds for List of
 * TaskResponse, so each element is decoded by the adapter Moshi resolves for TaskResponse.
 */
package com.garvavia.habits.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TasksResponse]
 */
class TasksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TasksResponse>() {
    /**
     * The position of each name is the index matched by the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "tasks", "completedTasks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "day")

    /**
     * One adapter is shared by tasks and completedTasks.
     */
    private val nullableListOfTaskResponseAdapter: JsonAdapter<List<TaskResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TaskResponse::class.java), emptySet(), "tasks")

    override fun fromJson(reader: JsonReader): TasksResponse {
        reader.beginObject()
        var day: String? = null
        var tasks: List<TaskResponse>? = null
        var completedTasks: List<TaskResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so they do not cause
                    // errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> day = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("day", "day", reader)
                // An absent key or a JSON null leaves the list null, while [] gives an empty list.
                1 -> tasks = nullableListOfTaskResponseAdapter.fromJson(reader)
                2 -> completedTasks = nullableListOfTaskResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Input {"tasks":[]} fails with missingProperty for day, while {"day":"Mon"} succeeds with
        // both lists null.
        return TasksResponse(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            tasks = tasks,
            completedTasks = completedTasks
        )
    }

    override fun toJson(writer: JsonWriter, value_: TasksResponse?) {
        if (value_ == null) {
            // Null values are rejected here; the nullSafe wrapper handles them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("tasks")
        // Under Moshi's default serializeNulls off, a null list drops this key from the output.
        nullableListOfTaskResponseAdapter.toJson(writer, value_.tasks)
        writer.name("completedTasks")
        nullableListOfTaskResponseAdapter.toJson(writer, value_.completedTasks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TasksResponse)"
}
