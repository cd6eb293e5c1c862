/*
 * Converts LocalHabitData to and from a JSON object with Moshi. fromJson reads keys in any order
 * into nullable locals through a fixed options table and rejects a present key whose value yields
 * null. After the object closes, it requires all five keys before calling the constructor
 * directly. No property has a default, so unlike the goal adapter there is no mask and no
 * reflective constructor, and toJson writes the five keys in table order.
 */
package com.garvavia.goals.model.tasks.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalHabitDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalHabitData>() {

    /**
     * The indexes 0 to 4 that selectName returns follow this order and select the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "icon", "title", "subtitle",
        "goals_ids"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "icon"
    )

    /**
     * The element type is the boxed Integer, so the list type is List<Integer>, which Kotlin sees
     * as List<Int>. The same adapter reads and writes goals_ids.
     */
    private val goalsIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Integer::class.java
        ),
        emptySet(), "goalsIds"
    )


    /**
     * For a repeated key the last value wins, and unknown keys are skipped. The first required key
     * found absent, checked in the order id, icon, title, subtitle, goals_ids, is named in the
     * error; for example, {"id":1,"title":"a"} fails on icon.
     */
    override fun fromJson(reader: JsonReader): LocalHabitData {
        var idVal: Int? = null
        var iconVal: String? = null
        var title: String? = null
        var subtitle: String? = null
        var goalsIdsList: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name and then its full
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val v = this.intAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        idVal = v
                    }
                }

                1 -> {
                    val v = this.stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull(
                            "icon", "icon",
                            reader
                        )
                    } else {
                        iconVal = v
                    }
                }

                2 -> {
                    val v = this.stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    } else {
                        title = v
                    }
                }

                3 -> {
                    val v = this.stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull(
                            "subtitle", "subtitle",
                            reader
                        )
                    } else {
                        subtitle = v
                    }
                }

                4 -> {
                    // A null result for goals_ids is rejected here, while an empty array passes
                    // and gives an empty list.
                    val v = this.goalsIdsAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull(
                            "goalsIds",
                            "goals_ids", reader
                        )
                    } else {
                        goalsIdsList = v
                    }
                }

                else -> {
                    continue
                }
            }

        }

        // The required-key checks run only after the closing brace is consumed.
        reader.endObject()

            if (idVal == null) {
                throw Util.missingProperty("id", "id", reader)
            } else {
                if (iconVal == null) {
                    throw Util.missingProperty("icon", "icon", reader)
                } else {
                    if (title == null) {
                        throw Util.missingProperty("title", "title", reader)
                    } else {
                        if (subtitle == null) {
                            throw Util.missingProperty(
                                "subtitle", "subtitle",
                                reader
                            )
                        } else {
                            if (goalsIdsList == null) {
                                throw Util.missingProperty(
                                    "goalsIds",
                                    "goals_ids", reader
                                )
                            } else {
                                // The null checks above smart-cast all five locals to non-null for
                                // the constructor.
                                return LocalHabitData(
                                    idVal, iconVal,
                                    title, subtitle, goalsIdsList
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * Throws on a null value rather than writing JSON null; nullable writes go through nullSafe,
     * as the message says.
     */
    override fun toJson(writer: JsonWriter, value: LocalHabitData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                        ".nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            this.intAdapter.toJson(writer, value.id)
            writer.name("icon")
            this.stringAdapter.toJson(writer, value.icon)
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("subtitle")
            this.stringAdapter.toJson(writer, value.subtitle)
            writer.name("goals_ids")
            this.goalsIdsAdapter.toJson(writer, value.goalsIds)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 36 is the exact length of GeneratedJsonAdapter(LocalHabitData), one more than the goal
        // adapter's because the class name is one character longer.
        val builder: StringBuilder = StringBuilder(36)
        builder.append(
            "GeneratedJsonAdapter(" +
                    "LocalHabitData" + ')'
        )
        return builder.toString()
    }
}
