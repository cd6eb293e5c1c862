/*
 * Converts between a two-field JSON object and VerificationCodeResponse using one shared String
 * adapter. fromJson records code and patientUuid as it meets them and skips any other key. Only
 * after endObject does it check that both were seen. toJson writes them back as code and then
 * patientUuid, and neither field may be null in either direction.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "patientUuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): VerificationCodeResponse {
        var code: String? = null
        var patientUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is code and 1 is patientUuid, following the options order, while -1 marks an
            // unknown key whose name and value are both skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    // "code": null fails here, but an object with no code key gets through the
                    // loop and fails at the missingProperty check below.
                    if (string == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    code = string
                }
                1 -> {
                    val string = this.stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull("patientUuid", "patientUuid", reader)
                    }
                    patientUuid = string
                }
            }
        }
        reader.endObject()
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        // With both keys absent, code is reported first.
        if (patientUuid == null) {
            throw Util.missingProperty("patientUuid", "patientUuid", reader)
        }
        return VerificationCodeResponse(code, patientUuid)
    }

    override fun toJson(writer: JsonWriter, value: VerificationCodeResponse?) {
        // A null response is refused rather than written as JSON null; nullSafe() adds that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("patientUuid")
        this.stringAdapter.toJson(writer, value.patientUuid)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 46 is the exact length of the appended text.
        return buildString(46) { append("GeneratedJsonAdapter(VerificationCodeResponse)") }
    }
}
