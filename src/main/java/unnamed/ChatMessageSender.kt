package unnamed

import android.net.Uri

import com.garvavia.chat.model.MealLogMessageReference
import com.garvavia.chat.model.MeasurementMessageReference
import com.garvavia.chat.model.QuotedMessageReference

import java.text.DateFormat
import java.time.Instant
import java.util.ArrayList
import java.util.UUID

/**
 * View model that builds local, not yet sent chat messages, including quoted references.
 */
class ChatMessageSender (
    logger: Logger2,
    val localDataSource: AnalyticsSink,
    val chatRepository: DataSource3,
    val userDataStorage: UserDataStorage,
    val jsonHelper: MoshiHolder,
    val workerHelper: WorkerHelper,
    val localeProvider: LocaleProvider,
) : BaseViewModel<ChatViewState>(logger) {
    /**
     * Capacity is 7; created with no initial item.
     */
    val messageChannel = ChannelFactory.createDropOldestChannel<MessageModel?>()

    init {
        state =
            StateFactory.createState(
                StateValue(
                    model = ChatViewState.DEFAULT,
                    item = EmptyValues.EMPTY
                )
            )
    }


    /**
     * Only builds the message. Nothing here stores or sends it.
     */
    suspend fun buildUnsentMessage(
        sessionId: Long,
        text: String,
        imageUri: Uri?,
        hasReferences: Boolean,
        message: MessageModel?
    ): ChatMessage {

        val serializedReferences = serializeReferences(hasReferences, message)
        // One timestamp feeds the time, the date and timestampInMillis, so all three agree.
        val currentTimeInMillis = Instant.now().toEpochMilli()
        // A fresh random UUID on every call, so each built message has its own id.
        val uuid = UUID.randomUUID().toString()
        val messageType = if (imageUri != null) MessageContentType.IMAGE else MessageContentType.TEXT_ONLY
        // SHORT style in the provider's locale for both time and date.
        val formattedTime =
            DateFormat.getTimeInstance(
                DateFormat.SHORT,
                localeProvider.getLocale()
            ).format(currentTimeInMillis)

        val formattedDate =
            DateFormat.getDateInstance(
                DateFormat.SHORT,
                localeProvider.getLocale()
            ).format(currentTimeInMillis)
        // A quoted reference takes precedence over an image. Plain text is the fallback.
        val collapsibleType = if (serializedReferences.isNotEmpty()) {
            MessageViewType.UNSENT_MESSAGE_WITH_REFERENCE
        } else if (imageUri != null) {
            MessageViewType.UNSENT_MESSAGE_WITH_IMAGE
        } else {
            MessageViewType.UNSENT_MESSAGE_WITHOUT_IMAGE
        }
        return ChatMessage(
            sessionId = sessionId,
            uuid = uuid,
            text = text,
            type = messageType,
            timestampInMillis = currentTimeInMillis,
            formattedTime = formattedTime,
            formattedDate = formattedDate,
            fromUserId = userDataStorage.getUserId(),
            imageUri = imageUri,
            imageUrl = null,
            reactions = ArrayList(),
            collapsibleType = collapsibleType,
            highlightedQuote = serializedReferences
        )
    }

    suspend fun serializeReferences(
        hasReferences: Boolean,
        message: MessageModel?
    ): List<QuotedMessageReference> {
        // Empty when references are off or no message is given. Otherwise there is exactly one
        // entry.
        return if (!hasReferences || message == null) {
            emptyList()
        } else {
            listOf(
                QuotedMessageReference(
                    messageId = message.messageId,
                    timestamp = message.timestamp,
                    text = message.text,
                    imageId = message.imageId,
                    uuid = message.uuid,
                    fromUserId = message.fromUserId,
                    fromUserNickname = message.fromUserNickname?.toString(),
                    hasReferences = message.hasReferences,
                    deleted = message.deleted,
                    references = message.references.map { reference ->
                        val isMealLogMessageReference =
                            reference is MealLogMessageReference
                        // Each nested reference is serialized with the adapter for its concrete
                        // class. Any other subclass throws NoWhenBranchMatchedException.
                        val value = when (reference) {
                            is QuotedMessageReference -> jsonHelper.moshi.adapter(
                                QuotedMessageReference::class.java
                            ).toJson(reference)

                            is MeasurementMessageReference -> jsonHelper.moshi.adapter(
                                MeasurementMessageReference::class.java
                            ).toJson(reference)

                            is MealLogMessageReference -> jsonHelper.moshi.adapter(
                                MealLogMessageReference::class.java
                            ).toJson(reference)
                            else -> {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        // The type tag tells a reader which class the json holds. Unmatched types
                        // default to MESSAGE.
                        QuotedMessageReference.ReferenceInReference(
                            type = when {
                                isMealLogMessageReference -> ReferenceType.MEAL_LOG
                                reference is MeasurementMessageReference -> ReferenceType.MEASUREMENT
                                else -> ReferenceType.MESSAGE
                            },
                            json = value
                        )
                    }
                )
            )
        }
    }
}
