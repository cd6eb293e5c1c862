package unnamed;

public final class ListenerUnregistration implements Listener {
    public final PendingResultTracker owner;

    public final co2 listener;

    public ListenerUnregistration(PendingResultTracker owner, co2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(AsyncOutcome outcome) {
        // The outcome is ignored: the listener is removed after both success and failure.
        this.owner.pendingApiResults.remove(this.listener);
    }
}
