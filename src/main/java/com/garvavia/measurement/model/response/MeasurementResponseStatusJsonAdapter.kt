/*
 * Reads and writes MeasurementResponseStatus as a JSON object with the keys status, entity and
 * error. fromJson keeps each known key's value in a local variable, skips any other key, and
 * builds the object after the closing brace. Only status is required, and it must not be null. The
 * entity and error values are handled by adapters that the Moshi instance supplies for
 * MeasurementResponse and MeasurementError, so the nested parsing rules, including the required
 * fields of the entity, are applied there.
 */
package com.garvavia.measurement.model.response

import com.garvavia.measurement.model.error.MeasurementError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeasurementResponseStatusJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementResponseStatus>() {

    override fun toString(): String = "GeneratedJsonAdapter(MeasurementResponseStatus)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "entity", "error"
    )

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "statusCode"
    )

    private val measurementResponseAdapter: JsonAdapter<MeasurementResponse> = moshi.adapter(
        MeasurementResponse::class.java, emptySet(), "measurementResponse"
    )

    private val errorAdapter: JsonAdapter<MeasurementError> = moshi.adapter(
        MeasurementError::class.java, emptySet(), "error"
    )

    override fun fromJson(reader: JsonReader): MeasurementResponseStatus {
        var statusCode: Int? = null
        var measurementResponse: MeasurementResponse? = null
        var error: MeasurementError? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The integer is the key's position in options: 0 for status, 1 for entity, 2 for
            // error, and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusCode", "status", reader)

                // A null or absent entity stays null, so a status that carries only an error still
                // parses.
                1 -> measurementResponse = measurementResponseAdapter.fromJson(reader)

                2 -> error = errorAdapter.fromJson(reader)

                else -> {}
            }
        }
        reader.endObject()

        // A missing status throws here, so an input of {"entity": null} alone fails with an error
        // naming statusCode and the key status.
        return MeasurementResponseStatus(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "status", reader),
            measurementResponse = measurementResponse,
            error = error
        )
    }

    /**
     * All three names are written every time, and null entity or error values are passed on to the
     * nested adapters.
     */
    override fun toJson(writer: JsonWriter, status: MeasurementResponseStatus?) {
        if (status == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        statusCodeAdapter.toJson(writer, status.statusCode)
        writer.name("entity")
        measurementResponseAdapter.toJson(writer, status.measurementResponse)
        writer.name("error")
        errorAdapter.toJson(writer, status.error)
        writer.endObject()
    }
}
