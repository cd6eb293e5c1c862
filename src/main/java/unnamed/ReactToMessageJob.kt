/*
 * Records a reaction change on a message locally. It turns the reaction into its network string,
 * takes the next timestamp from the reference DAO and inserts one ReactionEntity, with isAdded
 * telling whether the reaction was added or removed.
 */
package unnamed

import com.garvavia.database.entity.ReactionEntity
import kotlinx.coroutines.CoroutineScope

class ReactToMessageJob(
    val repository: ChatLocalDataSourceImpl,
    val messageId: String,
    val reaction: ReactionType,
    val isAdded: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reactionDao = repository.reactionDao
        val reactionName = reaction.toNetworkString()
        val timestamp = repository.referenceDao.nextTimestamp()
        // The leading 3 and 0L arguments are the same for every insert made here.
        reactionDao.insert(
            ReactionEntity(3, 0L, timestamp, messageId, reactionName, isAdded),
        )
    }
}
