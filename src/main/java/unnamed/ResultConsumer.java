/*
 * Routes one value to one of four handlers chosen by the kind given at construction, with the
 * target holding what that handler needs. Kind 0 loads duration and steps data for the target's
 * period using the caller's continuation. Kind 1 collects matching guards into a list, and kind 2
 * rewrites the summary state and recomputes whether saving is allowed. Any other kind hands a meal
 * rating and the full list of ratings to a callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ResultConsumer implements Function1 {
    public final int kind;
    public final Object target;

    public ResultConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                Continuation v = (Continuation) obj;
                MeasurementLoader loader = (MeasurementLoader) this.target;
                // The continuation is passed as the last argument, and load's result is returned
                // as is.
                return loader.repository.load(MeasurementSeries.DURATION, MeasurementSeries.STEPS, loader.period, v);
            case 1:
                Guard guard = (Guard) obj;
                Intrinsics.checkNotNullParameter(guard, "guard");
                // Only MatchingGuard instances are added to the list; any other guard is ignored.
                if (guard instanceof MatchingGuard) {
                    ((ArrayList) this.target).add((MatchingGuard) guard);
                }
                return Unit.INSTANCE;
            case 2:
                // The meal tag is only null-checked; the new state doesn't use it.
                Intrinsics.checkNotNullParameter((MealTag) obj, "");
                SummaryViewModel summaryViewModel = (SummaryViewModel) ((ComposeHostFragment3) this.target).sessionViewModel.getValue();
                MutableStateFlow<StateValue<SummaryState>> mutableStateFlow = summaryViewModel.uiState();
                // The new state is a copy of the current value holding a copied summary, and it is
                // written back to the same flow.
                StateValue state = StateValue.copy((StateValue) ((StateFlowImpl) summaryViewModel.uiState()).getValue(), SummaryState.copy((SummaryState) ((StateValue) ((StateFlowImpl) summaryViewModel.uiState()).getValue()).data, null, null, null, false, false, false, false, false, false, null, null, 49151), null, 2);
                ((StateFlowImpl) mutableStateFlow).setValue(state);
                // Runs after the new state is set, so the save check sees the rewritten summary.
                summaryViewModel.updateSaveEnabled();
                return Unit.INSTANCE;
            default:
                MealHealthRating rating = (MealHealthRating) obj;
                Intrinsics.checkNotNullParameter(rating, "");
                // The callback receives the chosen rating together with every rating constant in
                // declaration order.
                EnumEntries<MealHealthRating> mealHealthRatingEntries = MealHealthRating.getEntries();
                ((Function2) this.target).invoke(rating, mealHealthRatingEntries);
                return Unit.INSTANCE;
        }
    }
}
