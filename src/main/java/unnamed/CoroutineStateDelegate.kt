package unnamed


import kotlin.coroutines.CoroutineContext
/**
 * Reads and writes go straight to state; the context is only reported back to callers.
 */
class CoroutineStateDelegate<T>(@JvmField val state: MutableValue<T>, private val coroutineContext: CoroutineContext) : ObservableState<T>, MutableValue<T> {

    override fun setValue(value: T) {
        state.setValue(value)
    }

    override fun getValue(): T = state.value

    override fun getCoroutineContext(): CoroutineContext {
        return coroutineContext
    }
}
