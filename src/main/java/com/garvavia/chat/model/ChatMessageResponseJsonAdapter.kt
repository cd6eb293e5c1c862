/*
 * Reads and writes ChatMessageResponse as a JSON object with Moshi. fromJson matches each key
 * against a fixed option table and decodes it with delegate adapters built once per adapter
 * instance. It also tracks, in an int bitmask, which of four defaultable fields were seen. When
 * all four were present it calls the primary constructor directly; otherwise it calls the Kotlin
 * defaults constructor through a cached reflective handle, so the class's own defaults fill the
 * gaps. toJson writes every property back under the same keys, including fromUserId and
 * fromUserNickname for the sender fields.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatMessageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatMessageResponse>() {
    /**
     * Key order here fixes the indices selectName returns, and the when branches in fromJson match
     * those indices by number, so inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "timestamp",
            "text",
            "imageId",
            "uuid",
            "fromUserId",
            "fromUserNickname",
            "hasReferences",
            "deleted",
            "reactions",
            "references",
        )

    /**
     * Shared by the id and fromUserId keys.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * Non-null String adapter reused for type, timestamp, uuid and fromUserNickname; each call
     * site checks for a null result itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Same String type as stringAdapter but typed nullable, so text and imageId may hold a JSON
     * null without an error.
     */
    private val textAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    /**
     * Shared by hasReferences and deleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "hasReferences",
        )

    /**
     * The list type is built with Types.newParameterizedType because a Kotlin class literal cannot
     * carry List's element type.
     */
    private val reactionsAdapter: JsonAdapter<List<ChatMessageReactionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChatMessageReactionResponse::class.java),
            emptySet(),
            "reactions",
        )

    private val referencesAdapter: JsonAdapter<List<ChatMessageReferenceResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChatMessageReferenceResponse::class.java),
            emptySet(),
            "references",
        )

    @Volatile
    private var constructor: Constructor<ChatMessageResponse>? = null

    /**
     * A null local means the key was not seen. After endObject, any required field still null
     * raises a missing-property error, while a key that is present with a JSON null raises an
     * unexpected-null error at once. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ChatMessageResponse {
        var id: Long? = null
        var type: String? = null
        var timestamp: String? = null
        var text: String? = null
        var imageId: String? = null
        var uuid: String? = null
        var senderId: Long? = null
        var senderNickname: String? = null
        // Starts as false so the cast and the reflective call below get a non-null placeholder;
        // when the key is absent the placeholder is not used, because its mask bit stays set.
        var hasReferences: Boolean? = false
        var deleted: Boolean? = false
        var reactions: List<ChatMessageReactionResponse>? = null
        var references: List<ChatMessageReferenceResponse>? = null
        // All 32 bits set; each of the four defaultable keys clears the bit at its constructor
        // parameter index: text 3, imageId 4, hasReferences 8, deleted 9.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to stay aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                3 -> {
                    text = textAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit JSON null for text
                    // replaces the default, whereas an absent key keeps it.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    imageId = textAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                6 -> {
                    senderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId", "fromUserId", reader)
                }
                7 -> {
                    senderNickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderNickname", "fromUserNickname", reader)
                }
                8 -> {
                    hasReferences = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasReferences", "hasReferences", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    reactions = reactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactions", "reactions", reader)
                }
                11 -> {
                    references = referencesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFCE7 is -1 with bits 3, 4, 8 and 9 cleared, meaning all four defaultable keys were
        // seen. Example: JSON without deleted leaves the mask at 0xFFFFFEE7, so the else path
        // runs.
        return if (mask == 0xFFFFFCE7.toInt()) {
            // On this path hasReferences and deleted are non-null, since they start as false and
            // are only ever assigned non-null values, so the casts cannot fail.
            ChatMessageResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                text = text,
                imageId = imageId,
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                senderId = senderId ?: throw Util.missingProperty("senderId", "fromUserId", reader),
                senderNickname = senderNickname ?: throw Util.missingProperty("senderNickname", "fromUserNickname", reader),
                hasReferences = hasReferences as Boolean,
                deleted = deleted as Boolean,
                reactions = reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
                references = references,
            )
        } else {
            // The parameter types list the twelve properties in constructor order, then the int
            // mask and the marker parameter that every Kotlin defaults constructor takes; any
            // change to ChatMessageResponse's constructor must be mirrored here and in the
            // arguments below.
            val localConstructor =
                this.constructor ?: ChatMessageResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructor = it }

            // Required fields are still checked here. The mask tells the constructor which of
            // text, imageId, hasReferences and deleted to replace with their declared defaults,
            // and the final null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                text,
                imageId,
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                senderId ?: throw Util.missingProperty("senderId", "fromUserId", reader),
                senderNickname ?: throw Util.missingProperty("senderNickname", "fromUserNickname", reader),
                hasReferences,
                deleted,
                reactions ?: throw Util.missingProperty("reactions", "reactions", reader),
                references,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all twelve keys in a fixed order whatever their values; a null value_ is rejected
     * rather than written as JSON null, so callers needing that must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ChatMessageResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("imageId")
        textAdapter.toJson(writer, value_.imageId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        // The sender fields go out under fromUserId and fromUserNickname, the same keys fromJson
        // reads, so a round trip keeps them.
        writer.name("fromUserId")
        longAdapter.toJson(writer, value_.senderId)
        writer.name("fromUserNickname")
        stringAdapter.toJson(writer, value_.senderNickname)
        writer.name("hasReferences")
        booleanAdapter.toJson(writer, value_.hasReferences)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value_.reactions)
        writer.name("references")
        referencesAdapter.toJson(writer, value_.references)
        writer.endObject()
    }

    /**
     * 41 is only an initial capacity for the builder; the resulting text is fixed.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ChatMessageResponse")
            append(')')
        }
}
