package unnamed

import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.chat.model.QuotedMessageReference
import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.MessageReferenceDbEntity
import com.garvavia.database.entity.ReactionEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stores chat messages together with their references and reactions in the local database.
 */
class ChatMessageRepository(
  val context: CoroutineDispatcher,
  val messageDao: MessageDao,
  val reactionDao: ReactionDao,
  private val preferences: PreferencesRepository,
  val entityMapper: MessageEntityMapper,
  private val userMapper: OnboardingNavigator,
  private val moshi: Moshi,
) {

  /**
   * @param conversationId The id of the conversation to load messages for.
   */
  suspend fun loadMessages(conversationId: Long) = withContext(context, getAllMessagesBlock(this, conversationId))

  /**
   * Updates the message in the database if there are any changes in the references or reactions.
   *
   * @param messageId The ID of the message to update.
   * @param localMessageDbEntity The existing message entity in the local database.
   * @param messageResponse The updated message response from the server.
   */
  internal suspend fun updateMessage(
    messageId: Long,
    localMessageDbEntity: MessageDbEntity,
    messageResponse: ChatMessageResponse
  ) {
    // References are only compared for messages that have references.
    if (messageResponse.hasReferences) {
      val remoteReferences = messageResponse.references
      // A null remote list or a different count rewrites all references without comparing bodies.
      if (remoteReferences == null
        || remoteReferences.size != localMessageDbEntity.references.size
      ) {
        saveReferences(messageId, messageResponse)
      } else {
        // Check if any of the references have different body content, if so, update them
        var needsUpdate = false
        // Bodies are compared by index, so the same references in another order count as changed.
        // A missing remote entry yields null, which differs from any non-null stored body.
        localMessageDbEntity.references.forEachIndexed { index, localRef ->
          val remoteRef = remoteReferences.getOrNull(index)
          // The remote body is serialized to JSON through a Map<String, Any> adapter, so it can be
          // compared as a string with the stored body.
          val remoteBody = remoteRef?.let { ref ->
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter: com.squareup.moshi.JsonAdapter<Any> = moshi.adapter<Any>(type)
            adapter.toJson(ref.body)
          }
          if (remoteBody != localRef.body) {
              needsUpdate = true
          }
        }
        // One differing body is enough to rewrite the whole set of references.
        if (needsUpdate) {
            saveReferences(messageId, messageResponse)
        }
      }
    }

    // Compare the stored reactions of the message with the ones from the response
    val localReactions = reactionDao.getByUuid(messageResponse.uuid)
    // Stored reactions are converted to the response type so both sides compare as lists of the
    // same type. List equality is order-sensitive, so a reordering also triggers a refresh.
    val remoteReactions = localReactions.map { it.toChatReactionResponse() }

    if (remoteReactions != messageResponse.reactions) {
      refreshReactions(messageResponse)
    }
  }

  /**
   * Deletes the message with the given UUID from the database.
   *
   * @param uuid The UUID of the message to delete.
   */
  suspend fun deleteChat(uuid: String) {
    messageDao.deleteMessageByUuid(uuid)
  }

  /**
   * Refreshes the chat messages for a given chat UUID.
   *
   * @param chatUuid The UUID of the chat to refresh messages for.
   */
  suspend fun refreshMessages(chatUuid: String) = withContext(context) {
    messageDao.getMessagesByConversation(chatUuid.toLong())
  }

  /**
   * Synchronizes all unsent messages in the database.
   */
  suspend fun syncAllMessages() = withContext(context) {
    messageDao.getAllMessages().forEach { messageId ->
      messageDao.insertMessage(messageId)
    }
  }

  /**
   * Updates the reaction of a specific message.
   *
   * @param reaction The type of reaction.
   * @param success The reaction flag.
   * @param messageUuid The UUID of the message being reacted to.
   */
  suspend fun insertMessage(
    reaction: ReactionType,
    success: Boolean,
    messageUuid: String
  ) {
    withContext(context) {
      // The user's own reaction of this type is taken back, then added again when success is set.
      val userId = preferences.getUserId()
      val kept = reactionDao.getByUuid(messageUuid)
        .filterNot { it.userId == userId && it.reactionType == reaction.toNetworkString() }
      reactionDao.deleteByUuid(messageUuid)
      kept.forEach { reactionDao.insert(it) }
      if (success) {
        reactionDao.insert(ReactionEntity(localId = messageUuid, reactionType = reaction.toNetworkString(), added = true, userId = userId))
      }
    }
  }

  /**
   * Saves a message to the local database.
   *
   * @param messageId The ID of the message.
   * @param messageResponse The response containing message details.
   */
  suspend fun saveMessage(
    messageId: Long,
    messageResponse: ChatMessageResponse
  ) {
    // This runs on the caller's context, unlike the methods wrapped in withContext.
    val entity = entityMapper.toEntity(MessageEntityMapper.Args(messageId, messageResponse))
    messageDao.insertMessage(entity)
  }

  /**
   * Inserts reactions into the local database.
   *
   * @param messageResponse The response containing reactions.
   */
  internal suspend fun insertReactions(messageResponse: ChatMessageResponse) {
    val reactions = messageResponse.reactions
    reactions.forEach {
      // Every entity is stored as added, and the database gives its id. The backend id and
      // uuid come from the message, not the reaction.
      val entity = ReactionEntity(
        backendId = messageResponse.id,
        localId = messageResponse.uuid,
        reactionType = it.reaction,
        added = true,
        userId = it.userId
      )
      reactionDao.insert(entity)
    }
  }

  /**
   * Refreshes the reactions for a message in the local database.
   *
   * @param messageResponse The response containing updated reactions.
   */
  private suspend fun refreshReactions(messageResponse: ChatMessageResponse) {
    // Delete comes before insert so the stored reactions end up matching the response exactly. An
    // empty response list leaves none stored.
    reactionDao.deleteByUuid(uuid = messageResponse.uuid)
    insertReactions(messageResponse)
  }

  /**
   * Saves references for a message to the local database.
   *
   * @param messageId The ID of the message.
   * @param messageResponse The response containing references.
   */
  private suspend fun saveReferences(
    messageId: Long,
    messageResponse: ChatMessageResponse
  ) {
    // The whole message is mapped only to take its references. They are stored under
    // messageResponse.id, not messageId.
    val entity = entityMapper.toEntity(MessageEntityMapper.Args(messageId, messageResponse))
    messageDao.insertMessageReferences(
      message = entity.references,
      id = messageResponse.id
    )
  }

  suspend fun deleteMessage(messageId: Long) {
    messageDao.deleteMessage(messageId)
  }

  /**
   * Stores a message that is not sent yet: no server id, its image as the uri it was picked from
   * and its quoted references as JSON, so that it can be shown and sent again. Storing it again
   * (a later send) replaces the stored copy.
   */
  suspend fun storeMessage(message: ChatMessage) {
    val entity = MessageDbEntity()
    entity.uuid = message.uuid
    entity.chatId = message.chatId
    entity.text = message.text
    entity.timestamp = message.timestamp
    entity.type = message.sender.name
    entity.imageId = message.imageUri?.toString()
    entity.fromUserId = message.userId
    entity.hasReferences = if (message.hasReferences) 1 else 0
    entity.references = message.references.filterIsInstance<QuotedMessageReference>().map {
      MessageReferenceDbEntity(
        body = moshi.adapter(QuotedMessageReference::class.java).toJson(it),
        messageReferenceType = MessageReferenceType.QUOTED_MESSAGE_REFERENCE
      )
    }
    messageDao.deleteMessageByUuid(message.uuid)
    messageDao.insertMessage(entity)
  }

  /**
   * Stores a page of messages read from the backend and returns those the device did not hold.
   */
  suspend fun saveMessages(chatId: Long, messages: List<ChatMessageResponse>): List<ChatMessageResponse> {
    val newMessages = getNewMessagesOnly(chatId, messages)
    updateMessagesInDatabase(chatId, messages)
    return newMessages
  }

  /**
   * Removes the stored messages of the chat within the page's id range that the page no longer
   * holds: the backend deleted them. Messages outside the range belong to other pages.
   */
  suspend fun removeStaleMessages(chatId: Long, messages: List<ChatMessageResponse>) {
    if (messages.isEmpty()) return
    val ids = messages.map { it.id }.toSet()
    val lowest = ids.min()
    val highest = ids.max()
    messageDao.getMessagesByConversation(chatId)
      .mapNotNull { it.messageId }
      .filter { it in lowest..highest && it !in ids }
      .forEach { messageDao.deleteMessage(it) }
  }
}
