/*
 * Converts Action to and from JSON objects keyed title and url, passing each value through one
 * shared String adapter. Reading records in a bit mask which keys appeared. When both did, it
 * calls the normal constructor. Otherwise it reflects on the defaults-aware constructor with that
 * mask, so absent fields take their declared defaults, and caches that constructor for later
 * reads.
 */
package com.garvavia.pushNotifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorCache: Constructor<Action>? = null

  override fun fromJson(reader: JsonReader): Action {
    var title: String? = null
    var url: String? = null
    // Starts as all ones; reading title clears bit 0 and reading url clears bit 1, so a cleared
    // bit marks a value that must not be replaced by its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 with bits 0 and 1 cleared is 0xfffffffc, so the plain
    // constructor is used.
    if (mask == 0xfffffffc.toInt()) {
      return Action(
          title = title,
          url = url
      )
    }
    val localConstructor: Constructor<Action>? = constructorCache
    val constructor = localConstructor ?:
        Action::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorCache = it }
    return constructor.newInstance(
        title,
        url,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Action").append(')') }
}
