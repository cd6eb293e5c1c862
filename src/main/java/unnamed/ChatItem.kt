package unnamed

/** One line of a list shown in the chat: a title and an optional subtitle. */
data class ChatItem(val title: String, val subtitle: String?)
