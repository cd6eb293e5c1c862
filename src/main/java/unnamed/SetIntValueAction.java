/*
 * Kotlin function that writes an int into the fluid consumption screen state: it copies the
 * current FluidsViewState with the new value, publishes the result on the view model's state flow
 * and then refreshes the save-enabled flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetIntValueAction implements Function1 {
	public final ViewModelHost viewModel;

	public SetIntValueAction(ViewModelHost viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object obj) {
		// Unboxing throws NullPointerException if the argument is null.
		int intValue = ((Integer) obj).intValue();
		FluidConsumptionViewModel fluidConsumptionViewModel = (FluidConsumptionViewModel) this.viewModel.viewModelLazy.getValue();
		MutableStateFlow stateFlow = fluidConsumptionViewModel.stateFlow();
		MutableStateFlow currentFlow = fluidConsumptionViewModel.stateFlow();
		StateValue stateValue = (StateValue) currentFlow.getValue();
		FluidsViewState fluidsViewState = (FluidsViewState) ((StateValue) currentFlow.getValue()).current;
		StateValue copyWith = StateValue.copyWith(stateValue, FluidsViewState.copy(fluidsViewState, null, intValue, null, false, false, false, false, false, false, 2045), null, 2);
		stateFlow.setValue(copyWith);
		// Runs after setValue so the check sees the new value.
		fluidConsumptionViewModel.updateSaveEnabled();
		return Unit.INSTANCE;
	}
}
