package unnamed

import com.garvavia.database.entity.ReactionEntity

/**
 * Returns the reactions the DAO holds for this uuid.
 */
suspend fun ChatLocalDataSourceImpl.getReactionsByUuid(uuid: String): List<ReactionEntity> =
    reactionDao.getByUuid(uuid)
