/*
 * Converts NetworkMealLog to and from a JSON object with Moshi. fromJson walks the object's keys
 * once. It matches each key against the options table and decodes the value into a local with that
 * field's adapter, then builds the instance after the object closes. toJson writes all four keys
 * in a fixed order. The field adapters are created once per instance from the given Moshi and
 * reused on every call.
 */
package com.garvavia.measurement.model.request

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NetworkMealLogJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkMealLog>() {
    /**
     * These indices are the numbers matched in fromJson's when, so the entries and their order
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "referenceDate",
            "description",
            "metadata",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    /**
     * Same String type and annotations as stringAdapter; only the name passed along differs.
     */
    private val referenceDateStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "referenceDate",
        )

    private val nullableListOfNullableNetworkMetadataAdapter: JsonAdapter<List<NetworkMetadata>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NetworkMetadata::class.java,
            ),
            emptySet(),
            "metadata",
        )

    /**
     * Optional fields stay null when their key is absent or holds null. A repeated key overwrites
     * the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): NetworkMealLog {
        var uuid: String? = null
        var referenceDate: String? = null
        var description: String? = null
        var metadata: List<NetworkMetadata>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                // An explicit JSON null for referenceDate fails here, while a missing key fails
                // later, when the instance is built.
                1 ->
                    referenceDate =
                        referenceDateStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("referenceDate", "referenceDate", reader)

                2 -> description = stringAdapter.fromJson(reader)
                3 -> metadata = nullableListOfNullableNetworkMetadataAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for keys not in options, so the name and its whole
                    // value are skipped and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        return NetworkMealLog(
            uuid = uuid,
            referenceDate =
                referenceDate ?: throw Util.missingProperty("referenceDate", "referenceDate", reader),
            description = description,
            metadata = metadata,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NetworkMealLog?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        // A null uuid, description or metadata is handed straight to the field adapters, so how
        // null appears in the output rests on those adapters and the writer.
        stringAdapter.toJson(writer, value_.uuid)

        writer.name("referenceDate")
        referenceDateStringAdapter.toJson(writer, value_.referenceDate)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("metadata")
        nullableListOfNullableNetworkMetadataAdapter.toJson(writer, value_.metadata)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("NetworkMealLog").append(')')
        }
}
