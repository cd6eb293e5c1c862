package unnamed

import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.ReactionEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stores chat messages together with their references and reactions in the local database.
 */
class ChatMessageRepository(
  private val context: CoroutineDispatcher,
  private val messageDao: MessageDao,
  private val reactionDao: ReactionDao,
  private val preferences: PreferencesRepository,
  private val entityMapper: MessageEntityMapper,
  private val userMapper: OnboardingNavigator,
  private val moshi: Moshi,
) {

  /**
   * @param conversationId The id of the conversation to load messages for.
   */
  suspend fun loadMessages(conversationId: Long) = withContext(context) {
    val messages = messageDao.getAllMessages(conversationId)
    messages.forEach {
      updateMessage(conversationId, it, it.messageResponse)
    }
  }

  /**
   * Updates the message in the database if there are any changes in the references or reactions.
   *
   * @param messageId The ID of the message to update.
   * @param localMessageDbEntity The existing message entity in the local database.
   * @param messageResponse The updated message response from the server.
   */
  private suspend fun updateMessage(
    messageId: Long,
    localMessageDbEntity: MessageDbEntity,
    messageResponse: ChatMessageResponse
  ) {
    // References are only compared for messages that have references.
    if (messageResponse.hasReferences) {
      val remoteReferences = messageResponse.references
      // A null remote list or a different count rewrites all references without comparing bodies.
      if (remoteReferences == null
        || remoteReferences.size != localMessageDbEntity.messageReferences.size
      ) {
        saveReferences(messageId, messageResponse)
      } else {
        // Check if any of the references have different body content, if so, update them
        var needsUpdate = false
        // Bodies are compared by index, so the same references in another order count as changed.
        // A missing remote entry yields null, which differs from any non-null stored body.
        localMessageDbEntity.messageReferences.forEachIndexed { index, localRef ->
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
    val remoteReactions = localReactions.map { DispatchHelper.toChatReactionResponse(it) }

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
    messageDao.getMessagesByChatUuid(chatUuid)
  }

  /**
   * Synchronizes all unsent messages in the database.
   */
  suspend fun syncAllMessages() = withContext(context) {
    messageDao.getUnsentMessages().forEach { messageId ->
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
      reactionDao.delete(messageUuid)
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
  private suspend fun insertReactions(messageResponse: ChatMessageResponse) {
    val reactions = messageResponse.reactions
    reactions.forEach {
      // Every entity gets the fixed first argument 1 and true as its last argument. The id and
      // uuid come from the message, not the reaction.
      val entity = ReactionEntity(
        1,
        messageResponse.id,
        it.userId,
        messageResponse.uuid,
        it.reaction,
        true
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
      messageReferenceEntities = entity.messageReferences,
      messageDbId = messageResponse.id
    )
  }
}
