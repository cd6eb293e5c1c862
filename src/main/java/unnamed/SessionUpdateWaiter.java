/*
 * Registers a wait for one session id with the store by passing it an sB that holds the completer,
 * and returns a tag string; for example, id 7 gives "waitForSessionUpdateId:7".
 */
package unnamed;

public final class SessionUpdateWaiter implements XA.c {

    public final wB sessionStore;

    public final long sessionId;

    public SessionUpdateWaiter(wB sessionStore, long sessionId) {
        this.sessionStore = sessionStore;
        this.sessionId = sessionId;
    }

    @Override
    public final Object f(XA.a completer) {
        wB store = this.sessionStore;
        // getClass() throws NullPointerException early if the store is null.
        store.getClass();
        long id = this.sessionId;
        store.j(new sB(id, completer));
        return "waitForSessionUpdateId:".concat(String.valueOf(id));
    }
}
