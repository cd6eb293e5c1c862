package com.garvavia.chat.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.DataSource3
import unnamed.DataStorage
import unnamed.FeaturesConfigRepository
import unnamed.LogWriter
import unnamed.PreferenceKey

/**
 * The chats' unread counts. A refresh reads the messages of each chat of the features
 * configuration and counts the new ones the others wrote; opening a chat marks it read. The counts
 * are kept in the data storage (unreadChatCounts), a JSON object from chat id to count.
 */
class DataManagerImpl(
    private val chatRepository: DataSource3,
    private val dataStorage: DataStorage,
    private val featuresConfigRepository: FeaturesConfigRepository,
    moshi: Moshi,
    private val logger: LogWriter,
) {
    private val countsAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType)
    )

    private val counts = MutableStateFlow(unreadCounts())

    /** The chat's unread count as it changes (a pushed message, a refresh, the chat read). */
    fun observeChat(chatId: Long): Flow<Int> = counts.map { it[chatId.toString()] ?: 0 }.distinctUntilChanged()

    /** All chats' unread messages as they change (the chats list's rows read their own counts on each change). */
    fun observeCount(): LiveData<Int> = counts.map { it.values.sum() }.asLiveData()

    fun getUnreadCount(chatId: Long): Int = unreadCounts()[chatId.toString()] ?: 0

    fun markAsRead(chatId: Long) = store(unreadCounts() - chatId.toString())

    /** A message pushed for the chat counts as unread until the chat is opened. */
    fun registerChat(chatId: Long) {
        val counts = unreadCounts()
        store(counts + (chatId.toString() to (counts[chatId.toString()] ?: 0) + 1))
    }

    /** Whether the chat has been read since its last message: then no message waits in it. */
    fun isChatRegistered(chatId: Long): Boolean = getUnreadCount(chatId) == 0

    /** A chat whose messages can't be read now keeps its count; the repository reports the failure. */
    suspend fun refreshChats() {
        featuresConfigRepository.getConfigOrFetch()
        val chats = featuresConfigRepository.observeChats().first()?.chats ?: return
        val userId = dataStorage.getLong(0L, PreferenceKey.USER_ID.key)
        for (chat in chats) {
            val read = chatRepository.readRecord(chat.id, null, null)
            val unread = read.newMessages.count { it.senderId != userId && !it.deleted }
            if (unread > 0) {
                val counts = unreadCounts()
                store(counts + (chat.id.toString() to (counts[chat.id.toString()] ?: 0) + unread))
            }
        }
    }

    private fun unreadCounts(): Map<String, Int> {
        val json = dataStorage.getString(PreferenceKey.UNREAD_CHAT_COUNTS.key, "")
        if (json.isEmpty()) return emptyMap()
        return runCatching { countsAdapter.fromJson(json) }
            .onFailure { logger.logError(Error("Couldn't read the unread chat counts", it)) }
            .getOrNull() ?: emptyMap()
    }

    private fun store(counts: Map<String, Int>) {
        dataStorage.putString(PreferenceKey.UNREAD_CHAT_COUNTS.key, countsAdapter.toJson(counts))
        this.counts.value = counts
    }
}
