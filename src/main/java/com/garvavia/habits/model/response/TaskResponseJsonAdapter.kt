/*
 * Converts between a JSON object and TaskResponse with Moshi. Key names are matched against a
 * prebuilt option list; each value is read through a shared typed adapter into a local slot. Once
 * the object is closed, required fields are checked, so keys may arrive in any order. Writing
 * emits the eight keys in a fixed order.
 */
package com.garvavia.habits.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TaskResponse]
 */
class TaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponse>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches below match on, so reordering this list remaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scheduleId", "blueprintId", "completion",
        "completionSource", "day", "goal", "validFrom", "validTo"
    )

    /**
     * One adapter instance serves scheduleId, blueprintId and goal.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scheduleId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "completion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "completionSource")

    /**
     * The Kotlin type is nullable, so a JSON null read through this adapter is stored instead of
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "validTo")

    override fun fromJson(reader: JsonReader): TaskResponse {
        reader.beginObject()
        // A null local means the key has not been seen yet; if a key repeats, its last value wins.
        var scheduleId: Int? = null
        var blueprintId: Int? = null
        var completion: Long? = null
        var goal: Int? = null
        var completionSource: String? = null
        var day: String? = null
        var validFrom: String? = null
        var validTo: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped so the reader stays aligned on the
                    // next key; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here as unexpectedNull, which
                // is distinct from the missingProperty error for an absent key.
                0 -> scheduleId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheduleId", "scheduleId", reader)
                1 -> blueprintId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blueprintId", "blueprintId", reader)
                2 -> completion = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completion", "completion", reader)
                3 -> completionSource = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completionSource", "completionSource", reader)
                4 -> day = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("day", "day", reader)
                5 -> goal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goal", "goal", reader)
                6 -> validFrom = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                // Absence and an explicit null both leave validTo null; the two cases are not told
                // apart.
                7 -> validTo = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checks run in argument order, so for input {"day":"Mon"} the first error raised is
        // missingProperty for scheduleId.
        return TaskResponse(
            scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId", reader),
            blueprintId = blueprintId ?: throw Util.missingProperty("blueprintId", "blueprintId", reader),
            completion = completion ?: throw Util.missingProperty("completion", "completion", reader),
            completionSource = completionSource
                ?: throw Util.missingProperty("completionSource", "completionSource", reader),
            day = day ?: throw Util.missingProperty("day", "day", reader),
            goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
            validTo = validTo
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskResponse?) {
        if (value_ == null) {
            // Only a non-null TaskResponse can be written; a nullSafe wrapper handles nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduleId")
        intAdapter.toJson(writer, value_.scheduleId)
        writer.name("blueprintId")
        intAdapter.toJson(writer, value_.blueprintId)
        writer.name("completion")
        longAdapter.toJson(writer, value_.completion)
        writer.name("completionSource")
        stringAdapter.toJson(writer, value_.completionSource)
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("goal")
        intAdapter.toJson(writer, value_.goal)
        writer.name("validFrom")
        stringAdapter.toJson(writer, value_.validFrom)
        // With Moshi's default serializeNulls off, a null validTo causes both this name and its
        // value to be omitted from the output.
        writer.name("validTo")
        nullableStringAdapter.toJson(writer, value_.validTo)
        writer.endObject()
    }

    /**
     * This text names the adapter in Moshi's debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TaskResponse)"
}
