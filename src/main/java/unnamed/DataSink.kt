/*
 * Declares a byte sink that takes counted writes from an okio Buffer and exposes a Timeout.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import okio.Buffer
import okio.Timeout

interface DataSink : Closeable, Flushable {
    fun write(
        source: Buffer,
        byteCount: Long,
    )

    override fun flush()

    override fun close()

    fun timeout(): Timeout
}
