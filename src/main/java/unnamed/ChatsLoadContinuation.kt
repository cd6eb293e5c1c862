package unnamed

import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects the repository's chats into a [ChatsCollector] for this view model
 */
suspend fun ChatsViewModel.ChatsLoadContinuation() {
    // Returns only when the observed chats flow completes.
    this.chatsRepository.observeChats().filterNotNull().collect(ChatsCollector(this))
}
