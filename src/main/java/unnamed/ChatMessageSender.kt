/*
 * Builds outgoing chat messages, sends them and holds view state for the chat screen.
 * buildUnsentMessage calls serializeReferences to turn an optional quoted MessageModel into a
 * reference list of at most one element. It then stamps the message with a fresh UUID and the
 * current time and picks an unsent view type. sendOrKeep hands a built message to chatRepository
 * and starts workerHelper when that call throws an IOException. The init block sets the default
 * state once, after the fields declared above it are initialised.
 */
package unnamed

import android.net.Uri

import com.garvavia.chat.model.MealLogMessageReference
import com.garvavia.chat.model.MeasurementMessageReference
import com.garvavia.chat.model.QuotedMessageReference

import java.text.DateFormat
import java.time.Instant
import java.util.ArrayList
import java.util.UUID
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatMessageSender (
    logger: Logger2,
    val localDataSource: ChatMessageRepository,
    val chatRepository: DataSource3,
    val userDataStorage: UserDataStorage,
    val jsonHelper: MoshiHolder,
    val workerHelper: UnsentMessagesScheduler,
    val localeProvider: LocaleContext,
) : BaseViewModel<ChatViewState>(logger) {
    val messageChannel = ChannelFactory.createDropOldestChannel<MessageModel?>()

    /** The message the list scrolls to (a tapped quote's). */
    @JvmField
    val scrollToMessage = MutableSharedFlow<Long?>(extraBufferCapacity = 1)

    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Sends the built message. Without a network it stays stored as unsent, and the unsent-messages
     * worker is set to send it once the network is back.
     */
    suspend fun sendOrKeep(message: ChatMessage) {
        try {
            chatRepository.sendMessage(message)
        } catch (e: IOException) {
            // Only IOException is handled here, so any other exception from sendMessage reaches
            // the caller; the worker is started with a null argument.
            workerHelper.start(null)
        }
    }

    /**
     * Runs after the property initialisers declared above it, so state holds DEFAULT data with an
     * EmptyValues status before any method is called.
     */
    init {
        state =
            StateFactory.createState(
                StateValue(
                    data = ChatViewState.DEFAULT,
                    status = EmptyValues
                )
            )
    }


    /**
     * Quoted content is taken from message only when hasReferences is true and message is
     * non-null; otherwise the result carries an empty reference list.
     */
    suspend fun buildUnsentMessage(
        sessionId: Long,
        text: String,
        imageUri: Uri?,
        hasReferences: Boolean,
        message: MessageModel?
    ): ChatMessage {

        val serializedReferences = serializeReferences(hasReferences, message)
        // One epoch-millisecond reading feeds both the raw value and the formatted strings, so
        // they cannot disagree by a clock tick.
        val currentTimeInMillis = Instant.now().toEpochMilli()
        // A random UUID per call gives each local message its own identity, even when text and
        // time repeat.
        val uuid = UUID.randomUUID().toString()
        val messageType = if (imageUri != null) MessageContentType.IMAGE else MessageContentType.TEXT_ONLY
        // The short time and date styles follow the locale from localeProvider, so the same
        // instant reads differently per language.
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
        // References take precedence over an image: a quote with a photo gets
        // UNSENT_MESSAGE_WITH_REFERENCE, a photo alone gets UNSENT_MESSAGE_WITH_IMAGE and plain
        // text gets UNSENT_MESSAGE_WITHOUT_IMAGE.
        val collapsibleType = if (serializedReferences.isNotEmpty()) {
            ChatMessageViewType.UNSENT_MESSAGE_WITH_REFERENCE
        } else if (imageUri != null) {
            ChatMessageViewType.UNSENT_MESSAGE_WITH_IMAGE
        } else {
            ChatMessageViewType.UNSENT_MESSAGE_WITHOUT_IMAGE
        }
        return ChatMessage(
            chatId = sessionId,
            uuid = uuid,
            text = text,
            type = messageType,
            authorImage = currentTimeInMillis,
            authorId = formattedTime,
            authorName = formattedDate,
            createdAt = userDataStorage.getUserId(),
            imageUri = imageUri,
            caption = null,
            attachments = ArrayList(),
            chatMessageViewType = collapsibleType,
            references = serializedReferences
        )
    }

    /**
     * Wraps the quoted message in a single QuotedMessageReference, going only one level deep: each
     * of the quoted message's own references becomes a ReferenceInReference whose body is that
     * reference's JSON from a Moshi adapter for its concrete class.
     */
    suspend fun serializeReferences(
        hasReferences: Boolean,
        message: MessageModel?
    ): List<QuotedMessageReference> {
        return if (!hasReferences || message == null) {
            emptyList()
        } else {
            listOf(
                QuotedMessageReference(
                    id = message.id,
                    timestamp = message.timestamp.toString(),
                    text = message.text,
                    imageId = message.imageId,
                    uuid = message.uuid,
                    fromUserId = message.userId,
                    hasReferences = message.hasReferences,
                    isDeleted = message.deleted,
                    references = message.references.map { reference ->
                        val isMealLogMessageReference =
                            reference is MealLogMessageReference
                        // A reference of any other subclass throws NoWhenBranchMatchedException,
                        // which fails the whole call.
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
                        // The type tag follows the class matched above: MealLogMessageReference
                        // gives MEAL_LOG, MeasurementMessageReference gives MEASUREMENT and
                        // QuotedMessageReference gives MESSAGE.
                        QuotedMessageReference.ReferenceInReference(
                            type = when {
                                isMealLogMessageReference -> ReferenceType.MEAL_LOG
                                reference is MeasurementMessageReference -> ReferenceType.MEASUREMENT
                                else -> ReferenceType.MESSAGE
                            },
                            body = value
                        )
                    }
                )
            )
        }
    }
}
