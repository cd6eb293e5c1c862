/*
 * Converts between JSON objects and CreateTaskRequest with Moshi. fromJson looks up each property
 * name in options and hands its value to a delegate adapter for that type. It records in a bit
 * mask which defaulted fields appeared, then builds the request with either the plain constructor
 * or a reflected defaults constructor cached in constructorRef. toJson writes all five fields in a
 * fixed order through the same delegates. The delegates are fetched from the Moshi instance once,
 * when the adapter is built.
 */
package com.garvavia.goals.model.tasks.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateTaskRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTaskRequest>() {
    /**
     * The position in this list is the index selectName returns in fromJson: 0 blueprintId, 1
     * title, 2 goal, 3 activeDays, 4 reminders. Reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blueprintId",
        "title", "goal", "activeDays", "reminders")

    /**
     * Shared by blueprintId and goal in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "blueprintId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Shared by activeDays and reminders.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "activeDays")

    /**
     * Filled on first use. Volatile makes a value stored by one thread visible to others, and two
     * threads racing here only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateTaskRequest>? = null

    override fun fromJson(reader: JsonReader): CreateTaskRequest {
        var blueprintId: Int? = null
        var title: String? = null
        var goal: Int? = null
        var activeDays: List<String>? = null
        var reminders: List<String>? = null
        // Cleared bits mark defaulted parameters that were present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names that match nothing give -1 and are skipped along with their values, so extra
            // JSON fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for this non-null field throws at once instead of being
                    // treated as missing.
                    blueprintId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("blueprintId", "blueprintId", reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // -3 is ~2 and clears bit 1 for title. A JSON null title still counts as
                    // present, so it stays null.
                    mask = mask and -3
                }
                2 -> {
                    goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal",
                        reader)
                }
                3 -> {
                    activeDays = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activeDays", "activeDays", reader)
                    // -9 is ~8 and clears bit 3 for activeDays. Bits 0 and 2 are never cleared
                    // because blueprintId and goal have no defaults.
                    mask = mask and -9
                }
                4 -> {
                    reminders = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reminders", "reminders", reader)
                    // -17 is ~16 and clears bit 4 for reminders.
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // -27 is ~26, so bits 1, 3 and 4 are all cleared. Every defaulted field was read, which
        // lets the ordinary constructor run and keeps the list casts from failing.
        if (mask == -27) {
            return CreateTaskRequest(
                blueprintId = blueprintId ?: throw Util.missingProperty("blueprintId",
                    "blueprintId", reader),
                title = title,
                goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
                activeDays = activeDays as List<String>,
                reminders = reminders as List<String>
            )
        } else {
            // Synthetic constructor that fills in defaults for parameters missing from the JSON.
            val localConstructor: Constructor<CreateTaskRequest> = this.constructorRef
                ?: CreateTaskRequest::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits make the constructor use defaults. For example, JSON with only blueprintId,
            // goal and title leaves mask -3, so activeDays and reminders become emptyList() and
            // their null locals are ignored. Missing required fields still throw before the call.
            return localConstructor.newInstance(
                blueprintId ?: throw Util.missingProperty("blueprintId", "blueprintId", reader),
                title, goal ?: throw Util.missingProperty("goal", "goal", reader), activeDays,
                reminders, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateTaskRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even a null title. Whether that null shows up in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("blueprintId")
        intAdapter.toJson(writer, value_.blueprintId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("goal")
        intAdapter.toJson(writer, value_.goal)
        writer.name("activeDays")
        listOfStringAdapter.toJson(writer, value_.activeDays)
        writer.name("reminders")
        listOfStringAdapter.toJson(writer, value_.reminders)
        writer.endObject()
    }

    /**
     * A capacity of 39 is exactly the result length: 21 for the prefix, 17 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("CreateTaskRequest")
                .append(')')
        }
}
