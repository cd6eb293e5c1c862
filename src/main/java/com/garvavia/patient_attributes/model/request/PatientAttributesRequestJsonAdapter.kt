/*
 * Converts PatientAttributesRequest to and from a JSON object with the fields "key" and "value".
 * fromJson reads each name, fills local slots and builds the object only after the whole object is
 * consumed. toJson writes both fields in a fixed order through per-field delegate adapters.
 */
package com.garvavia.patient_attributes.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatientAttributesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PatientAttributesRequest>() {
    /**
     * Order matters: selectName returns 0 for "key" and 1 for "value".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "value",
        )

    private val keyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val valueAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(PatientAttributesRequest)"

    override fun fromJson(reader: JsonReader): PatientAttributesRequest {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values. If a name repeats, the
            // later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "key" fails at once, because the key may never be
                // null.
                0 ->
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // A JSON null or a missing "value" both leave the value null.
                1 -> value = valueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing "key" fails here, after the object has been fully read.
        return PatientAttributesRequest(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PatientAttributesRequest?,
    ) {
        // A null root object is refused; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
