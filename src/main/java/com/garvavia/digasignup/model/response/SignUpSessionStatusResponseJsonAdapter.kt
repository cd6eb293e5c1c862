/*
 * Converts a JSON object to a SignUpSessionStatusResponse and back with Moshi. fromJson reads the
 * keys once and stores each value in a local slot. It then checks that every required slot was
 * filled before it builds the response. userUuid is the only field that may be null or absent.
 * toJson writes all six keys in a fixed order, and both string adapters are fetched once in the
 * constructor and reused on every call.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpSessionStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpSessionStatusResponse>() {
    /**
     * selectName returns positions in this list, so 0 is sessionId and 5 is status; reordering
     * these names means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "email", "userUuid", "expiresAt", "password", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * This is the same String lookup as stringAdapter, typed as nullable so that a JSON null for
     * userUuid is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userUuid")

    override fun fromJson(reader: JsonReader): SignUpSessionStatusResponse {
        var sessionId: String? = null
        var email: String? = null
        var userUuid: String? = null
        var expiresAt: String? = null
        var password: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gets -1 and both its name and value are skipped, so an extra field
            // such as "foo": 1 is ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull, while an absent key fails
                    // after the loop with missingProperty.
                    if (string == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                    // If a key repeats, the later value replaces the earlier one.
                    sessionId = string
                }
                1 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    email = string
                }
                2 -> {
                    userUuid = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("expiresAt", "expiresAt", reader)
                    }
                    expiresAt = string
                }
                4 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    password = string
                }
                5 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    status = string
                }
            }
        }
        reader.endObject()
        // The required fields are checked in this order, so an object lacking both email and
        // status reports email.
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "sessionId", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (expiresAt == null) {
            throw Util.missingProperty("expiresAt", "expiresAt", reader)
        }
        if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        return SignUpSessionStatusResponse(sessionId, email, userUuid, expiresAt, password, status)
    }

    override fun toJson(writer: JsonWriter, value: SignUpSessionStatusResponse?) {
        // This adapter never writes a whole value as JSON null; that behaviour comes from wrapping
        // it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        this.stringAdapter.toJson(writer, value.sessionId)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("userUuid")
        this.nullableStringAdapter.toJson(writer, value.userUuid)
        writer.name("expiresAt")
        this.stringAdapter.toJson(writer, value.expiresAt)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is the exact length of the appended text, so the builder never grows.
        return buildString(49) { append("GeneratedJsonAdapter(SignUpSessionStatusResponse)") }
    }
}
