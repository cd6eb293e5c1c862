/*
 * Coroutine block that loads messages for one chat from the given cursor through the view model's
 * repository, passing the constant 30.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadMessagesJob(
    val viewModel: ChatViewModel,
    val chatId: Long,
    val cursor: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.loadMessages(chatId, cursor, 30L)
    }
}
