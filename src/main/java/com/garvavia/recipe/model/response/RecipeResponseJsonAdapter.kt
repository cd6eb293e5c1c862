/*
 * Reads and writes a RecipeResponse as a JSON object through Moshi. fromJson matches each name
 * against a fixed option table, keeps each known value in a local and skips unknown names, then
 * builds the response once the object closes. toJson writes the same five names in a fixed order.
 * The JSON names differ from the Kotlin ones: "slug" fills id, "banner_url" fills bannerUrl and
 * "view_url" fills viewUrl. The four strings must be present and non-null, while categories may be
 * absent or null.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.RecipeTag

class RecipeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeResponse>() {
    /**
     * The order of these names sets the indices selectName returns in fromJson: 0 is "slug" and 4
     * is "categories". Reordering them without changing the when branches would put values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "title", "banner_url", "view_url", "categories")

    /**
     * This one adapter serves all four string fields; the "id" argument only names the property
     * for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfRecipeTagAdapter: JsonAdapter<List<RecipeTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeTag::class.java), emptySet(), "categories")

    /**
     * Each local stays null until its name is read; if a name appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RecipeResponse {
        var id: String? = null
        var title: String? = null
        var bannerUrl: String? = null
        var viewUrl: String? = null
        var categories: List<RecipeTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string fails at once and names both the property and
                // the JSON key, so {"slug": null} fails as id/slug.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "slug", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> bannerUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bannerUrl", "banner_url", reader)
                3 -> viewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewUrl", "view_url", reader)
                // categories has no null check, so a null value and an absent key both leave it
                // null.
                4 -> categories = nullableListOfRecipeTagAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that was never seen throws after the object closes, so an object
        // holding only "slug" and "title" fails on bannerUrl.
        return RecipeResponse(
            id = id ?: throw Util.missingProperty("id", "slug", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            bannerUrl = bannerUrl ?: throw Util.missingProperty("bannerUrl", "banner_url", reader),
            viewUrl = viewUrl ?: throw Util.missingProperty("viewUrl", "view_url", reader),
            categories = categories,
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RecipeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("banner_url")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("view_url")
        stringAdapter.toJson(writer, value.viewUrl)
        writer.name("categories")
        nullableListOfRecipeTagAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecipeResponse)"
}
