package com.garvavia.fitbit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Code generated json adapter for [UserResponse]
 */
internal class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    private val options = JsonReader.Options.of("userId", "obfuscatedUserId")
    /**
     * Both fields are plain strings, so this one adapter serves both keys in reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): UserResponse {
        reader.beginObject()
        var userId: String? = null
        var obfuscatedUserId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    // obfuscatedUserId
                    obfuscatedUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obfuscatedUserId", "obfuscatedUserId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            obfuscatedUserId = obfuscatedUserId ?: throw Util.missingProperty("obfuscatedUserId", "obfuscatedUserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        // Null is rejected rather than written as JSON null; nullSafe() is needed to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("obfuscatedUserId")
        stringAdapter.toJson(writer, value_.obfuscatedUserId)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }
}
