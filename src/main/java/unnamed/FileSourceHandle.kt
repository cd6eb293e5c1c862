/*
 * Hands out a DataSource that was opened beforehand and closes it quietly on close. The getter and
 * close synchronize on the same monitor, so a read cannot interleave with closing.
 */
package unnamed

import java.io.File

/**
 * A [ResourceHolder] backed by an already opened [DataSource].
 */
class FileSourceHandle(
    private val scheduler: DataSource?,
    private val fileProvider: () -> File,
    private val sourceMetadata: ResourceHolder.Config
) : ResourceHolder() {
    private var closed = false

    @get:Synchronized
    override val source: DataSource
        get() {
            // Once close has run, the getter fails with IllegalStateException instead of returning
            // the released source.
            check(!closed) { "closed" }
            val source = scheduler
            if (source == null) {
                val fileSystem = FileSystems.DEFAULT
                fileSystem.source(null!!)
                throw NullPointerException()
            }
            return source
        }

    @Synchronized
    override fun close() {
        closed = true
        val source = scheduler
        if (source != null) {
            Utils.closeQuietly(source)
        }
    }

    override fun getConfig(): ResourceHolder.Config {
        return sourceMetadata
    }
}
