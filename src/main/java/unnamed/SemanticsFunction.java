/*
 * Holds one payload and a kind that selects how input is handled: rebuilding a text state, setting
 * compass or description semantics, or removing a fluid tag through a view model. The payload's
 * type must match the kind, or the cast throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Runs one of several lambda bodies on the input, chosen by {@code kind}.
 */
public final class SemanticsFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public SemanticsFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0: {
                StateValue state = (StateValue) input;
                Intrinsics.checkNotNull(state, "");
                TextState current = (TextState) state.value;
                LoadingState loadingState = new LoadingState(0);
                Marker marker = (Marker) payload;
                // Any marker not equal to a fresh LoadingState(0) counts as updating. Passing
                // exactly that loading marker gives false, and the text is kept either way.
                boolean isUpdating = !Intrinsics.areEqual(marker, loadingState);
                return StateValue.of(new TextState(current.text, isUpdating), marker);
            }

            case 1: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNull(scope, "$this$semantics");
                // Both semantics cases reject a null receiver before writing anything to it.
                scope.set(SemanticsKeys.COMPASS_LEVEL, (CompassLevel) payload);
                return Unit.INSTANCE;
            }

            case 2: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNull(scope, "$this$semantics");
                Logger3.describe(scope, (String) payload);
                return Unit.INSTANCE;
            }

            default: {
                FluidType2 type = (FluidType2) input;
                Intrinsics.checkNotNull(type, "");
                FluidConsumptionViewModel viewModel =
                        (FluidConsumptionViewModel) (((ViewModelHost) payload).viewModelFlow.getValue());
                viewModel.removeTag(type.getTag());
                return Unit.INSTANCE;
            }
        }
    }
}
