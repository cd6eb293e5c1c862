/*
 * Holds two structural-equality mutable states seeded with the same value; setValue updates only
 * the first.
 */
package unnamed

class MutableStateHolder<S>(
    nextValue: S
) : ObservableState(3) {
    private val valueState = ComposeHelpers.createMutableState(nextValue, SingletonPolicy.structuralPolicy)
    private val snapshotState = ComposeHelpers.createMutableState(nextValue, SingletonPolicy.structuralPolicy)

    fun setValue(nextValue: S) {
        valueState.value = nextValue
    }
}
