/*
 * Reads and writes Blueprint as JSON through Moshi. fromJson matches each key against options by
 * index and reads its value with a per-type adapter. mask0 records which of the two defaulted
 * fields appeared. If both appeared, the constructor is called directly; otherwise the Kotlin
 * synthetic defaults constructor is found once by reflection and cached in constructorRef. toJson
 * writes all six fields in declaration order.
 */
package com.garvavia.dependencies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import unnamed.TaskType

public class BlueprintJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Blueprint>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "action",
      "actionMetadata", "unitConversionFactor", "title", "subTitle")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val actionAdapter: JsonAdapter<TaskType> = moshi.adapter(TaskType::class.java,
      emptySet(), "action")

  /**
   * This adapter is nullable-typed, so a JSON null leaves actionMetadata null instead of throwing.
   */
  private val actionMetadataAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionMetadata")

  private val unitConversionFactorAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "unitConversionFactor")

  /**
   * One adapter serves both title and subTitle, since both are Map<String, String>.
   */
  private val titleAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "title")

  /**
   * Volatile makes a constructor found on one thread visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Blueprint>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Blueprint").append(')') }

  public override fun fromJson(reader: JsonReader): Blueprint {
    var id: Long? = null
    var action: TaskType? = null
    var actionMetadata: String? = null
    // Starts at 0.0, the data class default, so the reflective path receives a defined value even
    // when the key is absent.
    var unitConversionFactor: Double? = 0.0
    var title: Map<String, String>? = null
    var subTitle: Map<String, String>? = null
    // -1 sets every bit, meaning "use the default" for each parameter; bits 2 and 3 match
    // parameter positions 2 and 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here; a missing key is caught later by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> action = actionAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action",
            reader)
        2 -> {
          actionMetadata = actionMetadataAdapter.fromJson(reader)
          // Clears bit 2 (value 4): the key was present, even if null, so the default must not
          // apply.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unitConversionFactor = unitConversionFactorAdapter.fromJson(reader) ?:
              throw unexpectedNull("unitConversionFactor", "unitConversionFactor",
              reader)
          // Clears bit 3 (value 8).
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        5 -> subTitle = titleAdapter.fromJson(reader) ?: throw unexpectedNull("subTitle",
            "subTitle", reader)
      }
    }
    reader.endObject()
    // Example: when both keys are present, -1 & 0xfffffffb & 0xfffffff7 = 0xfffffff3 and the
    // direct call runs. When unitConversionFactor is absent, mask0 stays 0xfffffffb, so the
    // reflective path applies the 0.0 default.
    @Suppress("USELESS_ELVIS") 
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Blueprint(
          id = id ?: throw missingProperty("id", "id", reader),
          action = action ?: throw missingProperty("action", "action", reader),
          actionMetadata = actionMetadata,
          unitConversionFactor = unitConversionFactor!!,
          title = title ?: throw missingProperty("title", "title", reader),
          subTitle = subTitle ?: throw missingProperty("subTitle", "subTitle", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Blueprint> = this.constructorRef ?:
          Blueprint::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          TaskType::class.java, String::class.java, Double::class.javaPrimitiveType,
          MutableMap::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the data class order, then the mask and a null marker; required fields
      // still throw when absent.
      localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          action ?: throw missingProperty("action", "action", reader),
          actionMetadata,
          unitConversionFactor,
          title ?: throw missingProperty("title", "title", reader),
          subTitle ?: throw missingProperty("subTitle", "subTitle", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Blueprint?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in fixed order, including defaulted ones.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("actionMetadata")
    actionMetadataAdapter.toJson(writer, value.actionMetadata)
    writer.name("unitConversionFactor")
    unitConversionFactorAdapter.toJson(writer, value.unitConversionFactor)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    titleAdapter.toJson(writer, value.subTitle)
    writer.endObject()
  }
}
