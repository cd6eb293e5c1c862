/*
 * Turns a stored chat message entity and its reactions into a display model. Entities without a
 * server message id are handed to the request sender's own builder. The rest get locale-formatted
 * time and date strings, a kind picked from the reference flag, the sender and the image, and a
 * reference list parsed from JSON with the shared Moshi instance. Correlated measurement
 * references are merged before everything is packed into a ChatMessage2.
 */
package unnamed

import android.text.Html
import com.garvavia.chat.model.ChatMessageReactionResponse
import com.garvavia.chat.model.MealLogMessageReference
import com.garvavia.chat.model.MeasurementMessageReference
import com.garvavia.chat.model.QuotedMessageReference
import com.garvavia.database.entity.MessageDbEntity
import java.text.DateFormat
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Date

class MessageFormatter(
    val repository: MessageRequestSender,
    val moshiProvider: MoshiHolder,
    val userSession: PreferencesRepository,
    val localeProvider: LocaleContext,
) {
    /**
     * Built once with the locale current at construction, so a later locale change does not reach
     * timeString, while the date strings read the locale on every call.
     */
    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, localeProvider.getLocale())

    /**
     * Input bundle: the stored entity plus the reactions to attach; the reactions are copied into
     * a new mutable list in the result.
     */
    data class Args(
        val input: MessageDbEntity,
        val reactions: List<ChatMessageReactionResponse>
    )

    fun buildMessage(args: Args): MessageModel {
        val message = args.input
        val serverId = message.messageId
        val reactionsResponse = args.reactions

        // Messages not yet known to the server are built by the request sender.
        if (serverId == null) {
            return repository.buildMessage(MessageRequestSender.Args(message, reactionsResponse))
        }

        val date = Date(message.timestamp)
        val locale = localeProvider.getLocale()
        // The "EEEE" pattern gives the full weekday name.
        val weekdayString = FastDateFormat.getInstance("EEEE", null, locale).format(date)

        val datePart = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date)

        // A hasReferences of 1 drives both isReceived and whether references are read; any other
        // value, including 0, gives the kinds without a reference.
        val isReceived = message.hasReferences == 1
        val isSentByUser = message.fromUserId == userSession.getUserId()

        // Example: hasReferences 0, a fromUserId equal to the session user and a non-null imageId
        // give SENT_MESSAGE_WITH_IMAGE; with hasReferences 1 the image is not looked at.
        val messageKind = if (isReceived) {
            if (isSentByUser) MessageKind.SENT_MESSAGE_WITH_REFERENCE
            else MessageKind.RECEIVED_MESSAGE_WITH_REFERENCE
        } else {
            if (isSentByUser) {
                if (message.imageId != null) MessageKind.SENT_MESSAGE_WITH_IMAGE
                else MessageKind.SENT_MESSAGE_WITHOUT_IMAGE
            } else {
                if (message.imageId != null) MessageKind.RECEIVED_MESSAGE_WITH_IMAGE
                else MessageKind.RECEIVED_MESSAGE_WITHOUT_IMAGE
            }
        }

        // References are ignored unless isReceived is true, and a null list becomes empty.
        val references = message.references?.takeIf { isReceived } ?: emptyList()
        val parsedReferences = mutableListOf<Any>()
        val measurementsToCombine = mutableListOf<MeasurementMessageReference>()

        for (reference in references) {
            val rawBody = reference.body
            // The when must cover every MessageReferenceType; fromJson returns null for a JSON
            // null body and throws on malformed JSON, which propagates out of buildMessage.
            val referenceObject: MessageReference? = when (reference.messageReferenceType) {
                MessageReferenceType.MEAL_LOG_REFERENCE -> {
                    moshiProvider.moshi.adapter(MealLogMessageReference::class.java).fromJson(rawBody)
                }
                MessageReferenceType.MEASUREMENT_REFERENCE -> {
                    moshiProvider.moshi.adapter(MeasurementMessageReference::class.java).fromJson(rawBody)
                }
                MessageReferenceType.QUOTED_MESSAGE_REFERENCE -> {
                    moshiProvider.moshi.adapter(QuotedMessageReference::class.java).fromJson(rawBody)
                }
            }

            // Null parses are dropped; measurements with a correlator are held back for merging,
            // and everything else keeps its input order.
            when (referenceObject) {
                is MeasurementMessageReference -> {
                    if (referenceObject.correlator == null) {
                        parsedReferences.add(referenceObject)
                    } else {
                        measurementsToCombine.add(referenceObject)
                    }
                }
                null -> Unit
                else -> {
                    parsedReferences.add(referenceObject)
                }
            }
        }

        // Measurements sharing a correlator are shown as one "first/second" value.
        val combinedMeasurements = if (measurementsToCombine.isNotEmpty()) {
            // groupBy keeps the groups in the order each correlator first appears. Only the first
            // two entries of a group are joined, so values 120 and 80 give 120/80 with the first
            // entry's other fields; any third entry is left out.
            val grouped = measurementsToCombine.groupBy { it.correlator }
            grouped.values.map { measurementList ->
                if (measurementList.size > 1) {
                    val first = measurementList[0]
                    val second = measurementList[1]
                    first.copy(
                        value = String.format("%s/%s", first.value, second.value),
                    )
                } else {
                    measurementList[0]
                }
            }
        } else {
            emptyList()
        }

        // Merged measurements come after all other references, so they do not keep their original
        // positions.
        val combinedReferences = (parsedReferences + combinedMeasurements)

        // uuid is required and becomes localMessageId; a null uuid stops the build with
        // IllegalArgumentException.
        val messageBody = message.uuid ?: throw IllegalArgumentException("Required value was null.")

        // MessageContentType.valueOf throws on an unknown sender name. The date string is "weekday,
        // short date". The body is trimmed before HTML parsing and stays null when absent.
        return ChatMessage2(
            messageSender = MessageContentType.valueOf(message.type),
            date = message.timestamp,
            timeString = timeFormat.format(date),
            dateString = String.format(locale, "%s, %s", weekdayString, datePart),
            quoteId = message.text,
            participantRecipientIds = message.imageId,
            instantMessageId = message.messageId,
            localMessageId = messageBody,
            bodySpanned = message.text?.let { Html.fromHtml(it.trim().toString()) },
            updateTerminatedAt = message.fromUserId,
            isReceived = isReceived,
            isFailed = message.deleted == 1,
            isSentByUser = isSentByUser,
            references = combinedReferences,
            reactions = reactionsResponse.toMutableList(),
            kind = messageKind
        )
    }
}
