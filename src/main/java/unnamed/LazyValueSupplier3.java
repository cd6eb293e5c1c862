/*
 * Function0 whose mode, fixed at construction, decides what is done with the single source object.
 * Depending on the mode it runs a Function0, resolves the neutral_2 color attribute from a
 * Context, reads a ProgressState2's state, looks up a measurement entry or the entry route in a
 * view model's saved state, sets a MutableState to true, or resets a WebViewFragment view model's
 * state to Idle. The modes that only cause a side effect return zx2.a.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute;
import com.garvavia.shared.view.GraphBowelMovementView;

import android.content.Context;

public final class LazyValueSupplier3 implements Function0 {
    public final Object source;

    public LazyValueSupplier3(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                ((Function0) obj).invoke();
                return zx2.a;
            case 1:
                int i = GraphBowelMovementView.INITIAL_STATE;
                Context context2 = (Context) obj;
                return ColorResolver.resolve(context2, com.garvavia.diga.R.attr.neutral_2);
            case 2:
                return ((ProgressState2) obj).getState();
            case 3:
                DurationLogViewModel durationLogViewModel = (DurationLogViewModel) obj;
                // The edit entry takes priority; the delete entry is read only when no edit entry
                // is stored, and null is returned if neither is stored.
                UpdateMeasurement3 updSMeas = (UpdateMeasurement3) durationLogViewModel.savedStateHandle.get("seriesMeasurementEntryForEdit");
                return updSMeas == null ? (UpdateMeasurement3) durationLogViewModel.savedStateHandle.get("thirdPartySeriesMeasurementEntryForDelete") : updSMeas;
            case 4:
                Boolean bool = Boolean.TRUE;
                ((MutableState) obj).setValue(bool);
                return zx2.a;
            case 5:
                RecipesResultScreenEntryRoute recipesResultScreenEntryRoute = (RecipesResultScreenEntryRoute) ((RecipesViewModel2) obj).savedStateHandle.get("entry_route");
                return recipesResultScreenEntryRoute;
            default:
                ((WebViewFragment) obj).getViewModel().state.setValue(ActionState.Idle.INSTANCE);
                return zx2.a;
        }
    }

    /**
     * Modes 0 to 5 each have their own branch; any other value runs the WebViewFragment reset.
     */
    public final int mode;
}
