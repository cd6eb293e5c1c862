/*
 * Converts between JSON objects and OnboardingAnswer using Moshi. fromJson reads fields in any
 * order and skips unknown keys. It records in mask1 which defaulted properties were absent, then
 * calls either the primary constructor or a cached reflected defaults constructor that fills the
 * gaps. Required strings fail on JSON null and on absence, and toJson writes all six keys in a
 * fixed order.
 */
package com.garvavia.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnboardingAnswerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingAnswer>() {
  /**
   * The order of keys here fixes the indexes selectName returns, so the when branches 0 to 5 must
   * follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("namespace", "text", "infoText",
      "type", "value", "selected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "namespace")

  /**
   * Used for infoText and value, the only properties that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "infoText")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  /**
   * Caches the reflected defaults constructor after the first lookup, so later calls skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<OnboardingAnswer>? = null

  override fun fromJson(reader: JsonReader): OnboardingAnswer {
    var namespace: String? = null
    var text: String? = null
    var infoText: String? = null
    var type: String? = null
    var value: String? = null
    var selected: Boolean? = false
    // Starts with every bit set. Each defaulted property clears the bit for its parameter position
    // when present (infoText 2, value 4, selected 5), and a bit still set tells the constructor to
    // use that default.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          namespace = stringAdapter.fromJson(reader)
          if (namespace == null) {
              // An explicit JSON null for a required string fails here, separately from the
              // missing-key error raised after the loop.
              throw Util.unexpectedNull("namespace", "namespace", reader)
          }
        }
        1 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
              throw Util.unexpectedNull("text", "text", reader)
          }
        }
        2 -> {
          infoText = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000004.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        4 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000010.inv()
        }
        5 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }
          mask1 = mask1 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffcb is -1 with bits 0x4, 0x10 and 0x20 cleared, so it matches only when infoText,
    // value and selected all appeared. For example, omitting selected leaves 0xffffffeb and takes
    // the reflective path.
    if (mask1 == 0xffffffcb.toInt()) {
      // Every defaulted property was present, so the primary constructor is called directly
      return OnboardingAnswer(
        namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        infoText = infoText,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value,
        selected = selected as Boolean
      )
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Must match the Kotlin defaults constructor: the six property types in order, then the Int
      // mask, then the marker type.
      val parameterTypes = arrayOf<Class<*>?>(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      OnboardingAnswer::class.java.getDeclaredConstructor(*parameterTypes)
      .also {
        constructorRef = it
      }
    } else {
      localConstructor
    }.run {
      // Absent required fields are caught before reflection, so newInstance never receives null
      // for a non-null String.
      if (namespace == null) {
          throw Util.missingProperty(
              "namespace",
              "namespace",
              reader
          )
      }
      if (text == null) {
          throw Util.missingProperty("text", "text", reader)
      }
      if (type == null) {
          throw Util.missingProperty("type", "type", reader)
      }
      val arguments = arrayOfNulls<Any>(8)
      arguments[0] = namespace
      arguments[1] = text
      arguments[2] = infoText
      arguments[3] = type
      arguments[4] = value
      arguments[5] = selected
      arguments[6] = mask1
      arguments[7] = null
      newInstance(*arguments)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingAnswer?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("namespace")
    stringAdapter.toJson(writer, value_.namespace)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("infoText")
    // A null infoText or value is passed to the nullable adapter rather than skipped here.
    nullableStringAdapter.toJson(writer, value_.infoText)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }

  /**
   * Returns GeneratedJsonAdapter(OnboardingAnswer); 38 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnboardingAnswer")
      append(')')
    }
}
