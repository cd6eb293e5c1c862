/*
 * When invoked, reads the bottom-sheet type from the collected UI state and passes it to the view
 * model's onSensitiveHintResult, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.garvavia.ui.main.mainContainer.MainContainerDataEvent;
import com.garvavia.ui.main.mainContainer.MainContainerUiState;
import com.garvavia.ui.main.mainContainer.MainContainerViewModel;

public final class ForwardFragmentAction implements Function0 {
    public final MainContainerViewModel $navigator;
    public final StateValue $this_collectAsState;

    public ForwardFragmentAction(MainContainerViewModel mainContainerViewModel, StateValue stateValue) {
        this.$navigator = mainContainerViewModel;
        this.$this_collectAsState = stateValue;
    }

    @Override
    public final Object invoke() {
        // The state is read at call time, not when the action is built, so the latest value is
        // sent; getData must hold a MainContainerUiState, or the cast throws.
        MainContainerDataEvent dataEvent = ((MainContainerUiState) this.$this_collectAsState.getData()).getBottomSheetType();
        this.$navigator.onSensitiveHintResult(dataEvent);
        return Unit.INSTANCE;
    }
}
