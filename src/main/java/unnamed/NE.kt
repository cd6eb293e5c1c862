/*
 * Cancellation outcome of a continuation. A null cause becomes a CancellationException naming the
 * continuation. The resumed flag is an int changed only through resumedUpdater.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class NE(
  continuation: JE<*>,
  cause: Throwable?,
  handled: Boolean
) : BO(cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled) {

  @Volatile
  private var `_resumed$volatile` = 0

  /**
   * The updater finds the field by its name string, so renaming the field makes class setup throw.
   */
  companion object {
    @JvmField
    val resumedUpdater: AtomicIntegerFieldUpdater<NE> = AtomicIntegerFieldUpdater.newUpdater(
        NE::class.java,
        "_resumed\$volatile"
    )
  }
}
