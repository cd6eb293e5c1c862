/*
 * Keeps chat messages in sync between a local store and a remote API, and publishes each change as
 * a pair of chat id and CacheResult on one update channel, which callers get from getUpdates.
 * Reads emit what the local store holds, then fetch from the server, save the result and emit it
 * as AVAILABLE, or emit FAILURE if the fetch throws. Sends store the message locally, post it as a
 * multipart request, then replace the local copy with the server's response. Messages still unsent
 * are retried through sendUnsentMessages, which keeps one job per message uuid in a map guarded by
 * a mutex so a message whose send is still running is not launched again.
 */
package unnamed

import com.garvavia.chat.CacheResult
import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.chat.model.QuotedMessageReference
import com.garvavia.chat.model.ReactionRequest
import com.garvavia.chat.repository.UnitInfoRequest
import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.ReactionEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class ChatRepositoryImpl(
    private val remoteDataSource: ChatRemoteDataSource,
    private val localDataSource: ChatMessageRepository,
    private val notifier: FileHelper,
    private val responseMapper: MessageEntityMapper,
    private val requestSender: MessageRequestSender,
    private val entityMapper: MessageFormatter,
    private val scope: CoroutineScope,
    private val fileUploader: BitmapImageProcessor,
) : DataSource3 {
    /**
     * Every emit in this class goes through this one channel, keyed by chat or record id; it is
     * created with a buffer of 7 and the DROP_OLDEST overflow policy.
     */
    private val updateFlow = ChannelFactory.createChannel<ValuePair<Long, CacheResult<*>>>(7, BufferOverflow.DROP_OLDEST)

    // HTTP status codes after which an unsent message is marked as outdated
    private val retryStatusCodes = listOf(400, 401, 403, 409)
    /**
     * Maps a message uuid to the job sending it; an entry is removed when saveMessageResponse
     * finishes or when a later sendUnsentMessages pass finds the job completed.
     */
    private val pendingJobs = HashMap<String, Job>()
    private val pendingJobsMutex = Mutex()

    /**
     * The local row is deleted first, on the local source's context, so if the remote call throws
     * the message is already gone locally.
     */
    override suspend fun deleteMessage(messageId: Long) {
        withContext(localDataSource.context) { localDataSource.deleteMessage(messageId) }
        remoteDataSource.deleteMessage(messageId.toString())
    }

    override fun getUpdates() = updateFlow

    /**
     * Returns at once; the work runs in the injected scope. For each unsent message, a running job
     * means nothing is done, a completed job only has its entry dropped, so that message is
     * launched again on the next call, and no job means a new child job is launched. The lock
     * covers only this bookkeeping, since the launched sends run after it and take the lock again
     * themselves.
     */
    override fun sendUnsentMessages() {
        scope.launch {
            val unsent = localDataSource.getUnsentMessages()
            pendingJobsMutex.withLock { unsent.forEach { msg ->
                val existing = pendingJobs[msg.uuid]
                if (existing != null) {
                    if (existing.isCompleted) pendingJobs.remove(msg.uuid)
                } else {
                    // Unsent rows are expected to carry a uuid; a null one throws and ends this
                    // pass.
                    val reactions = localDataSource.getReactionsByUuid(msg.uuid!!)
                    val job: Job = launch {
                        sendMessageWithReactions(msg, reactions)
                    }
                    pendingJobs[msg.uuid] = job
                }
            } }
        }
    }

    /**
     * A message without a positive server id, for example id 0 or null, has not reached the
     * server, so the reaction is only written locally and a send pass is triggered.
     */
    override suspend fun updateReaction(
        reaction: ReactionType,
        isAdd: Boolean,
        message: MessageModel
    ) {
        val messageId = message.id
        if (messageId == null || messageId <= 0) {
            localDataSource.insertMessage(reaction, isAdd, message.uuid)
            sendUnsentMessages()
            return
        }

        val messageIdStr = message.id.toString()
        if (isAdd) {
            remoteDataSource.api.addReaction(messageIdStr, ReactionRequest(reaction.toNetworkString()))
        } else {
            remoteDataSource.api.removeReaction(messageIdStr, ReactionRequest(reaction.toNetworkString()))
        }
        // Reached only after the API call returns without throwing, so a failed request leaves the
        // local reaction unchanged.
        localDataSource.insertMessage(reaction, isAdd, message.uuid)
    }

    /**
     * Drops the local copy and thumbnail, then emits the message as OUTDATED so observers can show
     * it as not delivered.
     */
    private suspend fun markMessageOutdated(message: ChatMessage, chatId: Long) {
        localDataSource.deleteChat(message.uuid)
        notifier.deleteThumbnail(message.uuid)
        updateFlow.send(ValuePair(chatId, CacheResult(CacheResult.Freshness.OUTDATED, listOf(message))))
    }

    /**
     * Deleting by uuid before saving replaces the local copy written by sendMessage with the
     * server's version. The entity and model are built the same way as in readAggregate, so the
     * emitted model matches what a later read produces.
     */
    private suspend fun saveMessageResponse(chatId: Long, response: ChatMessageResponse) {
        localDataSource.deleteChat(response.uuid)
        notifier.deleteThumbnail(response.uuid)
        localDataSource.saveMessage(chatId, response)
        val entity = responseMapper.toEntity(MessageEntityMapper.Args(chatId, response))
        val model = entityMapper.buildMessage(MessageFormatter.Args(entity, response.reactions))
        updateFlow.send(ValuePair(chatId, CacheResult(CacheResult.Freshness.AVAILABLE, listOf(model))))
        pendingJobsMutex.withLock { pendingJobs.remove(response.uuid) }
    }

    /**
     * Failures are absorbed here: an HttpException with a code in retryStatusCodes, for example
     * 409, marks the message outdated, while any other error, for example a 500, does nothing more
     * in this method.
     */
    private suspend fun sendMessageWithReactions(
        messageParts: MessageDbEntity,
        reactions: List<ReactionEntity>
    ) {
        val chatReactionResponses = reactions.map { it.toChatReactionResponse() }
        val args = MessageRequestSender.Args(messageParts, chatReactionResponses)
        val message = requestSender.sendBatch(args)
        val chatId = messageParts.chatId
        val result = runCatching { sendMessage(message) }
        val error = result.exceptionOrNull()
        if (error != null && error is HttpException) {
            if (retryStatusCodes.contains(error.code())) {
                markMessageOutdated(message, chatId!!)
            }
        }
    }

    /**
     * Stores the message locally before the network call, so it stays in the local store if the
     * request fails.
     */
    override suspend fun sendMessage(message: ChatMessage): ChatMessageResponse {
        var uploadFile: File? = null
        val imageUri = message.imageUri
        if (imageUri != null) {
            // The picked image is kept at the message's thumbnail path, where a later send finds it.
            val path = notifier.getThumbnailUriForFile(message.uuid)
            val drawable = fileUploader.loadImageFromUriAsync(path, imageUri)
            if (drawable != null) {
                // A null result from compressAndSaveAsync throws here, before the message is
                // stored locally.
                uploadFile = File(fileUploader.compressAndSaveAsync(fileUploader.toBitmap(drawable), path, File(path))!!)
            }
        }
        withContext(localDataSource.context) { localDataSource.storeMessage(message) }
        val chatIdStr = message.chatId.toString()
        // Only the first reference is sent, and only when it is a QuotedMessageReference.
        val reference = message.references.firstOrNull() as? QuotedMessageReference
        val referenceId = reference?.id?.toString()
        val textPlain = "text/plain".toMediaType()
        val uuidBody = message.uuid.toRequestBody(textPlain)
        val text = message.text
        // A null text is sent as an empty string, while a null reference sends no part at all.
        val textBody = (text ?: "").toRequestBody(textPlain)
        val referenceBody = referenceId?.toRequestBody(textPlain)
        val now = ZonedDateTime.now(ZoneId.of("UTC"))
        val timestampBody = remoteDataSource.dateFormatter
            .formatWithPattern(now, DateTimeFormat.LongDateTimeFormat.instance)
            .toRequestBody(textPlain)
        // The image part is attached only when the compressed file exists and is readable;
        // otherwise the message goes out as text only.
        val uploadFileBody = if (uploadFile != null && uploadFile.canRead()) {
            uploadFile.asRequestBody("image/jpeg".toMediaType())
        } else {
            null
        }
        val response = remoteDataSource.api.sendMessage(
            chatIdStr.toLong(),
            textBody,
            uuidBody,
            timestampBody,
            uploadFileBody,
            referenceBody
        )
        val body = requireBody(response)
        saveMessageResponse(message.chatId, body)
        return body
    }

    /**
     * Only reports whether unsent messages remain locally; it sends nothing.
     */
    override suspend fun flush(): Boolean {
        return localDataSource.getUnsentMessages().isNotEmpty()
    }

    /**
     * Collectors see two emits per call: first the cache state, NOT_AVAILABLE when nothing is
     * stored or CACHE otherwise, then AVAILABLE from readAggregate or FAILURE with an empty list.
     * On failure the method returns an empty MessageSyncResult instead of throwing.
     */
    override suspend fun readRecord(
        recordId: Long,
        startDate: Long?,
        endDate: Long?
    ): MessageSyncResult {
        val entities = localDataSource.loadMessages(recordId)
        val cached = entities.map { entity ->
            val reactions = localDataSource.getReactionsByUuid(entity.uuid!!)
            entityMapper.buildMessage(
                MessageFormatter.Args(entity, reactions.map { it.toChatReactionResponse() })
            )
        }
        val freshness = if (cached.isEmpty()) CacheResult.Freshness.NOT_AVAILABLE else CacheResult.Freshness.CACHE
        updateFlow.send(ValuePair(recordId, CacheResult(freshness, cached)))
        val result = runCatching { readAggregate(recordId, startDate, endDate) }
        if (result.exceptionOrNull() != null) {
            updateFlow.send(ValuePair(recordId, CacheResult(CacheResult.Freshness.FAILURE, emptyList<Any>())))
        }
        return result.getOrDefault(MessageSyncResult(emptyList(), emptyList()))
    }

    /**
     * Reads only the local store and takes the last element in the order loadMessages returns.
     */
    override suspend fun getLastMessageForChat(chatId: Long): MessageModel? {
        val messages = localDataSource.loadMessages(chatId)
        val lastMessage = messages.lastOrNull() ?: return null
        val reactions = localDataSource.getReactionsByUuid(lastMessage.uuid!!)
        return entityMapper.buildMessage(
            MessageFormatter.Args(lastMessage, reactions.map { it.toChatReactionResponse() })
        )
    }

    /**
     * Two UnitInfoRequest entries are serialized to JSON with Moshi and Base64-encoded for the
     * request; a null endDate is sent as 30. The full list, deleted messages included, is saved
     * and then used to remove stale rows, but deleted messages are left out of the emitted models.
     */
    override suspend fun readAggregate(
        recordId: Long,
        startDate: Long?,
        endDate: Long?
    ): MessageSyncResult {
        val adapter: JsonAdapter<List<UnitInfoRequest>> = remoteDataSource.moshi.adapter(
            Types.newParameterizedType(List::class.java, UnitInfoRequest::class.java)
        )
        val unitInfoList = adapter.toJson(listOf(
            UnitInfoRequest(13L, remoteDataSource.dateFormatter.today().toString()),
            UnitInfoRequest(14L, remoteDataSource.dateFormatter.now().toString()),
        )).base64Encode()
        val response = remoteDataSource.api.getMessages(recordId, unitInfoList, endDate ?: 30L, startDate)
        val messages: List<ChatMessageResponse> = requireBody(response)
        val stored = withContext(localDataSource.context) { localDataSource.saveMessages(recordId, messages) }
        withContext(localDataSource.context) { localDataSource.removeStaleMessages(recordId, messages) }
        val models = messages.filter { !it.deleted }.map { item ->
            val entity = responseMapper.toEntity(MessageEntityMapper.Args(recordId, item))
            entityMapper.buildMessage(MessageFormatter.Args(entity, item.reactions))
        }
        updateFlow.send(ValuePair(recordId, CacheResult(CacheResult.Freshness.AVAILABLE, models)))
        // Returns the raw responses together with whatever saveMessages returned.
        return MessageSyncResult(messages, stored)
    }

    /**
     * Delegates directly to the remote source, with no local caching or update emitted.
     */
    override suspend fun fetchByKey(key: String) = remoteDataSource.fetchByKey(key)
}
