/*
 * Moshi adapter that converts MessageReferenceDbEntity to and from a JSON object with the keys
 * body and messageReferenceType. fromJson collects both values in any key order, skips unknown
 * keys and then builds the entity. toJson always writes body first and the type second. Neither
 * field may be null or missing.
 */
package com.garvavia.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.MessageReferenceType

class MessageReferenceDbEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MessageReferenceDbEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("body", "messageReferenceType")
    private val bodyAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "body"
    )
    /**
     * How the type appears in JSON depends on whichever adapter this Moshi instance supplies for
     * MessageReferenceType.
     */
    private val messageReferenceTypeAdapter: JsonAdapter<MessageReferenceType> =
        moshi.adapter(
            MessageReferenceType::class.java,
            emptySet(),
            "messageReferenceType"
        )

    override fun fromJson(reader: JsonReader): MessageReferenceDbEntity {
        var body: String? = null
        var messageReferenceType: MessageReferenceType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is body and index 1 is messageReferenceType, in the order given to
            // Options.of. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> body = bodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> messageReferenceType = messageReferenceTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "messageReferenceType",
                        "messageReferenceType",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object reaches this point still null and throws missingProperty. A
        // key present with JSON null has already thrown unexpectedNull in the loop.
        return MessageReferenceDbEntity(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            messageReferenceType = messageReferenceType ?: throw
            Util.missingProperty(
                "messageReferenceType",
                "messageReferenceType",
                reader
            )
        )
    }

    /**
     * A null entity is rejected outright, so nullable uses must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MessageReferenceDbEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.name("messageReferenceType")
        messageReferenceTypeAdapter.toJson(writer, value.messageReferenceType)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MessageReferenceDbEntity)"
}
