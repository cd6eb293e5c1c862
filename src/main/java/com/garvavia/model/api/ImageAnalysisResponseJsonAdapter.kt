/*
 * Converts an ImageAnalysisResponse to and from a JSON object with the single required key
 * image_analysis. The nested object is handed to the ImageAnalysis adapter obtained from the same
 * Moshi instance, so the inner rules, such as a required description, also apply here. The Kotlin
 * property imageAnalysis and the JSON key image_analysis differ, which is why error calls are
 * given both names.
 */
package com.garvavia.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAnalysisResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageAnalysisResponse>() {
    /**
     * The snake_case key is the one matched in JSON; the camelCase name appears only as the
     * property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_analysis")

    /**
     * Delegates to whatever adapter Moshi has registered for ImageAnalysis.
     */
    private val imageAnalysisAdapter: JsonAdapter<ImageAnalysis> =
        moshi.adapter(ImageAnalysis::class.java, emptySet(), "imageAnalysis")

    override fun fromJson(reader: JsonReader): ImageAnalysisResponse {
        var imageAnalysis: ImageAnalysis? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull receives the property name and then the JSON key, so the
                    // error message can show both.
                    imageAnalysis =
                        imageAnalysisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageAnalysis",
                            "image_analysis",
                            reader,
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing image_analysis key is reported by missingProperty only after endObject has
        // run.
        return ImageAnalysisResponse(
            imageAnalysis = imageAnalysis ?: throw Util.missingProperty("imageAnalysis", "image_analysis", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageAnalysisResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image_analysis")
        imageAnalysisAdapter.toJson(writer, value_.imageAnalysis)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ImageAnalysisResponse")
            .append(')')
    }
}
