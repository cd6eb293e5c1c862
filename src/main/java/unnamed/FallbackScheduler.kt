/*
 * Tries the delegate as a Scheduler first; if it isn't one or returns IGNORED, the
 * recompose/instance pair is appended to queue.items and SCHEDULED is returned, so no request is
 * dropped.
 */
package unnamed

class FallbackScheduler(
    val delegate: ScheduleTask,
    val queue: QueueHolder,
) : Scheduler {
    override fun onItem(item: Any?) {}

    override fun schedule(
        recompose: InvalidationScope,
        instance: Any?,
    ): ScheduleResult {
        val result = (delegate as? Scheduler)?.schedule(recompose, instance) ?: ScheduleResult.IGNORED
        if (result === ScheduleResult.IGNORED) {
            queue.items = queue.items + ValuePair(recompose, instance)
            return ScheduleResult.SCHEDULED
        }
        return result
    }

    override fun onFinish() {}
}
