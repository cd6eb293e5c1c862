/*
 * Declares the scheduling operations a concrete scheduler must provide: enqueueing a list of
 * requests or a uniquely named request, cancelling all work or work by tag, and querying unique
 * work.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("AddedAbstractMethod")
abstract class WorkSchedulerBase {
    enum class ScheduleResult {
        NOT_APPLIED, APPLIED_IMMEDIATELY, APPLIED_FOR_NEXT_RUN
    }

    abstract fun enqueueWork(
        existingWorkPolicy: Eo0,
        requests: List<BI1>
    ): zB1

    abstract fun enqueueUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: Do0,
        request: BI1
    ): zB1

    abstract fun cancelAllWork(): AB1
    abstract fun cancelWorkByTag(tag: String): AB1
    abstract fun getWorkInfosForUniqueWork(uniqueWorkName: String): XA.d
}
