package unnamed

import com.garvavia.database.entity.MessageDbEntity

// The chat's local data source and its stored message under the names its pieces use.
typealias ChatLocalDataSourceImpl = ChatMessageRepository

typealias ChatMessageEntity = MessageDbEntity

typealias MessageEntity = MessageDbEntity

// The scheduler of unsent messages asks the chat repository whether any are left (flush).
typealias UnsentChecker = DataSource3

// The chats' unread counts under the names the chat screen and the graph give them.
typealias ChatManager = com.garvavia.chat.repository.DataManagerImpl

typealias DataManager = com.garvavia.chat.repository.DataManagerImpl
