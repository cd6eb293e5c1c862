/*
 * Callback whose session, item and status notifications all do nothing, for places that need a
 * listener but ignore its events.
 */
package unnamed;

public final class NoOpListener extends CallbackBase {
    @Override
    public final void onSessionUpdate(int code, SessionUpdate stats) {
    }

    @Override
    public final void onItemChanged(int position, ItemChange info) {
    }

    @Override
    public final void onStatusChanged(int position) {
    }
}
