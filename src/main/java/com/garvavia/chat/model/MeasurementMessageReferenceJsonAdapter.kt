/*
 * Reads and writes MeasurementMessageReference as a JSON object with Moshi, matching each key by
 * its position in a fixed options list. Decoding gathers values into locals and records which of
 * the twelve properties were seen in a bit mask. When all twelve were seen it calls the primary
 * constructor. Otherwise it calls Kotlin's default-filling constructor, which it finds by
 * reflection once and caches. Metadata entries go through the adapter Moshi supplies for the list
 * type.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeasurementMessageReferenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeasurementMessageReference>() {
    /**
     * The order of these names fixes the index selectName returns in fromJson and the flags bit
     * each property clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "typeId", "correlator",
        "created", "referenceDate", "source", "seriesId", "subTypeId", "subTypeName", "value", "unit",
        "metadata")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "correlator")

    /**
     * Boxed Long, so seriesId and subTypeId can decode to null, unlike id and typeId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "seriesId")

    private val metadataListAdapter: JsonAdapter<List<MeasurementMessageReference.Metadata>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MeasurementMessageReference.Metadata::class.java), emptySet(), "metadata")

    /**
     * Cached lookup of the default-filling constructor; concurrent first calls may each look it up
     * and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<MeasurementMessageReference>? = null


    /**
     * Capacity 49 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("MeasurementMessageReference")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MeasurementMessageReference {
        var id = 0L
        var typeId = 0L
        // All bits start set, and each property that is read clears its bit, so a bit still set at
        // the end means that key was absent and its declared default should apply.
        var flags = -1
        var correlator: String? = null
        var created: String? = null
        var referenceDate: String? = null
        var source: String? = null
        var seriesId: Long? = null
        var subTypeId: Long? = null
        var subTypeName: String? = null
        var value: String? = null
        var unit: String? = null
        var metadata: List<MeasurementMessageReference.Metadata>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id is rejected rather than replaced by the default of 0.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    flags = flags and 0x1.inv()
                }

                1 -> {
                    typeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
                        "typeId", reader)
                    flags = flags and 0x2.inv()
                }

                2 -> {
                    correlator = stringAdapter.fromJson(reader)
                    flags = flags and 0x4.inv()
                }

                3 -> {
                    created = stringAdapter.fromJson(reader)
                    flags = flags and 0x8.inv()
                }

                4 -> {
                    referenceDate = stringAdapter.fromJson(reader)
                    flags = flags and 0x10.inv()
                }

                5 -> {
                    source = stringAdapter.fromJson(reader)
                    flags = flags and 0x20.inv()
                }

                6 -> {
                    seriesId = nullableLongAdapter.fromJson(reader)
                    flags = flags and 0x40.inv()
                }

                7 -> {
                    subTypeId = nullableLongAdapter.fromJson(reader)
                    flags = flags and 128.inv()
                }

                8 -> {
                    subTypeName = stringAdapter.fromJson(reader)
                    flags = flags and 256.inv()
                }

                9 -> {
                    value = stringAdapter.fromJson(reader)
                    flags = flags and 512.inv()
                }

                10 -> {
                    unit = stringAdapter.fromJson(reader)
                    flags = flags and 1024.inv()
                }

                11 -> {
                    metadata = metadataListAdapter.fromJson(reader)
                    flags = flags and 2048.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF000 is -1 with the low twelve bits cleared, meaning all twelve keys were present.
        // For example, an object with only id and typeId leaves flags at 0xFFFFFFFC, so the else
        // branch runs and the other ten properties take their defaults.
        return if (flags == 0xFFFFF000.toInt()) {
            MeasurementMessageReference(id, typeId, correlator, created, referenceDate, source,
                seriesId, subTypeId, subTypeName, value, unit, metadata)
        } else {
            // The signature is the twelve property types, then the int mask and the marker type
            // that Kotlin adds to constructors with default arguments.
            val localConstructor = constructorRef ?: MeasurementMessageReference::class.java
                .getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,).apply { constructorRef = this }
            // Set bits in the mask tell the constructor which arguments to replace with defaults;
            // the trailing null fills the marker slot.
            localConstructor.newInstance(id, typeId, correlator, created, referenceDate, source,
                seriesId, subTypeId, subTypeName, value, unit, metadata, flags, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MeasurementMessageReference?) {
        if (value_ == null) {
            // Null objects are refused here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in the same order as the options list.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("typeId")
        longAdapter.toJson(writer, value_.typeId)
        writer.name("correlator")
        stringAdapter.toJson(writer, value_.correlator)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("referenceDate")
        stringAdapter.toJson(writer, value_.referenceDate)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("seriesId")
        nullableLongAdapter.toJson(writer, value_.seriesId)
        writer.name("subTypeId")
        nullableLongAdapter.toJson(writer, value_.subTypeId)
        writer.name("subTypeName")
        stringAdapter.toJson(writer, value_.subTypeName)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("metadata")
        metadataListAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
