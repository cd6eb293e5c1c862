/*
 * Reads and writes ArticleResponse as a JSON object. fromJson fills ten local variables by key and
 * rejects a null or absent value for the four required fields. It also records in a bit mask which
 * defaulted fields were seen. If all of them were seen it calls the primary constructor; otherwise
 * it calls a cached synthetic constructor that fills in the defaults. toJson writes every property
 * back under its JSON key.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleResponse>() {

    /**
     * Key order sets the index that selectName returns, so each when branch below depends on this
     * order; an unknown key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "state", "created_at", "published_at", "archived_at",
        "title", "banner_url", "locale", "content_entry_id", "view_url"
    )
    /**
     * Used for the four required fields; if it returns null, the caller rejects it with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used for the six optional fields, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")
    /**
     * Looked up once by reflection and then reused. Two threads racing on the first call may both
     * look it up, and either result is stored.
     */
    @Volatile
    private var cachedConstructor: Constructor<ArticleResponse>? = null

    override fun fromJson(reader: JsonReader): ArticleResponse {
        reader.beginObject()
        var id: String? = null
        var state: String? = null
        var createdAt: String? = null
        var publishedAt: String? = null
        var archivedAt: String? = null
        var title: String? = null
        var bannerUrl: String? = null
        var locale: String? = null
        var contentEntryId: String? = null
        var viewUrl: String? = null
        // All bits start set. Each optional field that is read clears the bit at its constructor
        // parameter position, so a bit still set later means that parameter takes its default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here; an absent key fails later with
                    // missingProperty.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    // -3 clears bit 1 (value 2), the position of state; the other optional
                    // branches clear bits 2, 3, 4, 7 and 8 the same way. A repeated key overwrites
                    // the value and clears the same bit again.
                    mask = mask and -3
                }
                2 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    publishedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    archivedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                6 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null) throw Util.unexpectedNull("bannerUrl", "banner_url", reader)
                }
                7 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask = mask and -129
                }
                8 -> {
                    contentEntryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    viewUrl = stringAdapter.fromJson(reader)
                    if (viewUrl == null) throw Util.unexpectedNull("viewUrl", "view_url", reader)
                }
                -1 -> {
                    // Unknown keys are consumed and ignored so the loop can go on to the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 1, 2, 3, 4, 7 and 8 from -1 gives -1 - (2+4+8+16+128+256) = -415, so this
        // holds only when every optional key was present and no default is needed.
        if (mask == -415) {
            return ArticleResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                state = state,
                createdAt = createdAt,
                publishedAt = publishedAt,
                archivedAt = archivedAt,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                bannerUrl = bannerUrl ?: throw Util.missingProperty("bannerUrl", "banner_url", reader),
                locale = locale,
                contentEntryId = contentEntryId,
                viewUrl = viewUrl ?: throw Util.missingProperty("viewUrl", "view_url", reader)
            )
        }

        // Kotlin's defaults constructor takes the ten values, the int mask and a marker, and gives
        // each parameter whose bit is still set its default value. With only locale absent, the
        // mask is -415 + 128 = -287.
        val localConstructor = cachedConstructor
            ?: ArticleResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            state,
            createdAt,
            publishedAt,
            archivedAt,
            title ?: throw Util.missingProperty("title", "title", reader),
            bannerUrl ?: throw Util.missingProperty("bannerUrl", "banner_url", reader),
            locale,
            contentEntryId,
            viewUrl ?: throw Util.missingProperty("viewUrl", "view_url", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponse?) {
        // A null value has to be handled by wrapping this adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes all ten keys in the same order as options; optional nulls are passed through
        // nullableStringAdapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value.publishedAt)
        writer.name("archived_at")
        nullableStringAdapter.toJson(writer, value.archivedAt)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("banner_url")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("content_entry_id")
        nullableStringAdapter.toJson(writer, value.contentEntryId)
        writer.name("view_url")
        stringAdapter.toJson(writer, value.viewUrl)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the text and serves as the builder's starting capacity.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ArticleResponse)") }
}
