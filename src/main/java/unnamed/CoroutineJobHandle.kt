/*
 * Disposable handle that also exposes its parent Job and a Boolean childCancelled callback.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@InternalCoroutinesApi
interface CoroutineJobHandle : DisposableHandle {
    fun childCancelled(cause: Throwable): Boolean

    fun getParent(): Job?
}
