/*
 * Reads and writes CategorizedRecipesRequest as a JSON object with a single key, requests, whose
 * value is a list handled by Moshi's list adapter for RecipesRequest. The property has no default,
 * so fromJson throws when the key is missing or holds null, and it needs no mask or reflective
 * constructor.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorizedRecipesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategorizedRecipesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requests")

  /**
   * The parameterized List<RecipesRequest> type makes Moshi hand each element to whatever adapter
   * it resolves for RecipesRequest.
   */
  private val requestsAdapter: JsonAdapter<List<RecipesRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecipesRequest::class.java), emptySet(), "requests")

  override fun fromJson(reader: JsonReader): CategorizedRecipesRequest {
    var requests: List<RecipesRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails at once; if the key repeats, the last value wins.
          requests = requestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests",
              "requests", reader)
        }
      }
    }
    reader.endObject()

    return CategorizedRecipesRequest(
        requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CategorizedRecipesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requests")
    requestsAdapter.toJson(writer, value.requests)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter")
    append('(')
    append("CategorizedRecipesRequest")
    append(')')
  }
}
