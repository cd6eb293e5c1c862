/*
 * Converts between JSON and MealLogMessageReference. fromJson reads the fields into local
 * variables and clears one bit of an int mask for each field it sees. When all nine fields were
 * present, it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor,
 * which it looks up by reflection and caches, and that constructor fills the absent fields from
 * their declared defaults. toJson always writes all nine names in one fixed order, and it hands
 * the metadata list to the adapter Moshi provides for List<Metadata>.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MealLogMessageReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<MealLogMessageReference>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "created", "referenceDate", "ownerUserId",
        "reporterUserId", "description", "imageId", "metadata",
    )
    /**
     * One long adapter serves id, ownerUserId and reporterUserId; the field name argument only
     * labels it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullableListOfMetadataAdapter: JsonAdapter<List<MealLogMessageReference.Metadata>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MealLogMessageReference.Metadata::class.java),
        emptySet(),
        "metadata",
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads may
     * both look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MealLogMessageReference>? = null

    override fun fromJson(reader: JsonReader): MealLogMessageReference {
        // The long fields start at 0L rather than null because newInstance cannot pass null into a
        // primitive parameter; when a field is absent, the constructor ignores this placeholder
        // and uses the declared default instead.
        var id: Long? = 0L
        // The value -1 has every bit set. Bit i stands for options index i and is cleared when
        // that name is read, and any bit still set tells the defaults constructor to use that
        // parameter's declared default.
        var mask = -1
        var uuid: String? = null
        var created: String? = null
        var referenceDate: String? = null
        var ownerUserId: Long? = 0L
        var reporterUserId: Long? = 0L
        var description: String? = null
        var imageId: String? = null
        var metadata: List<MealLogMessageReference.Metadata>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    created = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    referenceDate = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    ownerUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ownerUserId", "ownerUserId", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    reporterUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reporterUserId", "reporterUserId", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    imageId = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    metadata = nullableListOfMetadataAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All nine properties present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones from the mask.
        return if (mask == 0x1FF.inv()) {
            MealLogMessageReference(
                id = id!!,
                uuid = uuid,
                created = created,
                referenceDate = referenceDate,
                ownerUserId = ownerUserId!!,
                reporterUserId = reporterUserId!!,
                description = description,
                imageId = imageId,
                metadata = metadata,
            )
        } else {
            // Example: JSON holding only id and uuid leaves mask = -1 and not 3, so bits 2 through
            // 8 stay set and created, referenceDate, ownerUserId, reporterUserId, description,
            // imageId and metadata take their defaults. The last two parameter types are the mask
            // int and the DEFAULT_CONSTRUCTOR_MARKER type that the defaults constructor expects.
            val localConstructor = constructorRef ?: MealLogMessageReference::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which carries no value.
            localConstructor.newInstance(
                id, uuid, created, referenceDate, ownerUserId, reporterUserId,
                description, imageId, metadata, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MealLogMessageReference?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written even when its value is null; whether null-valued names appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("referenceDate")
        stringAdapter.toJson(writer, value.referenceDate)
        writer.name("ownerUserId")
        longAdapter.toJson(writer, value.ownerUserId)
        writer.name("reporterUserId")
        longAdapter.toJson(writer, value.reporterUserId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("imageId")
        stringAdapter.toJson(writer, value.imageId)
        writer.name("metadata")
        nullableListOfMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches GeneratedJsonAdapter(MealLogMessageReference): 21 + 23 + 1
     * characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MealLogMessageReference").append(')')
    }
}
