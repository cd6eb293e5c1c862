/*
 * Wraps a sink so that the first IOException from write, flush or close goes to onError instead of
 * being thrown. After that, every later call does nothing, so each wrapper reports at most one
 * error.
 */
package unnamed

import java.io.IOException
import okio.Buffer

class SafeSink(
    delegate: DataSink,
    val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
    /**
     * Once set this flag is never cleared, so the sink stays failed for good.
     */
    var hasFailed = false

    override fun close() {
        if (!hasFailed) {
            try {
                super.close()
            } catch (e: IOException) {
                hasFailed = true
                onError(e)
            }
        }
    }

    override fun flush() {
        if (!hasFailed) {
            try {
                super.flush()
            } catch (e: IOException) {
                hasFailed = true
                onError(e)
            }
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (!hasFailed) {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                hasFailed = true
                onError(e)
            }
        } else {
            // after a failure the bytes are discarded instead of written
            source.skip(byteCount)
        }
    }
}
