package unnamed

/**
 * Returns whatever the DAO gives for this uuid, typed as Any?.
 */
suspend fun ChatLocalDataSourceImpl.getReactionsByUuid(uuid: String): Any? =
    reactionDao.getByUuid(uuid)
