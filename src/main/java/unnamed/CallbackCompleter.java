/*
 * Tracks one callback's lifecycle with a start future and a completion future, each built by
 * FutureAdapter from a resolver given this object, plus the cancelled and completed flags.
 */
package unnamed;

public final class CallbackCompleter {

  public FutureAdapter.Completer<Void> startCompleter;
  public FutureAdapter.Completer<Void> stopCompleter;
  public final FutureAdapter.ResultFuture startFuture;
  public final FutureAdapter.ResultFuture completionFuture;
  public boolean cancelled = false;
  public boolean completed = false;
  public final CallbackConfig config;
  public final SessionDelegate sessionDelegate;
  public PendingCall pendingCall;

  public CallbackCompleter(CallbackConfig config, SessionDelegate sessionDelegate) {
    this.config = config;
    this.sessionDelegate = sessionDelegate;

    startFuture = FutureAdapter.getFuture(new StartCompleterResolver(this));

    completionFuture = FutureAdapter.getFuture(new CallbackCompleterResolver(1, this));
  }

  public final void complete() {
    // Fails the check once completionFuture is done; stopCompleter must already be assigned, or
    // set throws NullPointerException.
    StateChecks.checkState("The callback can only complete once.", !completionFuture.delegate.isDone());
    stopCompleter.set(null);
  }

  public final void cancel() {
    ThreadChecks.checkMainThread();
    // Must run on the main thread; once the callback is cancelled or completed, later calls do
    // nothing.
    if (cancelled || completed) {
      return;
    }
    cancelled = true;
  }
}
