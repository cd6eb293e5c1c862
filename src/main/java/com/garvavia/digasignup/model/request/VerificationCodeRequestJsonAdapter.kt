/*
 * Converts VerificationCodeRequest to and from JSON. fromJson reads keys in any order, matching
 * each by its index in options, and fills local variables. It builds the object only after the
 * whole JSON object is consumed. toJson writes all four keys in a fixed order.
 */
package com.garvavia.digasignup.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationCodeRequest>() {
    /**
     * The position in this list is what selectName returns, so code is 0 and prescription_number
     * is 3; reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "patientUuid", "diga_internal_id", "prescription_number")
    /**
     * Used for both code and patientUuid; it can return null, which fromJson turns into an
     * unexpectedNull error for both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "digaInternalId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "prescriptionNumber")

    override fun fromJson(reader: JsonReader): VerificationCodeRequest{
        var code: String? = null
        var patientUuid: String? = null
        var digaInternalId: Long? = null
        var prescriptionNumber: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> patientUuid = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patientUuid", "patientUuid", reader)
                // An explicit JSON null is accepted for these two optional keys and leaves them
                // null.
                2 -> digaInternalId = nullableLongAdapter.fromJson(reader)
                3 -> prescriptionNumber = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the input leaves its local null and throws missingProperty here; an
        // explicit null already failed inside the loop.
        return VerificationCodeRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            patientUuid = patientUuid ?: throw Util.missingProperty("patientUuid", "patientUuid", reader),
            digaInternalId = digaInternalId,
            prescriptionNumber = prescriptionNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: VerificationCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("patientUuid")
        nullableStringAdapter.toJson(writer, value.patientUuid)

        writer.name("diga_internal_id")
        nullableLongAdapter.toJson(writer, value.digaInternalId)

        writer.name("prescription_number")
        nullableIntAdapter.toJson(writer, value.prescriptionNumber)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerificationCodeRequest)"
}
