/*
 * Maps UpdateTaskRemindersRequest to and from a JSON object holding one reminders array,
 * delegating the list to a List<String> adapter from Moshi.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateTaskRemindersRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTaskRemindersRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reminders")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "reminders")

    override fun fromJson(reader: JsonReader): UpdateTaskRemindersRequest {
        var reminders: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 (reminders) is recognized; every other field is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted; only a JSON null throws here.
                    reminders = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reminders", "reminders", reader)
                }
            }
        }
        reader.endObject()
        // If reminders never appeared, missingProperty throws. If the name repeats, the last list
        // read is kept.
        return UpdateTaskRemindersRequest(
            reminders = reminders ?: throw Util.missingProperty("reminders", "reminders",
                reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateTaskRemindersRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reminders")
        listOfStringAdapter.toJson(writer, value_.reminders)
        writer.endObject()
    }

    /**
     * 48 is the exact length: 21-character prefix, 26-character name, one parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
                .append("UpdateTaskRemindersRequest")
                .append(')')
        }
}
