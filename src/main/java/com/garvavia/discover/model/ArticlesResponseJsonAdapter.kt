/*
 * Reads and writes ArticlesResponse as a JSON object with the keys next and items. fromJson reads
 * items through an adapter for List<ArticleResponse>, skips unknown keys, and calls the
 * constructor directly because neither property has a default. toJson writes both keys in the same
 * order.
 */
package com.garvavia.discover.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticlesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticlesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("next", "items")
    /**
     * Despite its name, this adapter is typed as nullable, so next may be a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")
    private val itemsAdapter: JsonAdapter<List<ArticleResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ArticleResponse::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): ArticlesResponse {
        var next: String? = null
        var items: List<ArticleResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing next key leaves next null, the same result as an explicit null.
                0 -> next = stringAdapter.fromJson(reader)
                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    // items may be neither null nor absent: a null fails here, and a missing key
                    // fails at construction.
                    if (items == null) throw Util.unexpectedNull("items", "items", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArticlesResponse(
            next = next,
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticlesResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("next")
        stringAdapter.toJson(writer, value.next)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the text and serves as the builder's starting capacity.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ArticlesResponse)") }
}
