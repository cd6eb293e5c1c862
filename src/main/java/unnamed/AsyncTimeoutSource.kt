/*
 * Wraps a delegate source so each read and close runs between enter and exit of one AsyncTimeout.
 * A fired timeout becomes the exception from newTimeoutException.
 */
package unnamed

import java.io.IOException

/**
 * A [Source] wrapper that applies this timeout to every operation on a delegate source.
 */
class AsyncTimeoutSource(
  val asyncTimeout: AsyncTimeout,
  val source: DelegateSource
) : Source {
  override fun read(
    sink: Buffer,
    byteCount: Long
  ): Long {
    asyncTimeout.enter()
    val result = try {
      try {
        source.read(sink, byteCount)
      } catch (e: IOException) {
        // If exit reports the timeout fired, the IOException becomes the cause of the timeout
        // exception; otherwise it is rethrown unchanged.
        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
      }
    } catch (e: Throwable) {
      asyncTimeout.exit()
      throw e
    }
    // A read that finished normally still fails when the timeout fired during it, with no cause.
    if (asyncTimeout.exit()) throw asyncTimeout.newTimeoutException(null)

    return result
  }

  override fun close() {
    asyncTimeout.enter()
    try {
      try {
        source.close()
      } catch (e: IOException) {
        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
      }
    } catch (e: Throwable) {
      asyncTimeout.exit()
      throw e
    }
    if (asyncTimeout.exit()) throw asyncTimeout.newTimeoutException(null)
  }

  override fun timeout(): Timeout {
    return asyncTimeout
  }

  override fun toString(): String {
    return "AsyncTimeout.source($source)"
  }
}
