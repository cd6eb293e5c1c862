/*
 * Reads and writes CreateDoctorReportRequest as a JSON object with one string field, language,
 * using Moshi's String adapter. fromJson walks the object's keys, keeps the language value, skips
 * every other key and then builds the request. toJson writes that single field back.
 */
package com.garvavia.doctorReport.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * CreateDoctorReportRequest JSON Adapter
 * 
 * Handles serialization/deserialization of CreateDoctorReportRequest objects.
 */
class CreateDoctorReportRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDoctorReportRequest>() {
    
    /**
     * The keys' positions are the indexes that selectName returns, so 0 means language and the
     * when below depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language"
    )
    
    private val languageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "language")
    
    /**
     * A null language value fails at once, while a missing key fails only after the object closes.
     * A repeated key keeps its last value: two language entries, en then de, yield de.
     */
    override fun fromJson(reader: JsonReader): CreateDoctorReportRequest {
        reader.beginObject()
        var language: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = languageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return CreateDoctorReportRequest(
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: CreateDoctorReportRequest?) {
        // Null cannot be written here; callers who need it must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        languageAdapter.toJson(writer, value.language)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateDoctorReportRequest)"
    }
}
