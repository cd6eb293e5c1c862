/*
 * Converts ReviewedHint to and from a JSON object whose three keys each hold an optional list, two
 * of Long ids and one of strings. While reading, a bit mask records which keys appeared. When all
 * three did, the public constructor is called directly. Otherwise a reflective constructor that
 * takes the mask lets the data class apply its own null defaults to the missing ones. That
 * constructor is looked up once and cached in a volatile field, and writing emits all three keys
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

class PatientHintReviewedRequest_ReviewedHintJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatientHintReviewedRequest.ReviewedHint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("reviewedProgrammeIds", "reviewedScheduleIds", "reviewedArticlesUuids")

    /**
     * Shared by both Long-list keys. Long::class.javaObjectType requests boxed java.lang.Long
     * elements, because a List cannot hold primitives.
     */
    private val longListAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "reviewedProgrammeIds"
        )

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "reviewedArticlesUuids"
        )

    /**
     * Filled on the first fromJson call that lacks a key. Volatile makes the stored reference
     * visible to other threads; two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PatientHintReviewedRequest.ReviewedHint>? = null

    override fun fromJson(reader: JsonReader): PatientHintReviewedRequest.ReviewedHint {
        var reviewedProgramIds: List<Long>? = null
        var reviewedScheduleIds: List<Long>? = null
        var reviewedArticlesUuids: List<String>? = null
        // A set bit means that property has not been seen yet. Starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reviewedProgramIds = longListAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, because the list
                    // adapter result is nullable; that case yields null just as absence does.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    reviewedScheduleIds = longListAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    reviewedArticlesUuids = stringListAdapter.fromJson(reader)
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
            // With all three keys read, -1 with the 1, 2 and 4 bits cleared is binary ...11111000,
            // which is -8.
            PatientHintReviewedRequest.ReviewedHint(
                reviewedProgramIds,
                reviewedScheduleIds,
                reviewedArticlesUuids
            )
        } else {
            // Example: if only reviewedScheduleIds arrived, the mask is -1 with the 2 bit cleared,
            // which is -3. The 1 and 4 bits stay set, so the constructor uses defaults for
            // programme ids and article uuids.
            val localConstructor: Constructor<PatientHintReviewedRequest.ReviewedHint> =
                constructorRef ?: PatientHintReviewedRequest.ReviewedHint::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The trailing marker parameter only distinguishes this constructor's signature and is
            // passed as null.
            localConstructor.newInstance(
                reviewedProgramIds,
                reviewedScheduleIds,
                reviewedArticlesUuids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PatientHintReviewedRequest.ReviewedHint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviewedProgrammeIds")
        longListAdapter.toJson(writer, value_.reviewedProgrammeIds)
        writer.name("reviewedScheduleIds")
        longListAdapter.toJson(writer, value_.reviewedScheduleIds)
        writer.name("reviewedArticlesUuids")
        stringListAdapter.toJson(writer, value_.reviewedArticlesUuids)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(PatientHintReviewedRequest.ReviewedHint)") }
}
