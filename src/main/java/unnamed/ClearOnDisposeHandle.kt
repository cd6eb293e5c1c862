/*
 * Callback that sets the owner's current value to null when invoked.
 */
package unnamed

internal class ClearOnDisposeHandle(val owner: CurrentValueHolder) : ActionCallback2 {
    override fun invoke() {
        owner.current = null
    }
}
