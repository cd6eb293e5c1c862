/*
 * Reads and writes RecipesRequest as a JSON object with five keys, of which limit and type reject
 * explicit null. fromJson keeps one mask bit per field and clears it when the key appears. It uses
 * the plain constructor only when all five keys appeared; otherwise it passes the mask to the
 * reflectively found defaults constructor, cached across calls, so absent fields take their
 * declared defaults. toJson writes every key in a fixed order.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.RecipesRequestType
import java.lang.reflect.Constructor

class RecipesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecipesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "limit", "type",
      "cursor", "search_parameter")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val limitAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "limit")

  /**
   * The adapter is registered under the property name requestType while the JSON key is type, and
   * both names appear in the null error.
   */
  private val requestTypeAdapter: JsonAdapter<RecipesRequestType> = moshi.adapter(RecipesRequestType::class.java,
      emptySet(), "requestType")

  private val searchParameterAdapter: JsonAdapter<SearchParameter?> =
      moshi.adapter(SearchParameter::class.java, emptySet(), "searchParameter")

  @Volatile
  private var cachedConstructor: Constructor<RecipesRequest>? = null

  override fun fromJson(reader: JsonReader): RecipesRequest {
    var id: String? = null
    // 0 is only a placeholder: when limit is absent its mask bit stays set, and the defaults
    // constructor replaces it with 10.
    var limit: Int = 0
    var requestType: RecipesRequestType? = null
    var cursor: String? = null
    var searchParameter: SearchParameter? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          limit = limitAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("limit", "limit", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          requestType = requestTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requestType", "type", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          // cursor reuses the nullable String adapter built for id.
          cursor = idAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          searchParameter = searchParameterAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0.inv() shl 5 is -32. JSON holding only limit and type gives -1 & ~2 & ~4 = -7, so id,
    // cursor and searchParameter take their defaults through the reflective path.
    if(mask == 0.inv() shl 5) {
      return RecipesRequest(
          id = id,
          limit = limit,
          requestType = requestType as RecipesRequestType,
          cursor = cursor,
          searchParameter = searchParameter
      )
    } else {
      val localConstructor = cachedConstructor
      val constructor: Constructor<RecipesRequest> =localConstructor ?:
          RecipesRequest::class.java.getDeclaredConstructor(String::class.java,
             Int::class.javaPrimitiveType, RecipesRequestType::class.java,
          String::class.java, SearchParameter::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }

      return constructor.newInstance(id, limit, requestType, cursor, searchParameter, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RecipesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("limit")
    // Integer.valueOf boxes the primitive for the generic adapter.
    limitAdapter.toJson(writer, Integer.valueOf(value.limit))
    writer.name("type")
    requestTypeAdapter.toJson(writer, value.requestType)
    writer.name("cursor")
    idAdapter.toJson(writer, value.cursor)
    writer.name("search_parameter")
    searchParameterAdapter.toJson(writer, value.searchParameter)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter")
    append('(')
    append("RecipesRequest")
    append(')')
  }
}
