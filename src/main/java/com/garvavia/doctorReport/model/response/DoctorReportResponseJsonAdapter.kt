/*
 * Converts DoctorReportResponse to and from a JSON object with the fields uuid, status and
 * createdDate. Reading gathers each known key into a nullable local, skips unknown keys, and
 * builds the response only once the object closes with all three fields present. Writing emits the
 * three fields in that fixed order.
 */
package com.garvavia.doctorReport.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.ReportStatus

class DoctorReportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DoctorReportResponse>() {
    /**
     * selectName returns 0, 1 or 2 for uuid, status and createdDate, and the when branches below
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "status",
        "createdDate"
    )
    
    private val uuidAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * Status text becomes a ReportStatus through whatever adapter Moshi supplies for that type.
     */
    private val statusAdapter = moshi.adapter<ReportStatus>(ReportStatus::class.java, emptySet(), "status")
    
    override fun fromJson(reader: JsonReader): DoctorReportResponse {
        reader.beginObject()
        var uuid: String? = null
        var status: ReportStatus? = null
        var createdDate: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                
                1 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                
                // createdDate is a plain String, so it is read with the same String adapter that
                // is held as uuidAdapter.
                2 -> createdDate = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A field missing from the input throws an error that names it, while an explicit null was
        // already rejected inside the loop.
        return DoctorReportResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: DoctorReportResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("createdDate")
        uuidAdapter.toJson(writer, value.createdDate)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(DoctorReportResponse)"
    }
}
