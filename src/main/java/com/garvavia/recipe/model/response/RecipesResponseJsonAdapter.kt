/*
 * Converts RecipesResponse to and from a JSON object with the keys next and recipes. Reading
 * tracks in a bit mask which keys appeared. When a key is missing, the reflectively found
 * constructor that takes the mask is used instead of the primary constructor, so the data class
 * default stays in place. The recipes list may be absent but may not be an explicit null. Writing
 * always emits both keys.
 */
package com.garvavia.recipe.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecipesResponseJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<RecipesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "recipes")

  private val nextAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "next")

  private val recipesAdapter: JsonAdapter<List<RecipeResponse>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, RecipeResponse::class.java), emptySet(),
      "recipes")

  @Volatile
  private var constructorCache: Constructor<RecipesResponse>? = null

  override fun fromJson(reader: JsonReader): RecipesResponse {
    var next: String? = null
    var recipes: List<RecipeResponse>? = null
    // Each cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nextAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          recipes = recipesAdapter.fromJson(reader)
          // Only an explicit null is rejected here. An absent recipes key leaves bit 1 set, and
          // the default empty list is used instead.
          if (recipes == null) {
            throw Util.unexpectedNull("recipes", "recipes", reader)
          }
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
    // Both bits cleared means both keys were read, so recipes holds a non-null list and the cast
    // holds. An object with only "recipes":[] gives 0xfffffffd and takes the else branch, where
    // next defaults to null.
    return if (mask0 == 0xfffffffc.toInt()) {
      RecipesResponse(
          next = next,
          recipes = recipes as List<RecipeResponse>
      )
    } else {
      // The constructor lookup happens once per adapter instance and is kept in the volatile field
      // for later reads.
      val localConstructor: Constructor<RecipesResponse> = this.constructorCache ?:
          RecipesResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it }
      localConstructor.newInstance(
          next,
          recipes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: RecipesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nextAdapter.toJson(writer, value.next)
    writer.name("recipes")
    recipesAdapter.toJson(writer, value.recipes)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecipesResponse").append(')') }
}
