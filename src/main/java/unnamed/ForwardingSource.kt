/*
 * Source that passes reads, timeout and close to delegate; subclasses can override read or close,
 * while timeout and toString stay final.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import unnamed.Source
import okio.Timeout

abstract class ForwardingSource(
  val delegate: Source,
) : Source {

  override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

  final override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() {
    delegate.close()
  }

  final override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
