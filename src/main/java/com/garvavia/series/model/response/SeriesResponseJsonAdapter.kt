/*
 * Converts SeriesResponse to and from a JSON object with the keys id, names, preferredUnits and
 * subTypes. Each key has its own delegate adapter, taken from the Moshi instance once at
 * construction, so nested SubTypesResponse values use whatever adapter Moshi resolves for that
 * type. Reading gathers values into nullable locals and skips unknown keys. It builds the object
 * only after the closing brace, and a JSON null or an absent key throws. Writing emits all four
 * keys in a fixed order.
 */
package com.garvavia.series.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SeriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match branches 0 to 3 in
   * fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "names", "preferredUnits",
      "subTypes")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val namesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "names")

  private val preferredUnitsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "preferredUnits")

  private val subTypesAdapter: JsonAdapter<List<SubTypesResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubTypesResponse::class.java),
      emptySet(), "subTypes")

  override fun fromJson(reader: JsonReader): SeriesResponse {
    var id: Long? = null
    var names: Map<String, String>? = null
    var preferredUnits: List<String>? = null
    var subTypes: List<SubTypesResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        // A key that is present but holds a JSON null fails here, before the rest of the object is
        // read.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> names = namesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("names", "names",
            reader)
        2 -> preferredUnits = preferredUnitsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("preferredUnits", "preferredUnits", reader)
        3 -> subTypes = subTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTypes",
            "subTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whole, including any nested object or array, so reading resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key absent from the object is still null here, and the first such key throws a
    // missing-property error that names it.
    return SeriesResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        names = names ?: throw Util.missingProperty("names", "names", reader),
        preferredUnits = preferredUnits ?: throw Util.missingProperty("preferredUnits",
            "preferredUnits", reader),
        subTypes = subTypes ?: throw Util.missingProperty("subTypes", "subTypes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: SeriesResponse?) {
    // Null is rejected because a JSON null cannot stand in for an object with required fields.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("names")
    namesAdapter.toJson(writer, value.names)
    writer.name("preferredUnits")
    preferredUnitsAdapter.toJson(writer, value.preferredUnits)
    writer.name("subTypes")
    subTypesAdapter.toJson(writer, value.subTypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SeriesResponse").append(')') }
}
