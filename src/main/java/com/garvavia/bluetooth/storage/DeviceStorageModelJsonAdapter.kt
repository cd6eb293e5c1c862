/*
 * Converts DeviceStorageModel to and from a JSON object with name, type and macAddress keys, using
 * adapters taken from the shared Moshi instance. fromJson reads keys in any order and collects
 * each field into a nullable local. It then builds the model, so an explicit null throws at once
 * and an absent key throws after the object closes. toJson writes the three keys in a fixed order.
 */
package com.garvavia.bluetooth.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.DeviceType

class DeviceStorageModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceStorageModel>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches below depend on
     * that order, so reordering it breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "type", "macAddress",
    )

    /**
     * One String adapter serves both name and macAddress; the "name" label does not restrict it to
     * that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Decoding DeviceType is left to whatever adapter the Moshi instance provides for that type.
     */
    private val typeAdapter: JsonAdapter<DeviceType> =
        moshi.adapter<DeviceType>(
            DeviceType::class.java,
            emptySet(),
            "type",
        )

    override fun fromJson(reader: JsonReader): DeviceStorageModel {
        var name: String? = null
        var type: DeviceType? = null
        var macAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }

                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                2 -> {
                    // A duplicated key keeps the last value seen, because each branch only
                    // reassigns its local.
                    macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "macAddress",
                        "macAddress",
                        reader,
                    )
                }

                -1 -> {
                    // An unknown key and its whole value are consumed, so the loop stays lined up
                    // with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only name and type reaches this point with macAddress
        // still null and throws a missing-property error.
        return DeviceStorageModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            macAddress = macAddress ?: throw Util.missingProperty(
                "macAddress",
                "macAddress",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceStorageModel?) {
        // Null values are refused; wrap this adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("macAddress")
        stringAdapter.toJson(writer, value_.macAddress)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(DeviceStorageModel)") }
}
