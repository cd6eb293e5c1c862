/*
 * Reads and writes TaskResponse as a JSON object with ten named keys. fromJson scans names into
 * nullable locals through five adapters shared by type and skips unknown keys. After the object
 * ends, it checks that the seven non-null properties were present. Because isReviewed has a
 * default, fromJson also records in mask0 whether that key appeared. If it did, the primary
 * constructor is called; if not, a reflected defaults constructor, cached in constructorRef,
 * receives the mask. toJson writes every property back under the same names.
 */
package com.garvavia.goals.model.tasks.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TaskResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskResponse>() {
  /**
   * Each name's position is the index that selectName returns and that the when branches in
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scheduleId", "blueprintId",
      "completion", "completionSource", "day", "goal", "validFrom", "validTo", "title",
      "isReviewed")

  /**
   * Shared by scheduleId and completion, which are both Long properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "scheduleId")

  /**
   * Shared by blueprintId and goal.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "blueprintId")

  /**
   * Shared by completionSource, day and validFrom, which all reject JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "completionSource")

  /**
   * Shared by validTo and title, which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "validTo")

  /**
   * Uses the boxed Boolean type so that a JSON null can be read into isReviewed instead of being
   * rejected.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isReviewed")

  // Cached synthetic constructor that applies the default for isReviewed.
  @Volatile
  private var constructorRef: Constructor<TaskResponse>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TaskResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TaskResponse {
    var scheduleId: Long? = null
    var blueprintId: Int? = null
    var completion: Long? = null
    var completionSource: String? = null
    var day: String? = null
    var goal: Int? = null
    var validFrom: String? = null
    var validTo: String? = null
    var title: String? = null
    var isReviewed: Boolean? = null
    // Every bit starts set, meaning "use the default". Only bit 9, for isReviewed (the tenth
    // parameter), is ever cleared, and the defaults constructor reads only the bits of parameters
    // that declare defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-null property throws on an explicit JSON null right away, while a missing key is
        // caught only after the loop.
        0 -> scheduleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleId",
            "scheduleId", reader)
        1 -> blueprintId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blueprintId",
            "blueprintId", reader)
        2 -> completion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completion",
            "completion", reader)
        3 -> completionSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionSource",
            "completionSource", reader)
        4 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        5 -> goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal", reader)
        6 -> validFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
            "validFrom", reader)
        7 -> {
          validTo = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          isReviewed = booleanAdapter.fromJson(reader)
          // Clear bit 9: isReviewed was present
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if isReviewed appeared, -1 and 0xfffffdff leaves exactly 0xfffffdff, so the primary
    // constructor runs and keeps the value read, even an explicit null. If the key was absent,
    // mask0 is still -1 and the else branch lets the defaults constructor supply isReviewed.
    if (mask0 == 0xfffffdff.toInt()) {
      return TaskResponse(
          scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId", reader),
          blueprintId = blueprintId ?: throw Util.missingProperty("blueprintId", "blueprintId",
              reader),
          completion = completion ?: throw Util.missingProperty("completion", "completion", reader),
          completionSource = completionSource ?: throw Util.missingProperty("completionSource",
              "completionSource", reader),
          day = day ?: throw Util.missingProperty("day", "day", reader),
          goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
          validFrom = validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
          validTo = validTo,
          title = title,
          isReviewed = isReviewed
      )
    } else {
      // The constructor is looked up by reflection once and cached in constructorRef. Its
      // parameters are the ten properties plus an Int mask and the DEFAULT_CONSTRUCTOR_MARKER
      // type. Two threads racing here may both do the lookup, which just repeats the same work.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TaskResponse> = this.constructorRef
          ?: TaskResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The required checks still run argument by argument, so the first missing property from
      // scheduleId to validFrom is the one reported. mask0 and a null marker fill the two trailing
      // parameters.
      return localConstructor.newInstance(
          scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId", reader),
          blueprintId ?: throw Util.missingProperty("blueprintId", "blueprintId", reader),
          completion ?: throw Util.missingProperty("completion", "completion", reader),
          completionSource ?: throw Util.missingProperty("completionSource",
              "completionSource", reader),
          day ?: throw Util.missingProperty("day", "day", reader),
          goal ?: throw Util.missingProperty("goal", "goal", reader),
          validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
          validTo,
          title,
          isReviewed,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all ten keys in a fixed order whatever their values. A defaulted isReviewed gets no
   * special handling, so its null goes to the writer like any other value.
   */
  public override fun toJson(writer: JsonWriter, value_: TaskResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduleId")
    longAdapter.toJson(writer, value_.scheduleId)
    writer.name("blueprintId")
    intAdapter.toJson(writer, value_.blueprintId)
    writer.name("completion")
    longAdapter.toJson(writer, value_.completion)
    writer.name("completionSource")
    stringAdapter.toJson(writer, value_.completionSource)
    writer.name("day")
    stringAdapter.toJson(writer, value_.day)
    writer.name("goal")
    intAdapter.toJson(writer, value_.goal)
    writer.name("validFrom")
    stringAdapter.toJson(writer, value_.validFrom)
    writer.name("validTo")
    nullableStringAdapter.toJson(writer, value_.validTo)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("isReviewed")
    booleanAdapter.toJson(writer, value_.isReviewed)
    writer.endObject()
  }
}
