/*
 * Converts a single chat between JSON and ChatStorageModel, handing the participants array to a
 * Moshi list adapter of ChatParticipantStorageModel. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It checks the required fields only after the object is
 * closed. toJson writes id, title, subtitle and participants in that fixed order.
 */
package com.garvavia.featuresConfiguration.storage

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel.ChatParticipantStorageModel
import com.garvavia.featuresConfiguration.storage.ChatsStorageModel.ChatStorageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatsStorageModel_ChatStorageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatStorageModel>() {
    /**
     * Option indexes 0 to 3 follow this key order and select the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "participants")
    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * The same adapter is used for both title and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val participantsAdapter: JsonAdapter<List<ChatParticipantStorageModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChatParticipantStorageModel::class.java),
            emptySet(),
            "participants",
        )

    override fun fromJson(reader: JsonReader): ChatStorageModel {
        var id: Long? = null
        var title: String? = null
        var subtitle: String? = null
        var participants: List<ChatParticipantStorageModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id is rejected at once with unexpectedNull.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> subtitle = stringAdapter.fromJson(reader)
                // participants must be non-null: [] gives an empty list, but "participants": null
                // throws here.
                3 -> participants = participantsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participants", "participants", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both id and participants must have appeared. For {"id":1,"title":"T"}, missingProperty
        // names participants, while subtitle stays null.
        return ChatStorageModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            subtitle = subtitle,
            participants = participants ?: throw Util.missingProperty("participants", "participants", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatStorageModel?) {
        // A null model throws NullPointerException.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("participants")
        participantsAdapter.toJson(writer, value.participants)
        writer.endObject()
    }

    override fun toString(): String {
        // 56 matches the label's length.
        return buildString(56) { append("GeneratedJsonAdapter(ChatsStorageModel.ChatStorageModel)") }
    }
}
