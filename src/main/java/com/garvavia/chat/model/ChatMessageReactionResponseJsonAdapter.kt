/*
 * Reads and writes ChatMessageReactionResponse as a JSON object with Moshi. fromJson walks the
 * object's names and matches each one against options. Index 0 fills userId and index 1 fills
 * reaction through their delegate adapters, and any other name is skipped. After endObject it
 * throws if either field was never seen. toJson writes both fields in a fixed order and rejects a
 * null value.
 */
package com.garvavia.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatMessageReactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatMessageReactionResponse>() {
  /**
   * The order here defines the indexes that selectName returns: 0 for userId and 1 for reaction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId","reaction")

  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  private val reactionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reaction")

  override fun fromJson(reader: JsonReader): ChatMessageReactionResponse {
    var userId: Long? = null
    var reaction: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull here, which is a different error from the
        // missingProperty thrown after endObject when the key is absent.
        0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> reaction = reactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reaction",
            "reaction", reader)
      }
    }
    reader.endObject()
    return ChatMessageReactionResponse(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        reaction = reaction ?: throw Util.missingProperty("reaction", "reaction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatMessageReactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("reaction")
    reactionAdapter.toJson(writer, value_.reaction)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ChatMessageReactionResponse").append(')')
  }
}
