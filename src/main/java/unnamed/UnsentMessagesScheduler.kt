/*
 * Cancels work named UnsentMessagesWorker inside a database transaction, then schedules work with
 * the manager's configuration, database and schedulers.
 */
package unnamed

class UnsentMessagesScheduler(
    val workManagerImpl: WorkManagerInstance
) : () -> Unit {
    override fun invoke() {
        val workDatabase = workManagerImpl.workDatabase
        workDatabase.runInTransaction(CancelWorkByNameTask(workDatabase, "UnsentMessagesWorker", workManagerImpl, 0))
        WorkScheduling.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers)
    }
}
