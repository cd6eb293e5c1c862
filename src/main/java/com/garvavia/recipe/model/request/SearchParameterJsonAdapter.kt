/*
 * Converts SearchParameter values to and from a JSON object with the keys search_term and filters,
 * handing each value to a Moshi adapter obtained once at construction. Reading accepts the keys in
 * any order and records in a bit mask which ones appeared. It then calls the primary constructor
 * if both keys were present, or otherwise a reflectively found constructor that receives the mask.
 * Writing emits both keys in a fixed order.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchParameterJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<SearchParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search_term",
      "filters")

  private val searchTermAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "searchTerm")

  private val filtersAdapter: JsonAdapter<RecipesFilterRequest?> =
      moshi.adapter(RecipesFilterRequest::class.java, emptySet(), "filters")

  @Volatile
  private var constructorCache: Constructor<SearchParameter>? = null

  override fun fromJson(reader: JsonReader): SearchParameter {
    var searchTerm: String? = null
    var filters: RecipesFilterRequest? = null
    // Each cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          searchTerm = searchTermAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          filters = filtersAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffc only when bits 0 and 1 are both cleared, meaning both keys appeared. With
    // only search_term present, -1 with bit 0 cleared gives 0xfffffffe, so the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      SearchParameter(
          searchTerm = searchTerm,
          filters = filters
      )
    } else {
      // The lookup is cached in the volatile field. Two threads arriving here first may both
      // perform it, and whichever constructor is stored is then reused.
      val localConstructor: Constructor<SearchParameter> = this.constructorCache ?:
          SearchParameter::class.java.getDeclaredConstructor(
              String::class.java, RecipesFilterRequest::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      localConstructor.newInstance(
          searchTerm,
          filters,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: SearchParameter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_term")
    searchTermAdapter.toJson(writer, value.searchTerm)
    writer.name("filters")
    filtersAdapter.toJson(writer, value.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SearchParameter").append(')') }
}
