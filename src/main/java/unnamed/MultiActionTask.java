/*
 * Packs seven unrelated no-argument actions into one Function0: actionId picks the action and
 * target holds the object it acts on, so the target's type must match the id or invoke throws
 * ClassCastException. Lookup actions return the value they find, while side-effect actions return
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsExplainerFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraViewModel;

public final class MultiActionTask implements Function0 {
    public final int actionId;
    public final Object target;

    public MultiActionTask(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // The result of b for the route key is cast to String, so a non-String value
                // throws ClassCastException.
                return (String) ((androidx.lifecycle.t) this.target).b("diet_trends_entry_route");
            case 1:
                ((View) this.target).setKeepScreenOn(true);
                return Unit.INSTANCE;
            case 2:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 3:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                GoalFormViewModel goalFormViewModel = (GoalFormViewModel) this.target;
                // The edit entry takes precedence; the delete key is read only when the first
                // lookup returns null, and the returned value may still be null.
                Object b = goalFormViewModel.savedStateHandle.b("seriesMeasurementEntryForEdit");
                if (b == null) {
                    b = goalFormViewModel.savedStateHandle.b("thirdPartySeriesMeasurementEntryForDelete");
                }
                return (UpdateMeasurement3) b;
            case 5:
                MealLoggingCameraViewModel viewModel = ((MealLoggingCameraFragment) this.target).getViewModel();
                // Starts RecentMealLogsFetchCoroutine in the view model's scope, using the view
                // model's own coroutine context.
                ResponseMapper.launchWithDefaults(ViewModelScopeKt.viewModelScope(viewModel), viewModel.coroutineContext, null, new RecentMealLogsFetchCoroutine(viewModel, null), 2);
                return Unit.INSTANCE;
            default:
                ((GoalsPresenter) ((ReviewGoalsExplainerFragment) this.target).viewModelLazy.getValue()).proceed();
                return Unit.INSTANCE;
        }
    }
}
