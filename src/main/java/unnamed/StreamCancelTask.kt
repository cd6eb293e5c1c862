/*
 * Resets a stream by writing rstStream with CANCEL for streamId, then removes it from
 * currentPushRequests under the connection's lock. An IOException skips the removal, and every
 * path returns -1L.
 */
package unnamed

import java.io.IOException

class StreamCancelTask(
    name: String,
    @JvmField val connection: Http2Connection,
    @JvmField val streamId: Int,
    @JvmField val headers: List<Any>,
) : Task(name, true) {

    override fun runOnce(): Long {
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) {
                connection.currentPushRequests.remove(streamId)
            }
        } catch (e: IOException) {
            // ignored
        }
        return -1L
    }
}
