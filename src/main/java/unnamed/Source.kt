/*
 * A closeable byte source that reads into an okio Buffer and exposes a Timeout.
 */
package unnamed

import java.io.Closeable
import okio.Buffer
import okio.Timeout

interface Source : Closeable {
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}
