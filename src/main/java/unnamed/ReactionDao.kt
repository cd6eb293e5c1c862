package unnamed

import com.garvavia.database.entity.ReactionEntity

interface ReactionDao {
    suspend fun insert(reaction: ReactionEntity)

    /**
     * The reactions stored for the message with this uuid (the local_id column).
     */
    suspend fun getByUuid(uuid: String): List<ReactionEntity>

    suspend fun deleteByUuid(uuid: String)
}
