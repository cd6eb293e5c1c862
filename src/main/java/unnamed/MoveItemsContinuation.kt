/*
 * Stores a result, sets the sign bit of label, then re-enters moveItems on the state with itself
 * as the continuation.
 */
package unnamed

internal class MoveItemsContinuation(
    private val state: ReorderableLazyCollectionState<Any>
) {
    private var label: Int = 0
    private var result: Any? = null

    fun moveItems(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ReorderableLazyCollectionState.moveItems(this.state, null, null, this)
    }
}
