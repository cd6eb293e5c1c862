/*
 * Converts AggregatedBucketResponse to and from JSON with the keys bucketStartDate, bucketEndDate
 * and measurements. Both dates are required and must not be null. measurements may be absent, and
 * then the data class default of an empty list applies. fromJson records in a bit mask whether
 * measurements arrived. If it did, the plain constructor is called; if not, a reflective
 * constructor that applies parameter defaults is used, looked up once and then cached. toJson
 * writes the three keys in a fixed order.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregatedBucketResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedBucketResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(AggregatedBucketResponse)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bucketStartDate", "bucketEndDate", "measurements"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bucketStartDate"
    )

    private val measurementsAdapter: JsonAdapter<List<AggregatedMeasurementResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AggregatedMeasurementResponse::class.java),
        emptySet(), "measurements"
    )

    /**
     * Volatile, so a constructor found by one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AggregatedBucketResponse>? = null

    override fun fromJson(reader: JsonReader): AggregatedBucketResponse {
        var bucketStartDate: String? = null
        var bucketEndDate: String? = null
        var measurements: List<AggregatedMeasurementResponse>? = null

        // All bits start set, meaning "use the default". Bit 2 (value 4) belongs to measurements,
        // the third constructor parameter.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.selectName(options)
            when {
                name == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                name == 0 -> {
                    bucketStartDate = stringAdapter.fromJson(reader)
                    if (bucketStartDate == null) {
                        throw Util.unexpectedNull("bucketStartDate", "bucketStartDate", reader)
                    }
                }
                name == 1 -> {
                    bucketEndDate = stringAdapter.fromJson(reader)
                    if (bucketEndDate == null) {
                        throw Util.unexpectedNull("bucketEndDate", "bucketEndDate", reader)
                    }
                }
                name == 2 -> {
                    measurements = measurementsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("measurements", "measurements", reader)
                    // -1 and -5 gives -5, which clears bit 2 because a value was supplied.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // A mask of -5 means measurements was read, so the ordinary constructor can be called and
        // measurements is known to be non-null.
        return if (mask == -5) {
            AggregatedBucketResponse(
                bucketStartDate = bucketStartDate ?: throw Util.missingProperty(
                    "bucketStartDate", "bucketStartDate", reader
                ),
                bucketEndDate = bucketEndDate ?: throw Util.missingProperty(
                    "bucketEndDate", "bucketEndDate", reader
                ),
                measurements = measurements!!
            )
        } else {
            // This constructor takes the three parameters, then the mask and a marker argument. A
            // set bit tells it to use that parameter's default.
            val constructor = cachedConstructor
                ?: AggregatedBucketResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }

            // On this path measurements is null and the mask is -1, so the constructor supplies
            // emptyList(). The date checks still run first, so {"bucketStartDate":"a"} fails with
            // an error naming bucketEndDate.
            val result = constructor.newInstance(
                bucketStartDate ?: throw Util.missingProperty(
                    "bucketStartDate", "bucketStartDate", reader
                ),
                bucketEndDate ?: throw Util.missingProperty(
                    "bucketEndDate", "bucketEndDate", reader
                ),
                measurements, mask, null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, response: AggregatedBucketResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("bucketStartDate")
        stringAdapter.toJson(writer, response.bucketStartDate)
        writer.name("bucketEndDate")
        stringAdapter.toJson(writer, response.bucketEndDate)
        writer.name("measurements")
        measurementsAdapter.toJson(writer, response.measurements)
        writer.endObject()
    }
}
