/*
 * Maps RecipeCategoryResponse to and from a JSON object with the keys request_id, status,
 * description and response, using one Moshi adapter per property created when the adapter is
 * built. While reading, the index of each selected key routes its value to the matching adapter.
 * The request_id and status keys must be present and non-null, whereas description and response
 * simply stay null when absent or null. Writing emits all four keys in that fixed order.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecipeCategoryResponseJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<RecipeCategoryResponse>() {
  /**
   * This order fixes the indices that selectName returns: 0 for request_id, 1 for status, 2 for
   * description and 3 for response, with -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_id", "status",
      "description", "response")

  private val requestIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val descriptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val responseAdapter: JsonAdapter<RecipesResponse?> =
      moshi.adapter(RecipesResponse::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): RecipeCategoryResponse {
    var requestId: String? = null
    var status: Int? = null
    var description: String? = null
    var response: RecipesResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requestId = requestIdAdapter.fromJson(reader)
          if (requestId == null) {
            throw Util.unexpectedNull("requestId", "request_id", reader)
          }
        }
        1 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        // There is no null check here because description and response accept a JSON null. A later
        // duplicate key overwrites an earlier value.
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> response = responseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {"request_id":"a"}, status is still null at this point, so the missingProperty
    // exception is thrown and no object is built.
    return RecipeCategoryResponse(
        requestId = requestId ?: throw Util.missingProperty("requestId", "request_id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        description = description,
        response = response
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RecipeCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request_id")
    requestIdAdapter.toJson(writer, value.requestId)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("response")
    responseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecipeCategoryResponse").append(')') }
}
