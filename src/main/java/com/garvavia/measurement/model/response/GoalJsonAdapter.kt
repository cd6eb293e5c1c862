/*
 * Converts Goal to and from a JSON object with the keys goalId, initialValue, value, type and
 * priority. fromJson collects each field into a nullable local, then builds Goal once the object
 * ends, throwing if goalId or priority is missing or null. toJson writes all five keys in that
 * fixed order.
 */
package com.garvavia.measurement.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.ButtonVariant

class GoalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Goal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goalId", "initialValue", "value",
      "type", "priority")

  /**
   * This is a primitive int adapter, so a JSON null for goalId cannot become a value and is caught
   * by the throw in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by initialValue, currentValue and type, each of which may be null or absent without
   * error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "initialValue")

  private val priorityAdapter: JsonAdapter<ButtonVariant> = moshi.adapter(
      ButtonVariant::class.java, emptySet(), "priority")

  override fun fromJson(reader: JsonReader): Goal {
    var id: Int? = null
    var initialValue: String? = null
    var currentValue: String? = null
    var type: String? = null
    var priority: ButtonVariant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"goalId":null} throws here, naming id and goalId, whereas omitting goalId
        // throws later as a missing property.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "goalId", reader)
        1 -> initialValue = stringAdapter.fromJson(reader)
        2 -> currentValue = stringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        // priority is delegated to whatever adapter Moshi supplies for ButtonVariant; only a null
        // result is checked here.
        4 -> priority = priorityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priority", "priority", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Goal(
        id = id ?: throw Util.missingProperty("id", "goalId", reader),
        initialValue = initialValue,
        currentValue = currentValue,
        type = type,
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: Goal?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalId")
    intAdapter.toJson(writer, value.id)
    writer.name("initialValue")
    stringAdapter.toJson(writer, value.initialValue)
    writer.name("value")
    stringAdapter.toJson(writer, value.currentValue)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("priority")
    priorityAdapter.toJson(writer, value.priority)
    writer.endObject()
  }

  /**
   * 26 = 21 prefix characters + 4 for Goal + 1 parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Goal").append(')') }
}
