/*
 * Moshi adapter that reads and writes DataExportRequest as a JSON object with the single key
 * subject_request_type. fromJson reads every key in the object and skips unknown ones. If the key
 * repeats, the last value wins. toJson writes only the one field.
 */
package com.garvavia.data.data_export.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataExportRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DataExportRequest>() {
    /**
     * subject_request_type has option index 0, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject_request_type")

    private val subjectRequestTypeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "subjectRequestType")

    override fun fromJson(reader: JsonReader): DataExportRequest {
        var subjectRequestType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A key that is absent throws later, as a
                // missing property.
                0 -> subjectRequestType = subjectRequestTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subjectRequestType",
                        "subject_request_type",
                        reader
                    )

                -1 -> {
                    // Both the name and the value are skipped so that the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field is still null only if the key never appeared, and in that case missingProperty
        // is thrown.
        return DataExportRequest(
            subjectRequestType = subjectRequestType ?: throw Util.missingProperty(
                "subjectRequestType",
                "subject_request_type",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DataExportRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject_request_type")
        subjectRequestTypeAdapter.toJson(writer, value.subjectRequestType)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DataExportRequest)"
}
