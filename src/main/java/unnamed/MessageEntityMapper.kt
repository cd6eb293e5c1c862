/*
 * Converts a chat id and a message response into a database entity. Plain fields are copied as
 * they are. In the text, Java escape sequences are unescaped and all other characters are copied
 * unchanged. The timestamp is parsed by the time parser and stored as epoch milliseconds, and
 * booleans become 1 or 0. Each reference becomes a JSON body string with a mapped reference type.
 */
package unnamed

import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.MessageReferenceDbEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.io.StringWriter
import java.io.UncheckedIOException
import java.util.Date
import org.apache.commons.lang3.StringEscapeUtils

class MessageEntityMapper(
    private val timeParser: DateTimeHelper,
    private val moshi: Moshi,
) {
    /**
     * Input to toEntity; the entity's chatId comes from here, not from the response.
     */
    data class Args(val chatId: Long, val chatMessageResponse: ChatMessageResponse)

    fun toEntity(args: Args): MessageDbEntity {
        val response = args.chatMessageResponse
        val entity = MessageDbEntity()
        entity.chatId = args.chatId
        entity.uuid = response.uuid
        entity.messageId = response.id
        entity.fromUserId = response.senderId
        entity.fromUserNickname = response.senderNickname

        val translator = StringEscapeUtils.UNESCAPE_JAVA
        val text = response.text
        /**
         * A null text stays null instead of becoming an empty string.
         */
        entity.text = if (text == null) {
            null
        } else {
            try {
                val writer = StringWriter(text.length * 2)
                val length = text.length
                var index = 0
                // Example: for the chars a, backslash, n, b, the loop copies a, turns the two-char
                // escape into one newline, then copies b, giving three chars.
                while (index < length) {
                    val consumed = translator.translate(text, index, writer)
                    if (consumed == 0) {
                        // Nothing translated here: copy the character, keeping surrogate pairs together.
                        val current = text[index]
                        writer.write(current.code)
                        val next = index + 1
                        // A high surrogate at the end of the text, or before a char that is not a
                        // low surrogate, is copied alone.
                        if (Character.isHighSurrogate(current) && next < length) {
                            val following = text[next]
                            if (Character.isLowSurrogate(following)) {
                                writer.write(following.code)
                                index += 2
                                continue
                            }
                        }
                        index = next
                        continue
                    }
                    // consumed counts code points, so each step moves index by one or two chars,
                    // depending on whether a surrogate pair starts there.
                    for (step in 0 until consumed) {
                        index += Character.charCount(Character.codePointAt(text, index))
                    }
                }
                writer.toString()
            } catch (e: IOException) {
                // An IOException from the translator aborts the whole mapping as an unchecked
                // exception, so no partial text is stored.
                throw UncheckedIOException(e)
            }
        }

        entity.timestamp = Date.from(timeParser.parseZonedDateTimeOrNow(response.timestamp).toInstant()).time
        entity.type = response.type
        entity.hasReferences = if (response.hasReferences) 1 else 0
        entity.deleted = if (response.deleted) 1 else 0
        entity.imageId = response.imageId
        /**
         * With null references the entity's references are left unassigned; an empty list maps to
         * an empty list.
         */
        response.references?.let { references ->
            entity.references = references.map {
                MessageReferenceDbEntity(
                    body = moshi.adapter<Map<String, Any>?>(
                        Types.newParameterizedType(
                            MutableMap::class.java,
                            String::class.java,
                            Any::class.java,
                        ),
                    ).toJson(it.body),
                    messageReferenceType = when (it.type) {
                        // This when has no else branch, so it must cover every ReferenceType; a
                        // new type needs a branch here to compile.
                        ReferenceType.MESSAGE -> MessageReferenceType.QUOTED_MESSAGE_REFERENCE
                        ReferenceType.MEASUREMENT -> MessageReferenceType.MEASUREMENT_REFERENCE
                        ReferenceType.MEAL_LOG -> MessageReferenceType.MEAL_LOG_REFERENCE
                    },
                )
            }
        }
        return entity
    }
}
