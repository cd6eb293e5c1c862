/*
 * Maps NutritionValue to a JSON object with type and level keys, passing each key to the adapter
 * Moshi supplies for NutritionType or NutritionLevel. fromJson collects both fields in any order,
 * then builds the value and throws if either field was null or absent. toJson always writes type
 * before level.
 */
package com.garvavia.measurement.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.NutritionLevel
import unnamed.NutritionType

class NutritionValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<NutritionValue>() {
    /**
     * selectName returns 0 for type and 1 for level, following this order, and -1 for any other
     * name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "level")

    val typeAdapter: JsonAdapter<NutritionType> =
        moshi.adapter(NutritionType::class.java, emptySet(), "type")

    val levelAdapter: JsonAdapter<NutritionLevel> =
        moshi.adapter(NutritionLevel::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): NutritionValue {
        var type: NutritionType? = null
        var level: NutritionLevel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The order of fields in the input does not matter, since each branch only fills
                // its own holder.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type",
                    reader)

                1 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                    "level",
                    reader)

                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type is reported before a missing level, so an empty object names type in its
        // error.
        return NutritionValue(type ?: throw Util.missingProperty("type", "type", reader),
            level ?: throw Util.missingProperty("level", "level", reader))
    }

    override fun toJson(writer: JsonWriter, value: NutritionValue?) {
        // Null is refused, so the output never holds a bare null here; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the text appended.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(NutritionValue)") }
}
