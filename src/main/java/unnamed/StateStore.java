package unnamed;

public final class StateStore {
    public final Repository repository;
    public final MutableValue<StoreState> _state;

    public StateStore(Repository repository) {
        this.repository = repository;
        this._state = new MutableValue<>();
        // The store starts CLOSED with no payload, so _state always holds a value.
        StoreState.Status status = StoreState.Status.CLOSED;
        this._state.setValue(new StateEntry(status, null));
    }
}
