/*
 * Converts MeasurementResponse to and from a JSON object with twelve keys, using Moshi's
 * JsonReader and JsonWriter. While reading, each value goes into a local nullable variable as its
 * key arrives, in any order, and the object is built only after the closing brace is consumed.
 * Writing emits all twelve keys in one fixed order. Field values are handled by four adapters
 * taken from the Moshi instance at construction, and the String and Long adapters are shared by
 * several properties. The JSON key "created" maps to the property createdAt, and every other key
 * matches its property name.
 */
package com.garvavia.measurement.model.response

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeasurementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(MeasurementResponse)"

    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this order; adding or reordering a key means renumbering them. For example,
     * "value" is at index 8 and "metadata" at index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "typeId", "correlator", "created", "referenceDate", "source",
        "subTypeId", "subTypeName", "value", "unit", "externalId", "metadata"
    )

    /**
     * This adapter also serves typeId and subTypeId, even though the name passed here is id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    private val correlatorAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "correlator"
    )

    /**
     * Used for created, referenceDate, source, value and unit, and fromJson rejects null for each
     * of them; the String fields that may be null go through correlatorAdapter.
     */
    private val createdAtAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    private val metadataAdapter: JsonAdapter<List<NetworkMetadata>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NetworkMetadata::class.java),
        emptySet(), "metadata"
    )

    /**
     * A duplicate key overwrites the earlier value, so the last occurrence wins. An explicit null
     * for a required field fails at once through unexpectedNull, while a required key that never
     * appears fails only after the whole object is read, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): MeasurementResponse {
        var id: Long? = null
        var typeId: Long? = null
        var correlator: String? = null
        var createdAt: String? = null
        var referenceDate: String? = null
        var source: String? = null
        var subTypeId: Long? = null
        var subTypeName: String? = null
        var value: String? = null
        var unit: String? = null
        var externalId: String? = null
        var metadata: List<NetworkMetadata>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.selectName(options)
            when {
                // Unknown keys are consumed together with their values, nested objects included,
                // so extra fields from the server do not break parsing.
                name == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                name == 0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                name == 1 -> typeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeId", "typeId", reader)

                // correlator, subTypeName and externalId accept null, which leaves the variable
                // null just as an absent key would.
                name == 2 -> correlator = correlatorAdapter.fromJson(reader)

                // The JSON key "created" fills createdAt, and the error reports both the property
                // name and the key.
                name == 3 -> createdAt = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created", reader)

                name == 4 -> referenceDate = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceDate", "referenceDate", reader)

                name == 5 -> source = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)

                name == 6 -> subTypeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subTypeId", "subTypeId", reader)

                name == 7 -> subTypeName = correlatorAdapter.fromJson(reader)

                name == 8 -> value = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                name == 9 -> unit = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unit", "unit", reader)

                name == 10 -> externalId = correlatorAdapter.fromJson(reader)

                name == 11 -> metadata = metadataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metadata", "metadata", reader)

                else -> {}
            }
        }
        reader.endObject()

        // The whole object has been read by this point. Missing required values throw in argument
        // order, so when both id and unit are absent the error names id.
        val result = MeasurementResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
            correlator = correlator,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created", reader),
            referenceDate = referenceDate ?: throw Util.missingProperty("referenceDate", "referenceDate", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            subTypeId = subTypeId ?: throw Util.missingProperty("subTypeId", "subTypeId", reader),
            subTypeName = subTypeName,
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            externalId = externalId,
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
        return result
    }

    /**
     * Passing null throws instead of writing JSON null; callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: MeasurementResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, response.id)
        writer.name("typeId")
        longAdapter.toJson(writer, response.typeId)
        writer.name("correlator")
        correlatorAdapter.toJson(writer, response.correlator)
        // The property createdAt is written back under the key "created", which mirrors the name
        // used when reading.
        writer.name("created")
        createdAtAdapter.toJson(writer, response.createdAt)
        writer.name("referenceDate")
        createdAtAdapter.toJson(writer, response.referenceDate)
        writer.name("source")
        createdAtAdapter.toJson(writer, response.source)
        writer.name("subTypeId")
        longAdapter.toJson(writer, response.subTypeId)
        writer.name("subTypeName")
        correlatorAdapter.toJson(writer, response.subTypeName)
        writer.name("value")
        createdAtAdapter.toJson(writer, response.value)
        writer.name("unit")
        createdAtAdapter.toJson(writer, response.unit)
        writer.name("externalId")
        correlatorAdapter.toJson(writer, response.externalId)
        writer.name("metadata")
        metadataAdapter.toJson(writer, response.metadata)
        writer.endObject()
    }
}
