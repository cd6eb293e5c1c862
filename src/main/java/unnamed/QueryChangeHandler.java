/*
 * Handles a new query string by storing it in the shared state and passing it to the change
 * callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QueryChangeHandler implements Function1 {
    public final QueryFilter filter;
    public final Function1 onQueryChanged;
    public final MutableStateValue queryState;

    public QueryChangeHandler(QueryFilter filter, Function1 onQueryChanged, MutableStateValue queryState) {
        this.filter = filter;
        this.onQueryChanged = onQueryChanged;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(Object value) {
        String it = (String) value;
        Intrinsics.checkNotNullParameter(it, "it");
        QueryFilter currentFilter = this.filter;
        // Without a filter, every value is stored and forwarded, repeats included. With one, a
        // value must pass QueryValidators and differ from the stored query, so typing the same
        // text twice forwards it only once.
        if (currentFilter == null) {
            this.queryState.setValue(it);
            this.onQueryChanged.invoke(it);
        } else {
            Intrinsics.checkNotNullParameter(it, "query");
            if (QueryValidators.INSTANCE.isValid(it) && !Intrinsics.areEqual((String) this.queryState.getValue(), it)) {
                this.queryState.setValue(it);
                this.onQueryChanged.invoke(it);
            }
        }
        return Unit.INSTANCE;
    }
}
