/*
 * Wraps a MutableState, forwarding reads and writes to it unchanged, and reports a fixed coroutine
 * context as an ObservableState.
 */
package unnamed


import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.MutableState
class CoroutineStateDelegate<T>(@JvmField val state: MutableState<T>, private val coroutineContext: CoroutineContext) : ObservableState<T>, MutableState<T> {

    override fun setValue(value: T) {
        state.setValue(value)
    }

    override fun getValue(): T = state.value

    override fun getCoroutineContext(): CoroutineContext {
        return coroutineContext
    }
}
