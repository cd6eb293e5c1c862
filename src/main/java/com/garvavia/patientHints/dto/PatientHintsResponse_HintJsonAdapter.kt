/*
 * Converts PatientHintsResponse.Hint to and from a JSON object with three optional list keys, two
 * holding Long ids and one holding strings. fromJson clears one bit of a mask for each key it
 * meets. If every key appeared, it calls the primary constructor directly. Otherwise it calls a
 * reflective constructor that takes the mask and fills the missing lists with their declared null
 * default. That constructor is resolved once and cached, and toJson always writes all three keys
 * in declaration order.
 */
package com.garvavia.patientHints.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PatientHintsResponse_HintJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatientHintsResponse.Hint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "modifiedProgrammeIds", "modifiedScheduleIds",
            "unreadArticlesUuids",
        )

    /**
     * One adapter serves both Long-list keys. The element type is the boxed java.lang.Long, since
     * a generic List cannot hold primitive longs.
     */
    private val longListAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Long::class.javaObjectType,
            ),
            emptySet(),
            "modifiedProgramIds",
        )

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, String::class.java,
            ),
            emptySet(),
            "unreadArticlesUuids",
        )

    /**
     * Set lazily by the first fromJson call that needs defaults. Volatile publishes the cached
     * Constructor to other threads, and concurrent first calls simply resolve the same constructor
     * again.
     */
    @Volatile
    private var constructorRef:
            Constructor<PatientHintsResponse.Hint>? = null

    override fun fromJson(reader: JsonReader): PatientHintsResponse.Hint {
        var modifiedProgramIds: List<Long>? = null
        var modifiedScheduleIds: List<Long>? = null
        var unreadArticlesUuids: List<String>? = null
        // Starts with every bit set, meaning no property has been seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    modifiedProgramIds = longListAdapter.fromJson(reader)
                    // The bit is cleared even if the value was JSON null, so an explicit null and
                    // an absent key both end as a null list.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    modifiedScheduleIds = longListAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    unreadArticlesUuids = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means every property was present; otherwise the defaults constructor fills the rest
        return if (mask0 == -8) {
            // Reached only when the bits for 1, 2 and 4 are all cleared, since -1 with those bits
            // cleared is -8.
            PatientHintsResponse.Hint(
                modifiedProgramIds,
                modifiedScheduleIds, unreadArticlesUuids,
            )
        } else {
            // Example: a body with only unreadArticlesUuids gives -1 with the 4 bit cleared, which
            // is -5. Bits 1 and 2 remain set, so both id lists take their default.
            val localConstructor: Constructor<PatientHintsResponse.Hint> =
                constructorRef
                    ?: PatientHintsResponse.Hint::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // The final null is the marker argument, which exists only to give this constructor
            // its own signature.
            localConstructor.newInstance(
                modifiedProgramIds, modifiedScheduleIds,
                unreadArticlesUuids, mask0, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PatientHintsResponse.Hint?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values.",
            )
        }
        writer.beginObject()
        writer.name("modifiedProgrammeIds")
        // The Kotlin property modifiedProgramIds is written under the key modifiedProgrammeIds,
        // matching its @Json name, so fromJson reads it back.
        longListAdapter.toJson(writer, value_.modifiedProgramIds)
        writer.name("modifiedScheduleIds")
        longListAdapter.toJson(writer, value_.modifiedScheduleIds)
        writer.name("unreadArticlesUuids")
        stringListAdapter.toJson(writer, value_.unreadArticlesUuids)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(PatientHintsResponse.Hint)") }
}
