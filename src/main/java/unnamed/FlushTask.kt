package unnamed

import java.io.IOException

/**
 * Makes one call on the connection's writer; an [IOException] is handed back to the connection
 */
internal class FlushTask(name: String, val owner: Http2Connection, val afterId: Int, val bufferSize : Int) : Task(name, true) {
    override fun runOnce(): Long {
        try {
            owner.J.n(afterId, bufferSize, true)
        } catch (e: IOException) {
            // Write failures are reported to the owning connection rather than thrown from the
            // task.
            owner.e(e)
        }
        return -1L
    }
}
