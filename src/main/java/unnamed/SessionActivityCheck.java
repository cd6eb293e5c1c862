/*
 * Reports pending work only while the session is enabled and it has pending or running items, or a
 * nested entry that is itself pending.
 */
package unnamed;

public final class SessionActivityCheck extends PendingWorkCheck {
    public final SessionState session;

    public SessionActivityCheck(SessionState sessionState) {
        this.session = sessionState;
    }

    @Override
    public final boolean hasPendingWork() {
        SessionState sessionState = this.session;
        return sessionState.isEnabled() && (sessionState.getPendingCount() > 0 || sessionState.getRunningCount() > 0 || (sessionState.hasNested() && sessionState.getNested().isPending()));
    }
}
