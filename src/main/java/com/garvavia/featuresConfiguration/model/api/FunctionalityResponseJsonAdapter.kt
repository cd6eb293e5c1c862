/*
 * Converts between a JSON object and FunctionalityResponse with Moshi. fromJson reads the two keys
 * through options and requires name. It uses mask0 only to tell whether settings was present: if
 * it was, the plain constructor runs, and if not, a reflectively found constructor lets settings
 * take its default. toJson writes both keys back.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class FunctionalityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FunctionalityResponse>() {
    // Synthetic constructor taking the default-value mask, looked up once.
    @Volatile
    private var cachedConstructor: Constructor<FunctionalityResponse>? = null

    /**
     * Index 0 is name and index 1 is settings, and only index 1 owns a mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "settings")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val settingsAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "settings",
        )

    override fun toString(): String = "GeneratedJsonAdapter(FunctionalityResponse)"

    override fun fromJson(reader: JsonReader): FunctionalityResponse {
        var name: String? = null
        var settings: Map<String, String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // name never clears a mask bit because it has no default to fall back on. A
                    // JSON null throws at once, while an absent key is caught after the loop by
                    // missingProperty.
                    name = stringAdapter.fromJson(
                        reader
                    ) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                1 -> {
                    settings = settingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd differs from -1 only in bit 1, so this branch runs exactly when settings
        // appeared. Example: {"name":"a","settings":null} takes it with settings null, while
        // {"name":"a"} leaves mask0 at -1 and goes the reflective way, where settings gets its
        // default null.
        if (mask0 == 0xfffffffd.toInt()) {
            return FunctionalityResponse(
                name = name ?: throw com.squareup.moshi.internal.Util.missingProperty(
                        "name",
                        "name",
                        reader
                    ),
                settings = settings
            )
        } else {
            // The looked-up parameters are String and Map, then the int mask and the marker type,
            // and the constructor found is cached for every later object that lacks settings.
            val constructor: Constructor<FunctionalityResponse> =
                this.cachedConstructor
                    ?: FunctionalityResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            return constructor.newInstance(
                name ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "name",
                    "name",
                    reader
                ),
                settings,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FunctionalityResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, and settings is passed to its adapter even when null.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
