/*
 * Reads and writes QuotedMessageReference as a JSON object, passing each field to a Moshi adapter
 * built once in the constructor. fromJson matches keys against a fixed options list and records in
 * a bitmask which of the twelve properties appeared. When all twelve appeared it calls the primary
 * constructor; otherwise it calls a reflected default-argument constructor that fills in the rest.
 * toJson writes the properties as named keys in one fixed order, mapping names back to their JSON
 * form.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class QuotedMessageReferenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuotedMessageReference>() {
    /**
     * Index order here fixes the selectName results used in fromJson, and index n pairs with mask
     * bit 1 shl n, so reordering these names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "timestamp",
        "text", "imageId", "uuid", "fromUserId", "fromUserNickname", "hasReferences", "deleted",
        "references", "reactions")

    /**
     * Boxed Long type, so the nullable id can come back as null.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * One String adapter is shared by the six nullable string fields, type through
     * fromUserNickname.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Primitive long adapter, unlike idAdapter, because fromUserId is non-nullable in the model.
     */
    private val fromUserIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "fromUserId")

    /**
     * Shared by hasReferences and the "deleted" key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "hasReferences")

    private val referencesAdapter: JsonAdapter<List<QuotedMessageReference.ReferenceInReference>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            QuotedMessageReference.ReferenceInReference::class.java), emptySet(), "references")

    private val reactionsAdapter: JsonAdapter<List<ChatMessageReactionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ChatMessageReactionResponse::class.java), emptySet(), "reactions")

    /**
     * Caches the reflected default-argument constructor after the first object with missing keys;
     * volatile makes the cached value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<QuotedMessageReference>? = null

    override fun fromJson(reader: JsonReader): QuotedMessageReference {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var id: Long? = null
        var type: String? = null
        var timestamp: String? = null
        var text: String? = null
        var imageId: String? = null
        var uuid: String? = null
        var fromUserId = 0L
        var fromUserNickname: String? = null
        var hasReferences = false
        var isDeleted = false
        var references: List<QuotedMessageReference.ReferenceInReference>? = null
        var reactions: List<ChatMessageReactionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so its name and value are both
            // skipped and unknown fields are ignored; a repeated known key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    imageId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // A null fromUserId is rejected with an error rather than defaulted to 0.
                    fromUserId = fromUserIdAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fromUserId", "fromUserId", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    fromUserNickname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    hasReferences = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasReferences", "hasReferences", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isDeleted", "deleted", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // references keeps a JSON null as null, unlike reactions below, which rejects
                    // null.
                    references = referencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    reactions = reactionsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reactions", "reactions", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means bits 0 to 11 are all cleared, that is, each of the twelve keys
        // appeared, so every local holds a parsed value and no defaults are needed.
        if (mask0 == 0xfffff000.toInt()) {
            return QuotedMessageReference(
                id = id,
                type = type,
                timestamp = timestamp,
                text = text,
                imageId = imageId,
                uuid = uuid,
                fromUserId = fromUserId,
                fromUserNickname = fromUserNickname,
                hasReferences = hasReferences,
                isDeleted = isDeleted,
                references = references,
                reactions = reactions as List<ChatMessageReactionResponse>
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    QuotedMessageReference::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Long::class.javaPrimitiveType, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            MutableList::class.java as? Class<List<QuotedMessageReference.ReferenceInReference>?>,
                            MutableList::class.java as? Class<List<ChatMessageReactionResponse>?>,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the synthetic constructor which parameters to replace with
            // defaults: with "uuid" and "reactions" absent, mask0 is 0xfffff000 or 0x20 or 0x800 =
            // 0xfffff820, so uuid becomes null and reactions an empty ArrayList, while the null
            // locals passed for them are ignored. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                type,
                timestamp,
                text,
                imageId,
                uuid,
                fromUserId,
                fromUserNickname,
                hasReferences,
                isDeleted,
                references,
                reactions,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on null instead of writing JSON null; callers that need null support must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: QuotedMessageReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("imageId")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("fromUserId")
        fromUserIdAdapter.toJson(writer, value_.fromUserId)
        writer.name("fromUserNickname")
        stringAdapter.toJson(writer, value_.fromUserNickname)
        writer.name("hasReferences")
        booleanAdapter.toJson(writer, value_.hasReferences)
        // isDeleted is written under "deleted", matching the key fromJson reads, so output parses
        // back to the same property.
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("references")
        referencesAdapter.toJson(writer, value_.references)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value_.reactions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QuotedMessageReference)"
}
