/*
 * Reads and writes FitbitInfoResponse as a JSON object with a single redirect_url key. fromJson
 * walks the object's names, matching each against a precomputed options table. It keeps the last
 * redirect_url value and skips every other key together with its value. Only after endObject does
 * it fail if the key never appeared. toJson writes the same key back, handing the string to the
 * adapter obtained from Moshi at construction.
 */
package com.garvavia.fitbit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Code generated json adapter for [FitbitInfoResponse]
 */
class FitbitInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FitbitInfoResponse>() {
    /**
     * selectName returns index 0 of this table for redirect_url and -1 for any name not in it.
     */
    private val options = JsonReader.Options.of("redirect_url")
    private val redirectUrlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "redirectUrl")

    override fun fromJson(reader: JsonReader): FitbitInfoResponse {
        reader.beginObject()
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // redirect_url
                    redirectUrl = redirectUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl", "redirect_url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for redirect_url already threw inside the loop; an absent key throws here
        // instead, so {} fails with a missing-property error.
        return FitbitInfoResponse(
            redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirect_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FitbitInfoResponse?) {
        // Null is rejected rather than written as JSON null; wrapping the adapter with nullSafe()
        // is the way to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        redirectUrlAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FitbitInfoResponse").append(')')
    }
}
