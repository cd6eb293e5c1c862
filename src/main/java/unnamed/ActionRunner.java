/*
 * Holds a view model, a payload and a kind so that get() can make one of two view-model calls
 * later, always returning Unit.INSTANCE. Kind 0 passes the payload to
 * HomeViewModel.onSheetDismissed. Any other kind treats the target as a MainContainerViewModel.
 * Kind, target and payload types must match, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import com.garvavia.ui.home.HomeViewModel;
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent;
import com.garvavia.ui.main.mainContainer.MainContainerViewModel;

public final class ActionRunner implements ValueSupplier {
    public final int kind;
    public final BaseViewModel target;
    public final Object payload;

    public ActionRunner(BaseViewModel baseViewModel, Object payload, int kind) {
        this.kind = kind;
        target = baseViewModel;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                BottomSheetDataBase type = (BottomSheetDataBase) payload;
                HomeViewModel homeViewModel = (HomeViewModel) target;
                homeViewModel.onSheetDismissed(type);
                return Unit.INSTANCE;
            default:
                MainContainerViewModel mainContainerViewModel = (MainContainerViewModel) target;
                StateValue stateValue = (StateValue) payload;
                // The payload's value must be a MainContainerViewState, and only its
                // bottomSheetType is passed on.
                MainContainerDataEvent dataEvent = ((MainContainerViewState) stateValue.value).bottomSheetType;
                mainContainerViewModel.onSensitiveHintResult(dataEvent);
                return Unit.INSTANCE;
        }
    }
}
