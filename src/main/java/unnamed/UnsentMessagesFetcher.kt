/*
 * Exposes the DAO's getAllMessages result as the data source's unsent messages.
 */
package unnamed

suspend fun ChatLocalDataSourceImpl.getUnsentMessages(): List<MessageEntity> {
    return messageDao.getAllMessages()
}
