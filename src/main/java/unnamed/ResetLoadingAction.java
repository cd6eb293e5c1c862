package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetLoadingAction implements Function0 {
    public final MandatoryConsentViewModel viewModel;
    public final MutableState dialogVisible;

    public ResetLoadingAction(MandatoryConsentViewModel viewModel, MutableState dialogVisible) {
        this.viewModel = viewModel;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // The dialog is hidden first, and then DismissEvent goes to the view model's events (its onBackPressed sends it).
        this.dialogVisible.setValue(false);
        this.viewModel.onBackPressed();
        return Unit.INSTANCE;
    }
}
