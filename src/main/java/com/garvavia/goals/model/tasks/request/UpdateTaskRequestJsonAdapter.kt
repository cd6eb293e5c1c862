/*
 * Converts UpdateTaskRequest to and from JSON in which both goal and activeDays may be left out.
 * fromJson clears one mask bit for each field it reads. When either field is absent, it passes the
 * mask to a reflected defaults constructor cached in constructorRef, so the Kotlin defaults fill
 * the gaps. toJson always writes both fields.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateTaskRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateTaskRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goal", "activeDays",)

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "goal")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "activeDays")

    /**
     * Cached once found. Volatile publishes it across threads, and concurrent first calls only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateTaskRequest>? = null

    override fun fromJson(reader: JsonReader): UpdateTaskRequest {
        // Starts at 0, the declared default. When goal is absent, bit 0 stays set and the
        // constructor applies its default anyway.
        var goal: Int? = 0
        var activeDays: List<String>? = null
        // Cleared bits mark defaulted parameters that were present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal",
                        reader)
                    // -2 is ~1 and clears bit 0 for goal.
                    mask = mask and -2
                }
                1 -> {
                    activeDays = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activeDays", "activeDays", reader)
                    // -3 is ~2 and clears bit 1 for activeDays.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // -4 is ~3: both bits are cleared, so both fields were read and the plain constructor is
        // enough.
        if (mask == -4) {
            return UpdateTaskRequest(
                goal = goal as Int,
                activeDays = activeDays as List<String>
            )
        } else {
            // Synthetic constructor that fills in defaults for parameters missing from the JSON.
            val localConstructor: Constructor<UpdateTaskRequest> = this.constructorRef
                ?: UpdateTaskRequest::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"goal":5} leaves mask -2, so bit 1 stays set and activeDays becomes
            // emptyList() while goal is 5. An empty object yields goal 0 and an empty list.
            return localConstructor.newInstance(
                goal, activeDays, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateTaskRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goal")
        intAdapter.toJson(writer, value_.goal)
        writer.name("activeDays")
        listOfStringAdapter.toJson(writer, value_.activeDays)
        writer.endObject()
    }

    /**
     * 39 matches the output length: 21 + 17 + 1.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("UpdateTaskRequest")
                .append(')')
        }
}
