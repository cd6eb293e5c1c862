/*
 * Reads and writes ChatsStorageModel as a JSON object whose only recognised key is "chats". The
 * array itself goes to a Moshi list adapter of ChatStorageModel, which is obtained once in the
 * constructor and reused on every call.
 */
package com.garvavia.featuresConfiguration.storage

import com.garvavia.featuresConfiguration.storage.ChatsStorageModel.ChatStorageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatsStorageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatsStorageModel>() {
    /**
     * Index 0 from selectName means "chats"; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chats")
    private val chatsAdapter: JsonAdapter<List<ChatStorageModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatStorageModel::class.java), emptySet(), "chats")

    override fun fromJson(reader: JsonReader): ChatsStorageModel {
        var chats: List<ChatStorageModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "chats" key overwrites the earlier value, so the last one wins; with
                // no such key, chats stays null.
                0 -> chats = chatsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown entries are dropped by skipping both name and value, so
                    // {"x":1,"chats":[]} yields an empty chats list.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChatsStorageModel(chats)
    }

    override fun toJson(writer: JsonWriter, value: ChatsStorageModel?) {
        // A null model is rejected with NullPointerException rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chats")
        // The "chats" name is always written, and a null list is passed to the list adapter as is.
        chatsAdapter.toJson(writer, value.chats)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 equals the length of the label text.
        return buildString(39) { append("GeneratedJsonAdapter(ChatsStorageModel)") }
    }
}
