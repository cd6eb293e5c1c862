package unnamed

/**
 * Schedules work to run after a delay.
 */
interface DelayScheduler {
    /**
     * Resumes the given continuation after delayMillis.
     */
    fun scheduleResume(delayMillis: Long, continuation: SuspendedTask)

    /**
     * Returns a handle to the scheduled timeout.
     */
    fun scheduleTimeout(delayMillis: Long, task: TimeoutTask, context: TaskContext): TaskHandle
}
