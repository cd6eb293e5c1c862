/*
 * Converts ChapterResponse to and from JSON with Moshi, using delegate adapters obtained once at
 * construction. fromJson reads every known key into a local variable. It records in a bit mask
 * whether the defaulted image and locked arguments were present, then calls either the plain
 * constructor or a cached reflective one that fills in defaults. toJson writes the same seven keys
 * in a fixed order.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterResponse>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cms_entry_id", "title", "image", "locked", "progress", "next_lesson_cms_entry_id",
        "lessons"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val bannerAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "banner"
    )

    private val lockedAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "locked"
    )

    private val progressAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(),
        "progress"
    )

    private val lessonsAdapter: JsonAdapter<List<LessonResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, LessonResponse::class.java
            ),
            emptySet(), "lessons"
        )

    /**
     * Looked up the first time it is needed and reused after that; volatile makes a constructor
     * stored by one thread visible to others.
     */
    @Volatile
    private var cachedConstructor: Constructor<ChapterResponse>? = null

    /**
     * 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChapterResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterResponse {
        var id: String? = null
        var title: String? = null
        var banner: String? = null
        var locked: Boolean? = null
        var progress: Float? = null
        var nextLessonId: String? = null
        var lessons: List<LessonResponse>? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, which is skipped along with its
            // value; a repeated key overwrites the earlier one, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here via unexpectedNull, while an absent key fails
                // only after the loop, via missingProperty.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "cms_entry_id", reader)

                1 -> title = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> {
                    banner = bannerAdapter.fromJson(reader)
                    // Bit 2 is banner's position among the constructor arguments; clearing it
                    // records that image was present, even if its value was null.
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    locked = lockedAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> progress = progressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("progress", "progress", reader)

                // There is no null check and no mask bit here, so this value ends up null whether
                // the key is absent or sent as null.
                5 -> nextLessonId = bannerAdapter.fromJson(reader)
                6 -> lessons = lessonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lessons", "lessons", reader)
            }
        }
        reader.endObject()

        // -1 & ~4 & ~8 equals -13, so this branch runs only when both image and locked were
        // present and no default needs filling in.
        if (mask == -13) {
            return ChapterResponse(
                id = id ?: throw Util.missingProperty("id", "cms_entry_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                banner = banner,
                locked = locked,
                progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
                nextLessonCmsEntryId = nextLessonId,
                lessons = lessons ?: throw Util.missingProperty("lessons", "lessons", reader)
            )
        } else {
            // Otherwise the Kotlin synthetic constructor receives the mask and a marker, and
            // applies the declared default for every argument whose bit is still set.
            var constructor = cachedConstructor

            if (constructor == null) {
                val paramCount = listOf(
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Float::class.java, String::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                constructor = ChapterResponse::class.java
                    .getDeclaredConstructor(*paramCount.toTypedArray())
                    .also { cachedConstructor = it }
            }

            // For example, image present but locked absent gives -1 & ~4 = -5. Bit 3 stays set, so
            // the null passed for locked is replaced by its default, and the trailing null fills
            // the marker slot.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "cms_entry_id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                banner,
                locked,
                progress ?: throw Util.missingProperty("progress", "progress", reader),
                nextLessonId,
                lessons ?: throw Util.missingProperty("lessons", "lessons", reader),
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null image, locked or next-lesson values are emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("cms_entry_id")
        idAdapter.toJson(writer, value.id)

        writer.name("title")
        idAdapter.toJson(writer, value.title)

        writer.name("image")
        bannerAdapter.toJson(writer, value.banner)

        writer.name("locked")
        lockedAdapter.toJson(writer, value.locked)

        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)

        writer.name("next_lesson_cms_entry_id")
        bannerAdapter.toJson(writer, value.nextLessonCmsEntryId)

        writer.name("lessons")
        lessonsAdapter.toJson(writer, value.lessons)

        writer.endObject()
    }
}
