/*
 * Converts ChatResponse to and from JSON, reading id, title, subtitle and participants in any
 * order and skipping other keys. The last three have defaults, so fromJson records in a bit mask
 * which of them appeared. When all did, it calls the primary constructor. Otherwise it calls the
 * Kotlin defaults constructor through reflection, so absent fields take their declared defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.garvavia.featuresConfiguration.model.api

import com.garvavia.featuresConfiguration.model.api.ChatResponse.ChatParticipantResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChatResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "subtitle", "participants")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "title")

    private val listAdapter: JsonAdapter<List<ChatParticipantResponse>?> =
        moshi.adapter<List<ChatParticipantResponse>?>(Types.newParameterizedType(List::class.java,
            ChatParticipantResponse::class.java), emptySet(), "participants")

    @Volatile
    private var constructorRef: Constructor<ChatResponse>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ChatResponse)") }

    override fun fromJson(reader: JsonReader): ChatResponse {
        var id: Long? = null
        var title: String? = null
        var subtitle: String? = null
        var participants: List<ChatParticipantResponse>? = null
        // Every bit starts set; clearing bit 1, 2 or 3 records that title, subtitle or
        // participants was present. Bit 0 for id is never cleared, since id has no default.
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
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null is kept as null and still clears the bit, so it does not
                    // fall back to the empty-list default.
                    participants = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with all three optional keys present, -1 with bits 1, 2 and 3 cleared is
        // 0xfffffff1, and the ordinary constructor is used.
        if (mask0 == 0xfffffff1.toInt()) {
            return ChatResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                subtitle = subtitle,
                participants = participants
            )
        } else {
            // The parameter list matches the synthetic constructor: the four properties, then the
            // mask and a marker. A set mask bit makes that parameter take its default. For
            // example, if only id and title are present, the mask is 0xfffffffd, so subtitle
            // becomes null and participants an empty ArrayList.
            val localConstructor: Constructor<ChatResponse> = this.constructorRef ?:
            ChatResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                subtitle,
                participants,
                mask0,
                null
            )
        }
    }

    /**
     * All four names are written in a fixed order, with nullable values passed to adapters that
     * accept null.
     */
    override fun toJson(writer: JsonWriter, value_: ChatResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("participants")
        listAdapter.toJson(writer, value_.participants)
        writer.endObject()
    }
}
