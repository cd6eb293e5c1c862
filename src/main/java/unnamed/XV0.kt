/*
 * Wraps a RandomAccessFile for length, positional reads and close, each synchronized so a seek and
 * its reads stay together.
 */
package unnamed

import java.io.IOException
import java.io.RandomAccessFile

internal class XV0(@JvmField val q: RandomAccessFile) : ir0() {
    @Synchronized
    @Throws(IOException::class)
    override fun f(): Long {
        return q.length()
    }

    @Synchronized
    override fun e(position: Long, array: ByteArray, offset: Int, size: Int): Int {
        q.seek(position)
        var totalBytesRead = 0
        // Reads repeatedly until size bytes arrive; end of file yields -1 if nothing was read,
        // else the short count.
        while (totalBytesRead < size) {
            val bytesRead = q.read(array, offset + totalBytesRead, size - totalBytesRead)
            if (bytesRead == -1) {
                return if (totalBytesRead == 0) -1 else totalBytesRead
            }
            totalBytesRead += bytesRead
        }
        return totalBytesRead
    }

    @Synchronized
    override fun d() {
        q.close()
    }
}
