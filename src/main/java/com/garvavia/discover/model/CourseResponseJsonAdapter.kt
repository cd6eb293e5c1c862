/*
 * Converts CourseResponse to and from JSON with Moshi; id and title share one string adapter, and
 * image and view_url share another. fromJson reads each known key into a local variable and clears
 * a mask bit when it finds progress, the only argument with a default. The mask then decides
 * between the direct constructor and a cached reflective one that supplies the default. toJson
 * writes the six keys in the order they are matched when reading.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CourseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CourseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cms_entry_id", "title", "image", "progress", "view_url",
        "chapters"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val bannerAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "banner"
    )

    private val progressAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(),
        "progress"
    )

    private val chaptersAdapter: JsonAdapter<List<ChapterResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, ChapterResponse::class.java
            ),
            emptySet(), "chapters"
        )

    @Volatile
    private var cachedConstructor: Constructor<CourseResponse>? = null

    /**
     * 36 is 21 prefix characters, plus 14 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CourseResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CourseResponse {
        var id: String? = null
        var title: String? = null
        var banner: String? = null
        // The non-null start is only a placeholder: when progress is absent, this value is passed
        // to the mask constructor, which ignores it because bit 3 stays set.
        var progress: Float? = 0.0f
        var viewUrl: String? = null
        var chapters: List<ChapterResponse>? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask: Int = 0xFFFFFFFF.toInt()
        reader.beginObject()
        // selectName returns the key's index in options, or -1 for an unknown key; a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A JSON null is rejected here, while a missing key is reported after the loop
                    // instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "cms_entry_id", reader)
                    }
                }

                1 -> {
                    title = idAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    // banner has no default in CourseResponse, so an absent image needs no mask
                    // bit and simply stays null.
                    banner = bannerAdapter.fromJson(reader)
                }

                3 -> {
                    progress = progressAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                    // Bit 3 is progress's argument position: id is 0, title 1, banner 2 and
                    // progress 3.
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    viewUrl = bannerAdapter.fromJson(reader)
                }

                5 -> {
                    chapters = chaptersAdapter.fromJson(reader)
                    if (chapters == null) {
                        throw Util.unexpectedNull("chapters", "chapters", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This is equal only when progress was read; progress!! cannot fail because case 3 already
        // rejected null.
        if (mask == 0xFFFFFFF7.toInt()) {
            return CourseResponse(
                id = id ?: throw Util.missingProperty("id", "cms_entry_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                banner = banner,
                progress = progress!!,
                url = viewUrl,
                chapters = chapters
                    ?: throw Util.missingProperty("chapters", "chapters", reader)
            )
        } else {
            // Reached with mask still -1, so bit 3 tells the synthetic constructor to use the
            // declared 0.0f.
            var constructor = this.cachedConstructor
            if (constructor == null) {
                // These must match the synthetic constructor exactly: Float::class.java is the
                // primitive float, like progress, and the list ends with the int mask and the
                // DefaultConstructorMarker class.
                val parameterTypes = listOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                val newConstructor: Constructor<CourseResponse> =
                    CourseResponse::class.java.getDeclaredConstructor(*parameterTypes.toTypedArray())
                this.cachedConstructor = newConstructor
                constructor = newConstructor
            }
            // Missing required keys still fail before the call, and the trailing null fills the
            // marker argument.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "cms_entry_id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                banner,
                progress,
                viewUrl,
                chapters ?: throw Util.missingProperty("chapters", "chapters", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CourseResponse?) {
        // A null value throws here, so the !! below cannot fail; callers writing nullable values
        // use nullSafe() instead.
        var responseValue: CourseResponse? = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("cms_entry_id")
        idAdapter.toJson(writer, responseValue!!.id)
        writer.name("title")
        idAdapter.toJson(writer, responseValue.title)
        writer.name("image")
        bannerAdapter.toJson(writer, responseValue.banner)
        writer.name("progress")
        progressAdapter.toJson(writer, responseValue.progress)
        writer.name("view_url")
        bannerAdapter.toJson(writer, responseValue.url)
        writer.name("chapters")
        chaptersAdapter.toJson(writer, responseValue.chapters)
        writer.endObject()
    }
}
