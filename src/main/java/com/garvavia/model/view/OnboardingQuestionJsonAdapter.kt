/*
 * Converts between OnboardingQuestion and JSON with Moshi. fromJson scans keys in any order, skips
 * unknown ones, and clears a bit in mask1 for each of the seven properties it sees. When all seven
 * are present it calls the primary constructor; otherwise a cached reflected defaults constructor
 * fills in the missing ones. toJson writes every key in declaration order.
 */
package com.garvavia.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnboardingQuestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingQuestion>() {
  /**
   * Position in this list is the index selectName returns, matching when branches 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("namespace", "title", "seriesId",
      "subtitle", "type", "drawableName", "answers")

  /**
   * Declared nullable, so one adapter serves all six string properties and accepts JSON null for
   * each.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "namespace")

  private val answersAdapter: JsonAdapter<List<OnboardingAnswer>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      OnboardingAnswer::class.java), emptySet(), "answers")

  @Volatile
  private var constructorRef: Constructor<OnboardingQuestion>? = null

  override fun fromJson(reader: JsonReader): OnboardingQuestion {
    var namespace: String? = null
    var title: String? = null
    var seriesId: String? = null
    var subtitle: String? = null
    var type: String? = null
    var drawableName: String? = null
    var answers: List<OnboardingAnswer>? = null
    // Bit n stands for the nth constructor parameter. Every property has a default, so each branch
    // clears its own bit.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          namespace = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000002.inv()
        }
        2 -> {
          seriesId = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000004.inv()
        }
        3 -> {
          subtitle = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000008.inv()
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000010.inv()
        }
        5 -> {
          drawableName = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000020.inv()
        }
        6 -> {
          answers = answersAdapter.fromJson(reader)
          // answers is non-null, so an explicit JSON null is rejected, even though a missing key
          // would get the empty-list default.
          if (answers == null) {
            throw Util.unexpectedNull("answers", "answers", reader)
          }
          mask1 = mask1 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared. For example, JSON holding only title and
    // answers leaves 0xffffffbd, so the other five strings take their null defaults through the
    // reflective path.
    if (mask1 == 0xffffff80.toInt()) {
      // Every defaulted property was present, so the primary constructor is called directly
      return OnboardingQuestion(
        namespace = namespace,
        title = title,
        seriesId = seriesId,
        subtitle = subtitle,
        type = type,
        drawableName = drawableName,
        answers = answers as List<OnboardingAnswer>
      )
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Seven property types, then the Int mask and the marker, mirroring the Kotlin defaults
      // constructor.
      val parameterTypes = arrayOf<Class<*>?>(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      OnboardingQuestion::class.java.getDeclaredConstructor(*parameterTypes)
      .also {
        constructorRef = it
      }
    } else {
      localConstructor
    }.run {
      // No missing-property checks are needed because every parameter has a default; index 7
      // carries the mask and index 8 the marker.
      val arguments = arrayOfNulls<Any>(9)
      arguments[0] = namespace
      arguments[1] = title
      arguments[2] = seriesId
      arguments[3] = subtitle
      arguments[4] = type
      arguments[5] = drawableName
      arguments[6] = answers
      arguments[7] = mask1
      arguments[8] = null
      newInstance(*arguments)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("namespace")
    stringAdapter.toJson(writer, value_.namespace)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("seriesId")
    stringAdapter.toJson(writer, value_.seriesId)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("drawableName")
    stringAdapter.toJson(writer, value_.drawableName)
    writer.name("answers")
    // An empty answers list is written as an empty JSON array.
    answersAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }

  /**
   * Produces GeneratedJsonAdapter(OnboardingQuestion).
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("OnboardingQuestion")
    append(')')
  }
}
