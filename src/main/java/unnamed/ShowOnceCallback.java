/*
 * A layout-placement callback that calls dismiss at most once while the view state has
 * focusOnDescription set. A MutableState flag records that the call has happened.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShowOnceCallback implements Function1 {
    public final DismissCallback $dismissCallback;
    public final MutableState $hasShown_delegate;
    public final MealLogConfirmationViewState $state;

    public ShowOnceCallback(MealLogConfirmationViewState state, DismissCallback dismissCallback, MutableState hasShown) {
        this.$state = state;
        this.$dismissCallback = dismissCallback;
        this.$hasShown_delegate = hasShown;
    }

    @Override
    public final Object invoke(Object obj) {
        // The placed layout is only null-checked; nothing else reads it.
        Intrinsics.checkNotNullParameter((PlacedLayout) obj, "it");
        if (this.$state.focusOnDescription && !((Boolean) this.$hasShown_delegate.getValue()).booleanValue()) {
            this.$dismissCallback.dismiss();
            // The flag is set after dismiss, so later placements see true and skip the call.
            this.$hasShown_delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
