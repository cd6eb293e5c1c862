/*
 * Deletes one message by id through the message DAO, suspending until that call returns.
 */
package unnamed

private suspend fun deleteMessage(dataSource: ChatLocalDataSourceImpl, messageId: Long) {
    dataSource.messageDao.deleteMessage(messageId)
}
