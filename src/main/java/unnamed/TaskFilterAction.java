/*
 * Provides two callbacks, chosen by variant. Variant 0 is a predicate over a TaskResponse that
 * depends on its task type and the state's feature set. Any other variant stores a new Selection
 * in a TaskViewModel's screen state and then refreshes the view model. The target must be a
 * TaskListState for variant 0 and a ViewModelOwner otherwise; it is cast on every call.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.garvavia.habits.model.response.TaskResponse;

public final class TaskFilterAction implements Function1 {
    public final int variant;
    public final Object target;

    public TaskFilterAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    TaskResponse response = (TaskResponse) o;
                    TaskListState state = (TaskListState) this.target;
                    int taskType = response.taskType;
                    // Task types 13 and 38 match only while their feature key is absent.
                    boolean matches;
                    if (taskType == 13) {
                        matches = !state.features.hasFeature("SAXENDA");
                    } else {
                        matches = false;
                    }
                    // For example, type 13 with its feature present gives false, type 38 with its
                    // feature absent gives true, and any other type gives false.
                    return matches || taskType == 38 && !state.features.hasFeature("GLP1_TRACKING");
                }
            default:
                {
                    Selection selection = (Selection) o;
                    TaskViewModel viewModel = (TaskViewModel) ((ViewModelOwner) this.target).viewModelLazy.getValue();
                    MutableStateHolder<UiResult<ScreenState>> uiState = viewModel.getUiState();
                    // Copy the current screen state with the new selection.
                    UiResult updated = UiResult.copy((UiResult) ((StateFlowValue) viewModel.getUiState()).getValue(),
                            ScreenState.copy((ScreenState) ((UiResult) ((StateFlowValue) viewModel.getUiState()).getValue()).data,
                            null, null, null, false, false, false, false, false, false, selection, null, 49151), null, 2);
                    ((StateFlowValue) uiState).setValue(updated);
                    // refresh is called only after the updated state has been stored.
                    viewModel.refresh();
                    return Unit.INSTANCE;
                }
        }
    }
}
