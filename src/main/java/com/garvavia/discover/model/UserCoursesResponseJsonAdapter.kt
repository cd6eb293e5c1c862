/*
 * Converts UserCoursesResponse to and from JSON with Moshi. fromJson accepts next as null or
 * missing but requires a non-null courses array, then calls the constructor directly since no
 * property has a default; toJson writes next and then courses.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserCoursesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserCoursesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "next",
        "courses"
    )
    private val nextAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "next"
    )
    /**
     * The parameterized list type makes Moshi return a collection adapter, which decodes each
     * array element with the CourseResponse adapter.
     */
    private val itemsAdapter: JsonAdapter<List<CourseResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CourseResponse::class.java
            ),
            emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): UserCoursesResponse {
        var next: String? = null
        var items: List<CourseResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, which is skipped along with its value; repeated keys
            // overwrite earlier ones.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    next = nextAdapter.fromJson(reader)
                }

                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    // A JSON null for courses fails at once and an absent key fails after the
                    // loop, so an empty array is the only accepted way to send no courses.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "courses", reader)
                    }
                }
            }
        }
        reader.endObject()
        return UserCoursesResponse(
            next = next,
            items = items ?: throw Util.missingProperty("items", "courses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCoursesResponse?) {
        // Null input throws here, which means the !! below cannot fail.
        var responseValue: UserCoursesResponse? = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("next")
        nextAdapter.toJson(writer, responseValue!!.next)
        writer.name("courses")
        itemsAdapter.toJson(writer, responseValue.items)
        writer.endObject()
    }

    /**
     * 41 is 21 plus 19 plus 1, the exact length of the result.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserCoursesResponse").append(')')
    }
}
