/*
 * A Bd2 sink that writes into an OutputStream, copying byteCount bytes from the head segments of
 * source.
 */
package unnamed

import java.io.OutputStream

internal class NC1(
  private val out: OutputStream,
  private val timeout: Xs2
) : Bd2 {

  override fun close() = out.close()
  override fun flush() = out.flush()
  override fun timeout() = timeout
  override fun toString() = "sink($out)"

  override fun write(source: Jy, byteCount: Long) {
    KV0.j(source.d_3, 0L, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      // timeout.f() runs before each segment copy, not once per call.
      timeout.f()
      val head = source.a!!
      // This copies the smaller of what is left and what the segment holds. For example, with
      // 10000 left and b 0, c 8192, it copies 8192 and leaves 1808.
      val toCopy = minOf(remaining, (head.c - head.b).toLong()).toInt()
      out.write(head.a, head.b, toCopy)

      head.b += toCopy
      remaining -= toCopy
      source.d_3 -= toCopy

      // A drained segment is unlinked to head.a() and handed to h52.a, and source's count drops as
      // it goes.
      if (head.b == head.c) {
        source.a = head.a()
        h52.a(head)
      }
    }
  }
}
