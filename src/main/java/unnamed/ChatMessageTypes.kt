package unnamed

/** The reactions a chat message takes; the backend knows them by their network string. */
enum class ReactionType {
    Like;

    fun toNetworkString(): String = name.uppercase()
}

/** The content of a chat message, as the backend's message type names it. */
enum class MessageContentType {
    TEXT_ONLY,
    IMAGE
}

/** How the chat list shows a message: sent, received or not yet sent, with an image or a reference. */
enum class ChatMessageViewType {
    SENT_MESSAGE_WITHOUT_IMAGE,
    SENT_MESSAGE_WITH_IMAGE,
    SENT_MESSAGE_WITH_REFERENCE,
    RECEIVED_MESSAGE_WITHOUT_IMAGE,
    RECEIVED_MESSAGE_WITH_IMAGE,
    RECEIVED_MESSAGE_WITH_REFERENCE,
    UNSENT_MESSAGE_WITHOUT_IMAGE,
    UNSENT_MESSAGE_WITH_IMAGE,
    UNSENT_MESSAGE_WITH_REFERENCE
}

typealias MessageKind = ChatMessageViewType

typealias MessageViewType = ChatMessageViewType
