/*
 * Reads and writes ChatMessageReferenceResponse as a JSON object with Moshi. fromJson matches
 * names against options: index 0 is decoded into type by the ReferenceType adapter, index 1 is
 * decoded into body by the map adapter, and any other name is skipped. After endObject, a field
 * that was never seen raises missingProperty. toJson writes type and then body, and rejects a null
 * value.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.ReferenceType

internal class ChatMessageReferenceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMessageReferenceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type","body")

  private val `typeAdapter`: JsonAdapter<ReferenceType> = moshi.adapter(ReferenceType::class.java, emptySet(),
      "type")

  /**
   * The adapter is built for the parameterized type Map<String, Object>, so Moshi decodes the
   * nested object generically into maps, lists, strings, numbers and booleans.
   */
  private val nullableMutableMapOfStringAnyAdapter:
      JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Object::class.java), emptySet(), "body")

  override fun fromJson(reader: JsonReader): ChatMessageReferenceResponse {
    var type: ReferenceType? = null
    var body: Map<String, Any>? = null
    reader.beginObject()
    // If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        // A body given as JSON null fails at once with unexpectedNull, before the remaining names
        // are read.
        1 -> body = nullableMutableMapOfStringAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("body", "body", reader)
      }
    }
    reader.endObject()
    return ChatMessageReferenceResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatMessageReferenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("body")
    nullableMutableMapOfStringAnyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ChatMessageReferenceResponse").append(')')
  }
}
