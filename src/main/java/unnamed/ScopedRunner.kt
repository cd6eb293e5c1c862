/*
 * A contract for a suspending run that takes a Boolean and returns an optional Serializable,
 * together with an exposed scope.
 */
package unnamed

import java.io.Serializable

interface ScopedRunner {
  suspend fun run(param: Boolean): Serializable?
  val coroutineScope: Flow3<*>
}
