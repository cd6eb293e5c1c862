/*
 * Reads and writes CategorizedRecipesResponse as a JSON object whose only recognised key,
 * responses, holds a list decoded by a parameterized List adapter built once from the Moshi
 * instance. The list is required: the reader rejects both an explicit null and an absent key, and
 * it skips every other key.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CategorizedRecipesResponseJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<CategorizedRecipesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responses")

  private val responsesAdapter: JsonAdapter<List<RecipeCategoryResponse>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, RecipeCategoryResponse::class.java),
      emptySet(), "responses")

  override fun fromJson(reader: JsonReader): CategorizedRecipesResponse {
    var responses: List<RecipeCategoryResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responses = responsesAdapter.fromJson(reader)
          // An explicit "responses": null fails here, while a missing key is only detected after
          // the loop. If the key is repeated, the last value is kept.
          if (responses == null) {
            throw Util.unexpectedNull("responses", "responses", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategorizedRecipesResponse(
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CategorizedRecipesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responses")
    responsesAdapter.toJson(writer, value.responses)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the length of GeneratedJsonAdapter(CategorizedRecipesResponse).
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CategorizedRecipesResponse").append(')') }
}
