/*
 * Converts SubTypesResponse to and from JSON while keeping the class's defaults for id and names.
 * fromJson records which defaulted keys appeared by clearing bits in mask0. It then calls the
 * plain constructor or a reflective defaults constructor, which it caches in constructorRef.
 * toJson writes all three keys.
 */
package com.garvavia.series.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class SubTypesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubTypesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "googleFitId", "names")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val googleFitIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "googleFitId")

  private val namesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "names")

  /**
   * Volatile makes a cached constructor visible to other threads; two first calls running at once
   * may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<SubTypesResponse>? = null

  override fun fromJson(reader: JsonReader): SubTypesResponse {
    var result: SubTypesResponse? = null
    // All bits start set. Bit 0 stands for id and bit 2 for names, and a cleared bit means the
    // JSON supplied that value.
    var mask0 = -1
    reader.beginObject()
    var id: Long = 0L
    var googleFitId: String? = null
    var names: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // googleFitId has no default, so it takes no mask bit; its absence is caught only when the
        // object is built.
        1 -> googleFitId = googleFitIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("googleFitId", "googleFitId", reader)
        2 -> {
          names = namesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("names", "names",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with id and names both present, -1 & 0xfffffffe & 0xfffffffb = 0xfffffffa, so the
    // plain constructor runs. If names is missing, mask0 stays 0xfffffffe and the reflective path
    // runs.
    if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      result = SubTypesResponse(
          id = id,
          googleFitId = googleFitId ?: throw Util.missingProperty("googleFitId", "googleFitId",
              reader),
          names = names as Map<String, String>
      )
    } else  {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          SubTypesResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                  String::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // An absent names is passed as null and an absent id as 0; the set mask bits make the
      // constructor use the defaults, and the trailing null fills the marker parameter.
      result = localConstructorRef.newInstance(
      id,
      googleFitId ?: throw Util.missingProperty("googleFitId", "googleFitId", reader),
      names,
      mask0,
      null
    )
    }
    return result
      }

  override fun toJson(writer: JsonWriter, `value`: SubTypesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("googleFitId")
    googleFitIdAdapter.toJson(writer, value.googleFitId)
    writer.name("names")
    namesAdapter.toJson(writer, value.names)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubTypesResponse").append(')') }
}
