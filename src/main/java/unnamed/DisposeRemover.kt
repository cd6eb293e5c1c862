/*
 * When invoked, removes the callback from owner.t while holding owner.r's lock, ignoring the
 * throwable.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DisposeRemover(
  val owner: kc,
  val callback: nc
) : Lambda<Any?>(1), (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    val throwable = p1 as Throwable?
    synchronized(owner.r) {
      owner.t.remove(callback)
    }
    return Unit
  }
}
