/*
 * Holds the state of a suspended insertReactions call on outerDataSource; u stores the resumed
 * result, sets the top bit of stateBits, and re-enters insertReactions with itself as
 * continuation.
 */
package unnamed

import com.garvavia.chat.model.ChatMessageResponse

class SaveReactionsContinuation(
    val outerDataSource: ChatMessageRepository,
    continuation: iV?
) : iV(continuation) {
    var response: ChatMessageResponse? = null
    var result: Any? = null
    var reactionIterator: Iterator<*>? = null
    var localDataSource: ChatMessageRepository? = null
    var stateBits: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Integer.MIN_VALUE

        return outerDataSource.insertReactions(null, this);
    }
}
