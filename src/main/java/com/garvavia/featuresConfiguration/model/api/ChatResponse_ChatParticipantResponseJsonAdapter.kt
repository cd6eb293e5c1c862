/*
 * Converts ChatResponse.ChatParticipantResponse to and from JSON, reading userId, name and type in
 * any order and skipping other keys. Because name and type have defaults, fromJson tracks which of
 * them appeared in a bit mask. It then picks either the primary constructor or the reflective
 * defaults constructor, which is cached after the first use. toJson writes the three keys in a
 * fixed order.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChatResponse_ChatParticipantResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatResponse.ChatParticipantResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "name", "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "userId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<ChatResponse.ChatParticipantResponse>? = null

    override fun toString(): String =
        buildString(58) { append("GeneratedJsonAdapter(ChatResponse.ChatParticipantResponse)") }

    override fun fromJson(reader: JsonReader): ChatResponse.ChatParticipantResponse {
        var userId: Long? = null
        var name: String? = null
        var type: String? = null
        // Bits 1 and 2 are cleared when name or type appear, even as JSON null. Bit 0 for userId
        // is never touched, since it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null userId fails immediately; a missing one fails when the object is
                    // built below.
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With both optional keys present, -1 with bits 1 and 2 cleared is 0xfffffff9, and the
        // plain constructor is used.
        if (mask0 == 0xfffffff9.toInt()) {
            return ChatResponse.ChatParticipantResponse(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                name = name,
                type = type
            )
        } else {
            // Otherwise the defaults constructor is looked up once and then reused. For example,
            // if only userId and name are present, the mask is 0xfffffffb: bit 2 stays set, so
            // type takes its default null.
            val localConstructor: Constructor<ChatResponse.ChatParticipantResponse> =
                this.constructorRef ?: ChatResponse.ChatParticipantResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                name,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatResponse.ChatParticipantResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
