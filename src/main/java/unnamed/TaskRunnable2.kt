/*
 * Drains a TaskQueue: it takes tasks one at a time, runs each, and returns when none is left. A
 * task that throws makes it reschedule itself on the backend before rethrowing.
 */
package unnamed

import java.util.logging.Level

internal class TaskRunnable2(
  private val taskQueue: TaskQueue
) : Runnable {
  override fun run() {
    while (true) {
      // Only taking the task holds the queue's lock; the task itself runs outside it.
      val task = synchronized(taskQueue) { taskQueue.nextTask() } ?: return
      val queue = task.queue!!
      val loggable = TaskQueue.logger.isLoggable(Level.FINE)

      var waitStartNanos = -1L
      if (loggable) {
        waitStartNanos = System.nanoTime()
        logTask(task, queue, "starting")
      }

      // A flag rather than a catch, so the finally block reacts to every kind of Throwable while
      // the exception still propagates.
      var completedNormally = false
      try {
        try {
          taskQueue.runTask(task)
          completedNormally = true
        } finally {
          // A failing task hands this runnable back to the backend so the remaining tasks still run.
          if (!completedNormally) {
            taskQueue.backend.execute(this)
          }
        }
      } catch (e: Throwable) {
        if (loggable) {
          logTask(task, queue, "failed a run in " + formatDuration(System.nanoTime() - waitStartNanos))
        }
        throw e
      }

      if (loggable) {
        logTask(task, queue, "finished run in " + formatDuration(System.nanoTime() - waitStartNanos))
      }
    }
  }
}
