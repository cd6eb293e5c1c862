/*
 * Converts RecipesFilterRequest to and from a JSON object with one optional categories list of
 * strings. fromJson uses a one-bit mask to record whether the key appeared. When the key is
 * absent, it builds the object through the cached Kotlin defaults constructor, so the declared
 * default applies.
 */
package com.garvavia.recipe.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipesFilterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecipesFilterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val categoriesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "categories")

  @Volatile
  private var cachedConstructor: Constructor<RecipesFilterRequest>? = null

  override fun fromJson(reader: JsonReader): RecipesFilterRequest {
    var categories: List<String>? = null
    // -1 means categories has not been seen; -2 is -1 with bit 0 cleared, which is the same value
    // as 0.inv() shl 1.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          categories = categoriesAdapter.fromJson(reader)
          // This branch also runs for an explicit null, which then replaces the default.
          mask = -2
        }
      }
    }
    reader.endObject()
    if(mask == 0.inv() shl 1) {
      return RecipesFilterRequest(
          categories = categories
      )
    } else {
      // Reached only when the key is absent and the mask is still -1, so bit 0 tells the
      // constructor to use the default for categories.
      val localConstructor = cachedConstructor
      val constructor: Constructor<RecipesFilterRequest> = localConstructor ?:
          RecipesFilterRequest::class.java.getDeclaredConstructor(
            List::class.java,
             Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

      // The trailing null fills the marker parameter.
      return constructor.newInstance(categories, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RecipesFilterRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  /**
   * 42 is the exact length of GeneratedJsonAdapter(RecipesFilterRequest).
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter")
    append('(')
    append("RecipesFilterRequest")
    append(')')
  }
}
