/*
 * Keeps a TransitionListener alongside an atomically replaceable, possibly null pending
 * GuardedDispatcher.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

@l90
class SessionHolder(val dataSource: TransitionListener) {
  val pending = AtomicReference<GuardedDispatcher?>()
}
