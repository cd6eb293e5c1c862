/*
 * Converts between a JSON object and a Coach using Moshi. fromJson collects up to nine named
 * fields into local variables and then builds the Coach from them. toJson writes the same nine
 * names back in a fixed order. Only coachUserId is required, and every other field is a nullable
 * string that stays null when it is absent. One string adapter, obtained from the Moshi instance
 * once at construction, serves all eight string fields.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Coach>() {
    /**
     * The position of each name in this list is what selectName returns, so the order must match
     * the when branches in fromJson: coachUserId is 0 and nameInChat is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coachUserId", "firstName", "lastName", "portraitURL",
        "textLine1", "textLine2", "textLine3", "nameInProfile", "nameInChat",
    )
    private val coachUserIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "coachUserId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): Coach {
        var coachUserId: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var portraitURL: String? = null
        var textLine1: String? = null
        var textLine2: String? = null
        var textLine3: String? = null
        var nameInProfile: String? = null
        var nameInChat: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears more than once, each read overwrites the earlier value, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> coachUserId = coachUserIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coachUserId", "coachUserId", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> portraitURL = stringAdapter.fromJson(reader)
                4 -> textLine1 = stringAdapter.fromJson(reader)
                5 -> textLine2 = stringAdapter.fromJson(reader)
                6 -> textLine3 = stringAdapter.fromJson(reader)
                7 -> nameInProfile = stringAdapter.fromJson(reader)
                8 -> nameInChat = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent coachUserId fails here with Util.missingProperty, which is a separate failure
        // from the explicit-null check inside the loop.
        return Coach(
            coachUserId = coachUserId ?: throw Util.missingProperty("coachUserId", "coachUserId", reader),
            firstName = firstName,
            lastName = lastName,
            portraitURL = portraitURL,
            textLine1 = textLine1,
            textLine2 = textLine2,
            textLine3 = textLine3,
            nameInProfile = nameInProfile,
            nameInChat = nameInChat,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Coach?) {
        // A null Coach throws here; callers that need to write null must use the nullSafe()
        // wrapper named in the message.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("coachUserId")
        coachUserIdAdapter.toJson(writer, value.coachUserId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("portraitURL")
        stringAdapter.toJson(writer, value.portraitURL)
        writer.name("textLine1")
        stringAdapter.toJson(writer, value.textLine1)
        writer.name("textLine2")
        stringAdapter.toJson(writer, value.textLine2)
        writer.name("textLine3")
        stringAdapter.toJson(writer, value.textLine3)
        writer.name("nameInProfile")
        stringAdapter.toJson(writer, value.nameInProfile)
        writer.name("nameInChat")
        stringAdapter.toJson(writer, value.nameInChat)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of GeneratedJsonAdapter(Coach): 21 + 5 + 1
     * characters.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Coach").append(')')
    }
}
