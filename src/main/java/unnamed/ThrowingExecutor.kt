/*
 * An Executor whose execute and toString both throw NullPointerException, so it never runs a task.
 */
package unnamed

import java.util.concurrent.Executor

class ThrowingExecutor : Executor {
    override fun execute(runnable: Runnable): Unit = throw NullPointerException()
    override fun toString(): String = throw NullPointerException()
}
