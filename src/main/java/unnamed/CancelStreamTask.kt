/*
 * Resets one HTTP/2 stream when the task runs: it writes an RST_STREAM frame with the CANCEL code
 * for streamId, then removes the stream from the connection's map while holding the connection's
 * lock.
 */
package unnamed

import java.io.IOException

class CancelStreamTask(
    name: String,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val errorCode: List<Any>?,
    source: Boolean,
) : Task(name, true) {
    override fun cancel(): Long {
        // Fails with a NullPointerException when no push observer is set
        connection.pushObserver.javaClass
        // An IOException from the write skips the removal and is swallowed, and -1L is returned in
        // every case.
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) {
                connection.streams.remove(streamId)
            }
        } catch (e: IOException) {
        }
        return -1L
    }
}
