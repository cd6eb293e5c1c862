/*
 * Holds the store's observable state, which starts as a StateEntry with CLOSED status. Under
 * structural equality, setting an equal value is not treated as a change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateStore {
    public final Repository repository;
    public final MutableState<StoreState> _state;

    public StateStore(Repository repository) {
        this.repository = repository;
        this._state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        StoreState.Status status = StoreState.Status.CLOSED;
        this._state.setValue(new StateEntry(status, null));
    }
}
