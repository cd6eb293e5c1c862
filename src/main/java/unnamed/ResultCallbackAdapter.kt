/*
 * Bridges a void result callback to a flow context. On success it reports the fixed value, and
 * failures pass through unchanged.
 */
package unnamed

class ResultCallbackAdapter(
    @JvmField val callback: FlowContext<CallbackResult>,
    @JvmField val value: CallbackResult,
) : ResultCallback<Void?> {
    override fun onSuccess(void: Void?) {
        callback.onSuccess(value)
    }

    override fun onFailure(throwable: Throwable) {
        callback.onFailure(throwable)
    }
}
