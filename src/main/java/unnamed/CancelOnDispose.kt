/*
 * Callback that cancels the controller's stop handle, if one is set.
 */
package unnamed

class CancelOnDispose(private val context: LoadingController) : ActionCallback2 {
    override fun invoke() {
        context.stopHandle?.cancel(null)
    }
}
