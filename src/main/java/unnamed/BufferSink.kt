/*
 * Declares a byte-writing sink that is also a WritableByteChannel, with buffer() exposing the
 * underlying Jy. Every write method except writeAll returns the sink itself so calls can be
 * chained; writeAll returns a Long.
 */
package unnamed

import java.nio.channels.WritableByteChannel

interface BufferSink : DataSink, WritableByteChannel {
    fun buffer(): Jy

    fun writeBytes(bytes: ByteArray): BufferSink

    fun writeByte(value: Int): BufferSink

    fun writeByteString(byteString: Fz): BufferSink

    fun writeUtf8(string: String): BufferSink

    fun writeUtf8Range(
        string: String,
        begin: Int,
        end: Int,
    ): BufferSink

    fun writeAll(source: ag2): Long

    fun writeDecimalLong(value: Long): BufferSink

    fun writeBytesAt(
        index: Int,
        bytes: ByteArray,
    ): BufferSink

    override fun flush()
}
