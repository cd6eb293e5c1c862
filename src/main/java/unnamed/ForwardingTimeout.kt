/*
 * An okio Timeout where each overridden call goes to a replaceable delegate. The inherited state
 * of this object is not read or changed by these overrides.
 */
package unnamed

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/**
 * A timeout that forwards all method calls to another timeout.
 */
class ForwardingTimeout(
  public var delegate: Timeout,
) : Timeout() {

  override fun clearTimeout(): Timeout = delegate.clearTimeout()

  override fun clearDeadline(): Timeout = delegate.clearDeadline()

  override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

  override fun deadlineNanoTime(duration: Long): Timeout = delegate.deadlineNanoTime(duration)

  override fun hasDeadline(): Boolean = delegate.hasDeadline()

  @Throws(InterruptedIOException::class)
  override fun throwIfReached() = delegate.throwIfReached()

  /**
   * Returns whatever the delegate returns, so a chained call then acts on the delegate rather than
   * on this wrapper.
   */
  override fun timeout(duration: Long, unit: TimeUnit): Timeout =
    delegate.timeout(duration, unit)

  override fun timeoutNanos(): Long = delegate.timeoutNanos()

}
