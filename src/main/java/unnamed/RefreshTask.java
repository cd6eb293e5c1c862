/*
 * Runnable that reads the owner's enabled flag once, when it runs, and pushes it to the primary
 * and then the secondary part of its dispatcher.
 */
package unnamed;

public final class RefreshTask implements Runnable {
    public final Refreshable owner;

    public RefreshTask(Refreshable refreshable) {
        this.owner = refreshable;
    }

    @Override
    public final void run() {
        Refreshable refreshable = this.owner;
        Dispatcher dispatcher = refreshable.dispatcher;
        boolean enabled = refreshable.enabled;
        dispatcher.primary.update(enabled);
        dispatcher.secondary.update(enabled);
    }
}
