/*
 * A no-op lambda that takes a coroutine scope and ignores it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

val EmptyCallback2: (CoroutineScope) -> Unit = { }
