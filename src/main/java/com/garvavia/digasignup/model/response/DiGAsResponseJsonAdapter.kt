/*
 * Converts DiGAsResponse to and from JSON by handing the digas array to a list adapter obtained
 * from Moshi. That list adapter resolves the element adapter for DiGAResponse. Only the digas key
 * is read and other keys are skipped; a missing or null array is an error.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiGAsResponseJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DiGAsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("digas")
    /**
     * Built from a parameterized List type so Moshi supplies a list adapter whose elements go
     * through the DiGAResponse adapter.
     */
    private val diGAsAdapter: JsonAdapter<List<DiGAResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiGAResponse::class.java),
        emptySet(),
        "diGAs"
    )

    override fun fromJson(reader: JsonReader): DiGAsResponse{
        var diGAs: List<DiGAResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> diGAs = diGAsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diGAs", "digas", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent digas key throws missingProperty here, while an explicit null already threw
        // inside the loop; an empty array is accepted.
        return DiGAsResponse(
            diGAs = diGAs ?: throw Util.missingProperty("diGAs", "digas", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiGAsResponse?){
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("digas")
        diGAsAdapter.toJson(writer, value.diGAs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiGAsResponse)"
}
