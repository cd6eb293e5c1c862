package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateStore {
    public final Repository repository;
    public final MutableState<StoreState> _state;

    public StateStore(Repository repository) {
        this.repository = repository;
        this._state = new MutableState<>();
        // The store starts CLOSED with no payload, so _state always holds a value.
        StoreState.Status status = StoreState.Status.CLOSED;
        this._state.setValue(new StateEntry(status, null));
    }
}
