/*
 * Converts one chat participant between JSON and ChatParticipantStorageModel. fromJson walks the
 * object once, matching keys against three options and keeping the latest value of each in a local
 * variable, then builds the model after endObject. toJson always writes all three keys in the
 * order id, name, type. The Long and String adapters come from the Moshi instance at construction
 * and are reused on every call.
 */
package com.garvavia.featuresConfiguration.storage

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel.ChatParticipantStorageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatsStorageModel_ChatParticipantStorageModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChatParticipantStorageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")
    private val idAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * A single String adapter serves both name and type.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ChatParticipantStorageModel {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "id": null fails here with unexpectedNull, unlike an absent id,
                    // which fails only after the object is closed.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> name = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than id, name and type are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id never appeared, as in {"name":"Ann"}, missingProperty is thrown; a missing name or
        // type simply stays null.
        return ChatParticipantStorageModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatParticipantStorageModel?) {
        // A null model throws instead of being written.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 67 is the exact length of the label.
        return buildString(67) {
            append("GeneratedJsonAdapter(ChatsStorageModel.ChatParticipantStorageModel)")
        }
    }
}
