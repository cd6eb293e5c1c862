/*
 * Adapts a result callback to a flow completer: success and ordinary failures both complete the
 * context with null, while a cancellation failure cancels the linked canceller instead, passing
 * the returned flag to StateChecks.checkState.
 */
package unnamed;

public final class CompleterFutureCallback implements ResultCallback {
    public final FlowFutures.FlowCanceller future;

    public final FlowFutures.FlowContext completer;

    public CompleterFutureCallback(FlowFutures.FlowContext completer, FlowFutures.FlowCanceller future) {
        this.completer = completer;
        this.future = future;
    }

    @Override
    public final void onSuccess(Object result) {
        StateChecks.checkState(null, this.completer.complete(null));
    }

    @Override
    public final void onFailure(Throwable t) {
        if (t instanceof FutureTasks.CancelledException) {
            // Only the cancellation type reaches this branch, and it cancels with the
            // non-interrupting flag; any other Throwable is not forwarded and ends as a null
            // completion.
            StateChecks.checkState(null, this.future.cancel(false));
        }
        else {
            StateChecks.checkState(null, this.completer.complete(null));
        }
    }
}
