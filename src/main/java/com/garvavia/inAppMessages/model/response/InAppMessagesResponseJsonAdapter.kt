/*
 * Converts the top-level reply to and from JSON. fromJson finds the "items" key and decodes it as
 * a List of Message through a parameterized adapter, skipping every other key. Each element's
 * parsing is left to whatever adapter Moshi supplies for Message. Errors name both the Kotlin
 * property and the JSON key, which differ here.
 */
package com.garvavia.inAppMessages.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InAppMessagesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InAppMessagesResponse>() {
    /**
     * Only the JSON name "items" is matched, not the property name "messages".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * A parameterized List<Message> type is needed because List::class.java alone loses the
     * element type; "messages" only labels errors.
     */
    private val messagesAdapter: JsonAdapter<List<Message>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Message::class.java),
            emptySet(),
            "messages",
        )

    override fun fromJson(reader: JsonReader): InAppMessagesResponse {
        var messages: List<Message>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, while "items": null throws; a failure in any
                // one element aborts the whole response.
                0 ->
                    messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messages",
                        "items",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} with no "items" key throws here instead of yielding an empty list.
        return InAppMessagesResponse(
            messages = messages ?: throw Util.missingProperty("messages", "items", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: InAppMessagesResponse?,
    ) {
        // Serialising writes the list back under "items", mirroring the key fromJson reads.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("items")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InAppMessagesResponse)"
}
