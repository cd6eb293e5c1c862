/*
 * Reads and writes BannersResponse JSON by hand with Moshi, handing the items array to a list
 * adapter taken from the shared Moshi instance. fromJson walks the object's keys, keeps the items
 * value and skips unknown keys. It throws if items is absent or null. toJson writes a single items
 * key.
 */
package com.garvavia.banner.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannersResponse>() {

    /**
     * selectName returns 0 for the items key, matching its index here, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
    )

    /**
     * Built once for each adapter instance, with no qualifier annotations; the "banners" label is
     * used in Moshi's error reporting.
     */
    private val bannersAdapter: JsonAdapter<List<BannerResponse>> =
        moshi.adapter<List<BannerResponse>>(
            Types.newParameterizedType(
                List::class.java,
                BannerResponse::class.java,
            ),
            emptySet(),
            "banners",
        )

    override fun fromJson(reader: JsonReader): BannersResponse {
        var banners: List<BannerResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated items key overwrites the earlier list, and an explicit JSON null
                    // throws at once.
                    banners = bannersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("banners", "items", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is read, so an object without items
        // throws a missing-property error here.
        return BannersResponse(
            banners = banners ?: throw Util.missingProperty("banners", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannersResponse?) {
        // Null input is refused, so callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        bannersAdapter.toJson(writer, value_.banners)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(BannersResponse)") }
}
