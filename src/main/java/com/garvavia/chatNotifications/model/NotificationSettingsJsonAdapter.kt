/*
 * Converts NotificationSettings to and from a JSON object with one key, filterStrategy, and hands
 * that key's value to the Moshi adapter obtained for MessageRecipient. Reading requires the key to
 * be present with a non-null value, and any other keys are skipped.
 */
package com.garvavia.chatNotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.MessageRecipient

public class NotificationSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationSettings>() {
    /**
     * selectName returns 0 for filterStrategy and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterStrategy")

    private val filterStrategyAdapter: JsonAdapter<MessageRecipient> =
        moshi.adapter(MessageRecipient::class.java, emptySet(), "filterStrategy")

    @Suppress("NullableProblems")
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NotificationSettings").append(')')
    }

    public override fun fromJson(reader: JsonReader): NotificationSettings {
        var filterStrategy: MessageRecipient? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins. A JSON
                    // null fails here instead of being stored.
                    filterStrategy =
                        filterStrategyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "filterStrategy",
                            "filterStrategy", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after the whole object is consumed. If the key never appeared, the local is still
        // null and a missing-property error is thrown.
        return NotificationSettings(
            filterStrategy = filterStrategy ?: throw Util.missingProperty(
                "filterStrategy",
                "filterStrategy", reader
            )
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: NotificationSettings?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key is always written, since the property cannot be null.
        writer.beginObject()
        writer.name("filterStrategy")
        filterStrategyAdapter.toJson(writer, `value_`.filterStrategy)
        writer.endObject()
    }
}
