/*
 * Forwards a callback to the wrapped function only when it differs from previous.
 */
package unnamed

class ChangeFilterLambda(val previous: Callback, val callback: (Callback) -> Unit) : (Callback) -> Unit {

    override fun invoke(innerCallback: Callback) {
        if (previous != innerCallback) {
            callback(innerCallback)
        }
    }
}
