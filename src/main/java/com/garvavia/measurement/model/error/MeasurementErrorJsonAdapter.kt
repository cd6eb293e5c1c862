/*
 * Converts MeasurementError to and from JSON objects with Moshi. fromJson walks the object's keys
 * and records in a bit mask which defaulted parameters appeared. It then builds the instance
 * through the plain constructor, or through Kotlin's default-arguments constructor when a default
 * must apply. That constructor is found by reflection and cached. The member adapters are taken
 * from the Moshi instance once, at construction, and reused on every call.
 */
package com.garvavia.measurement.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.NoAnnotations

@Suppress(names = arrayOf("DEPRECATION", "UNCHECKED_CAST"))
class MeasurementErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementError>() {
  /**
   * The position of each name is the index selectName returns, so 0 is localizationKey and 1 is
   * localizationMessageParameters, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("localizationKey", "localizationMessageParameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, NoAnnotations.EMPTY, "localizationKey")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), NoAnnotations.EMPTY, "localizationMessageParameters")

  /**
   * This caches the default-arguments constructor after its first lookup. Volatile makes a
   * reference stored by one thread visible to others, and concurrent first calls may each look it
   * up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<MeasurementError>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MeasurementError").append(')')
  }

  override fun fromJson(reader: JsonReader): MeasurementError {
    var localizationKey: String? = null
    var localizationMessageParameters: List<String>? = null
    // Starts with all bits set. A cleared bit marks a parameter that was read from JSON, and a set
    // bit tells the default constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localizationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizationKey", "localizationKey", reader)
        }
        1 -> {
          localizationMessageParameters = nullableListOfStringAdapter.fromJson(reader)
          // This clears bit 1, the list parameter, even when the JSON value was an explicit null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Keys missing from options come back as -1 and are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"localizationKey":"k","localizationMessageParameters":[]} leaves mask0 at
    // 0xfffffffd, so the plain constructor runs. {"localizationKey":"k"} keeps the mask at -1, so
    // the reflective path applies the default.
    if (mask0 == 0xfffffffd.toInt()) {
      return MeasurementError(
          localizationKey = localizationKey ?: throw Util.missingProperty("localizationKey", "localizationKey", reader),
          localizationMessageParameters = localizationMessageParameters
      )
    } else {
      val localConstructor: Constructor<MeasurementError>? = this.constructorRef
          ?: MeasurementError::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the constructor's marker parameter.
      return localConstructor!!.newInstance(
          localizationKey ?: throw Util.missingProperty("localizationKey", "localizationKey", reader),
          localizationMessageParameters,
          mask0,
          null
      )
    }
  }

  /**
   * Null input is rejected; callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MeasurementError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localizationKey")
    stringAdapter.toJson(writer, value_.localizationKey)
    writer.name("localizationMessageParameters")
    nullableListOfStringAdapter.toJson(writer, value_.localizationMessageParameters)
    writer.endObject()
  }
}
