/*
 * Reads and writes UpdateMeasurementRequest as a JSON object with Moshi, mapping the JSON key
 * referenceDate to the date property. fromJson collects the four values into locals and tracks in
 * a bit mask whether metadata was seen. If it was, the public constructor is called directly.
 * Otherwise the constructor Kotlin generates for default arguments is found by reflection and
 * cached in constructorRef. It then gets the mask so that metadata falls back to its default.
 * toJson always writes all four keys.
 */
package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateMeasurementRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateMeasurementRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "value",
            "referenceDate",
            "unit",
            "metadata",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "value",
        )

    private val nullableListOfNullableNetworkMetadataAdapter:
    JsonAdapter<List<NetworkMetadata>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NetworkMetadata::class.java,
            ),
            emptySet(),
            "metadata",
        )

    /**
     * This is filled on the first use of the defaults path; a race between threads only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateMeasurementRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateMeasurementRequest {
        var value: String? = null
        var referenceDate: String? = null
        var unit: String? = null
        var metadata: List<NetworkMetadata>? = null
        // A set bit i means parameter i should take its default, and starting at -1 sets every
        // bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value__", "value", reader)
                }

                1 -> {
                    referenceDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("date", "referenceDate", reader)
                }

                2 -> {
                    unit =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unit", "unit", reader)
                }

                // metadata is non-null in the model, so an explicit JSON null is rejected here
                // rather than replaced by the default.
                3 -> {
                    metadata =
                        nullableListOfNullableNetworkMetadataAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                    // Clearing bit 3 (value 8) marks metadata as supplied: -1 and -9 gives -9,
                    // while an absent key leaves the mask at -1.
                    mask0 = mask0 and -9
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        // A mask of -9 means metadata was read, so the plain constructor applies, and metadata!!
        // cannot fail because only a non-null read clears the bit.
        if (mask0 == -9) {
            return UpdateMeasurementRequest(
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                date = referenceDate ?: throw Util.missingProperty("date", "referenceDate", reader),
                unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
                metadata = metadata!!,
            )
        } else {
            // The lookup signature is the four properties plus the int mask and the marker type,
            // matching the synthetic defaults constructor.
            val localConstructor: Constructor<UpdateMeasurementRequest> =
                constructorRef ?: UpdateMeasurementRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Required fields still throw when missing. metadata is null here, and bit 3 of mask0
            // makes the constructor use emptyList() instead, while the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                value ?: throw Util.missingProperty("value__", "value", reader),
                referenceDate ?: throw Util.missingProperty("date", "referenceDate", reader),
                unit ?: throw Util.missingProperty("unit", "unit", reader),
                metadata,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateMeasurementRequest?,
    ) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("referenceDate")
        // The date property is written under the key referenceDate, mirroring how fromJson reads
        // it.
        stringAdapter.toJson(writer, value_.date)

        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)

        writer.name("metadata")
        nullableListOfNullableNetworkMetadataAdapter.toJson(writer, value_.metadata)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("UpdateMeasurementRequest").append(')')
        }
}
