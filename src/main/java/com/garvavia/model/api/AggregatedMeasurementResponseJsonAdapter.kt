/*
 * Reads and writes an aggregated measurement as a JSON object with the keys seriesId, unit and
 * value. fromJson walks the object's keys once, storing each known value and recording in a bit
 * mask which optional keys were actually present. When both unit and value appeared, the primary
 * constructor is called directly. Otherwise a cached default-argument constructor is called with
 * the mask, so that the class's declared defaults apply to the missing keys. toJson writes the
 * three fields back in a fixed order.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregatedMeasurementResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatedMeasurementResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seriesId", "unit", "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seriesId")

    /**
     * One nullable string adapter serves both unit and value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "unit",
        )

    @Volatile
    private var constructorRef: Constructor<AggregatedMeasurementResponse>? = null

    override fun fromJson(reader: JsonReader): AggregatedMeasurementResponse {
        var seriesId: Int? = null
        var unit: String? = null
        var value: String? = null

        // Every bit starts set; reading a key clears its parameter's bit (bit 1 for unit, bit 2
        // for value), and a set bit tells the default-argument constructor to use that parameter's
        // default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A seriesId key that holds JSON null fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty.
                    seriesId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "seriesId",
                            "seriesId",
                            reader,
                        )
                }
                1 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (0xFFFFFFFD) marks unit as supplied, even when its JSON value
                    // was null.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed by name and value so that they don't stop the
                    // loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 means bits 1 and 2 are both cleared. For example, if only unit was read, the
        // mask is 0xFFFFFFFD, which fails this test and takes the reflective path with value still
        // flagged for its default.
        if (mask0 == 0xFFFFFFF9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AggregatedMeasurementResponse(
                seriesId = seriesId ?: throw Util.missingProperty("seriesId", "seriesId", reader),
                unit = unit,
                value = value,
            )
        } else {
            // The parameter types are the three properties, then the int mask and the marker type;
            // this is the signature of Kotlin's default-argument constructor.
            val localConstructor =
                constructorRef
                    ?: AggregatedMeasurementResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // The trailing null fills the marker slot, and seriesId is still required on this
            // path.
            return localConstructor.newInstance(
                seriesId ?: throw Util.missingProperty("seriesId", "seriesId", reader),
                unit,
                value,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AggregatedMeasurementResponse?,
    ) {
        // A null argument is rejected; wrapping this adapter with nullSafe() handles null before
        // it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("seriesId")
        intAdapter.toJson(writer, value_.seriesId)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AggregatedMeasurementResponse").append(')')
    }
}
