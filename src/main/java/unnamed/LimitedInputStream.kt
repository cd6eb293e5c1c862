package unnamed

import java.io.InputStream

/**
 * An input stream that reports 1 GiB as available until the wrapped stream reaches its end, then 0.
 */
internal class LimitedInputStream(private val input: InputStream) : InputStream() {

    /**
     * Not a real byte count: it stays at 1 GiB however much is read, until end of stream.
     */
    private var remaining: Int = ONE_GIB_IN_BYTES

    override fun available(): Int = remaining

    override fun close() {
        input.close()
    }

    override fun read(byte: ByteArray): Int = input.read(byte).also { if (it == -1) remaining = 0 }

    override fun read(byte: ByteArray, off: Int, len: Int): Int = input.read(byte, off, len).also { if (it == -1) remaining = 0 }

    override fun read(): Int = input.read().also { if (it == -1) remaining = 0 }

    /**
     * Skipping never sets remaining to 0, even at end of stream.
     */
    override fun skip(n: Long): Long = input.skip(n)

    companion object {
        // 1024^3 = 1,073,741,824, which fits in Int (maximum 2,147,483,647).
        const val ONE_GIB_IN_BYTES = 1024 * 1024 * 1024
    }
}
