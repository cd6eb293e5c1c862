/*
 * A closeable holder exposing an abstract config and scheduler.
 */
package unnamed

import java.io.Closeable

abstract class ResourceHolder : Closeable {
    abstract val config: Config
    abstract val scheduler: Scheduler

    abstract class Config
}
