/*
 * Adapts a java.io.InputStream to Source by reading straight into the tail segment of a Buffer2,
 * at most that segment's free space per call. Each read checks the timeout first, and at end of
 * stream an empty tail segment is given back to SegmentPool before -1 is returned.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

private class InputStreamSource(
  private val input: InputStream,
  private val timeout: Timeout,
) : Source {
  override fun read(sink: Buffer2, byteCount: Long): Long {
    // Returning here, before the sign check, means a zero count never touches the timeout or the
    // stream.
    if (byteCount == 0L) return 0
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    try {
      timeout.throwIfReached()
      val tail = sink.writableSegment(1)
      // A segment holds at most 8192 bytes.
      val maxToCopy = minOf(byteCount, 8192L - tail.limit).toInt()
      // With tail.limit at 8000 and byteCount 1000, maxToCopy is 192, so one read never spills
      // past this segment.
      val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        // pos equal to limit means the tail holds no bytes, so unlinking it loses no data.
        if (tail.pos == tail.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1
      }
      // limit and size grow together so the buffer's size matches the bytes held in its segments.
      tail.limit += bytesRead
      sink.size += bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // An AssertionError for which isSockNameFailure holds becomes an IOException; any other is
      // rethrown unchanged.
      if (e.isSockNameFailure) throw IOException(e)
      throw e
    }
  }

  override fun close() = input.close()

  override fun timeout() = timeout

  override fun toString() = "source($input)"
}
