/*
 * When invoked, sets the holder's pending value back to null.
 */
package unnamed

class ClearPendingCallback(val holder: PendingHolder) : Callback {
    override fun invoke() {
        holder.pending = null
    }
}
