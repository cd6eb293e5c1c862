/*
 * Converts PostFeedbackRequest to and from a JSON object with six keys, using a String adapter and
 * a FeedbackType adapter obtained from the supplied Moshi instance. Reading walks the object key
 * by key, stores each recognised value in a local variable, and builds the request only after the
 * closing brace has been consumed. Every property is required and non-null, so reading fails both
 * on an explicit JSON null and on an absent key. Writing emits all six keys in a fixed order.
 */
package com.garvavia.ui.settingsUi.supportAndFeedback.request.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.FeedbackType

class PostFeedbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostFeedbackRequest>() {
    /**
     * The position of each name here is the index selectName returns, so "feedback" maps to 0 and
     * "deviceOS" to 5; reordering this list means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedback", "appVersion",
        "deviceModel", "deviceId", "type", "deviceOS")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "feedback")

    private val feedbackTypeAdapter: JsonAdapter<FeedbackType> =
        moshi.adapter(FeedbackType::class.java, emptySet(), "type")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value; for example,
     * two "type" entries leave the second one.
     */
    override fun fromJson(reader: JsonReader): PostFeedbackRequest {
        reader.beginObject()
        var feedback: String? = null
        var appVersion: String? = null
        var deviceModel: String? = null
        var deviceId: String? = null
        var type: FeedbackType? = null
        var deviceOS: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is null fails at once via unexpectedNull, before the
                // rest of the object is read.
                0 -> feedback = nullableStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("feedback", "feedback", reader)
                1 -> appVersion = nullableStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("appVersion", "appVersion", reader)
                2 -> deviceModel = nullableStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceModel", "deviceModel", reader)
                3 -> deviceId = nullableStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceId", "deviceId", reader)
                4 -> type = feedbackTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                5 -> deviceOS = nullableStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceOS", "deviceOS", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader stays positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the missing-property checks, so an absent key is reported
        // only after the whole object has been read.
        reader.endObject()
        return PostFeedbackRequest(
            feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
                reader),
            deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel",
                "deviceModel", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            deviceOS = deviceOS ?: throw Util.missingProperty("deviceOS", "deviceOS", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PostFeedbackRequest?) {
        if (value == null) {
            // Null values are rejected rather than written as JSON null; a nullSafe wrapper is
            // needed to accept null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedback")
        nullableStringAdapter.toJson(writer, value.feedback)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, value.deviceModel)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("type")
        feedbackTypeAdapter.toJson(writer, value.type)
        writer.name("deviceOS")
        nullableStringAdapter.toJson(writer, value.deviceOS)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostFeedbackRequest").append(')')
    }
}
