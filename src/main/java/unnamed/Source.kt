package unnamed

import java.io.Closeable

interface Source : Closeable {
    /**
     * Reads up to byteCount bytes into sink, returning a Long.
     */
    fun read(sink: Buffer2, byteCount: Long): Long

    fun timeout(): Timeout
}
