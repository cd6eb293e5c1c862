/*
 * Converts RichNotification to and from a JSON object with five string fields and one action
 * field, using Moshi's streaming reader and writer. fromJson collects each recognised field into a
 * local and clears one mask bit per field seen. It calls the plain constructor when every field
 * appeared; otherwise it calls a Kotlin defaults constructor, found by reflection and kept in a
 * volatile field, passing the mask. toJson writes all six names in a fixed order, and one shared
 * string adapter serves every string field.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RichNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<RichNotification>() {
    /**
     * The name order fixes the indices selectName returns, from contentId at 0 to action at 5,
     * matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "heading",
        "subheading", "body", "imageUrl", "action")

    /**
     * The same nullable String adapter is reused for contentId, heading, subheading, body and
     * imageUrl.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "contentId")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
        emptySet(), "action")

    @Volatile
    private var cachedConstructor: Constructor<RichNotification>? = null

    override fun fromJson(reader: JsonReader): RichNotification {
        var contentId: String? = null
        var heading: String? = null
        var subheading: String? = null
        var body: String? = null
        var imageUrl: String? = null
        var action: Action? = null
        // Bits 0 to 5 stay set for fields absent from the JSON; a key that appears clears its bit
        // even when its value is an explicit null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    heading = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subheading = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    body = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    action = actionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0.inv() shl 6 is -64, the mask after all six bits are cleared, so only an object naming
        // every field takes the direct constructor; JSON without imageUrl leaves -64 | 0x10 = -48.
        return if (mask == 0.inv() shl 6) {
            RichNotification(
                contentId = contentId,
                heading = heading,
                subheading = subheading,
                body = body,
                imageUrl = imageUrl,
                action = action
            )
        } else {
            val localConstructor = cachedConstructor
            // The Kotlin defaults constructor takes the six values, then an int mask whose set
            // bits make it use each parameter's default, then a marker; after the first lookup the
            // cached constructor is reused.
            val constructor: Constructor<RichNotification> = localConstructor ?:
            RichNotification::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Action::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // The trailing null fills the marker parameter.
            constructor.newInstance(
                contentId, heading, subheading, body,
                imageUrl, action, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RichNotification?) {
        if (value == null) {
            // Nullable values must go through an adapter wrapped with nullSafe(), which handles
            // null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("subheading")
        stringAdapter.toJson(writer, value.subheading)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(RichNotification), so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("RichNotification")
        append(')')
    }
}
