/*
 * One-argument callback whose id picks the action: 0 posts a failure toast and reports the
 * throwable, 1 stores an Integer into a Compose MutableState, and any other id handles a back
 * press through the settings host.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.settings.SettingsFragment;

public final class WrappedCallback implements Function1 {

    public final int id;

    public final Object target;

    public WrappedCallback(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                Throwable error = (Throwable) obj;
                EditGoalViewModel viewModel = (EditGoalViewModel) this.target;
                // The toast is posted before the error is reported, so the user still sees it even
                // if report throws.
                viewModel.toastEvents.post(new UiEvent.ShowToast(com.garvavia.diga.R.string.edit_goal_toast_failure));
                viewModel.errorReporter.report(error);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer value = (Integer) obj;
                // Unboxing fails fast with NullPointerException on null; the boxed Integer is what
                // gets stored.
                value.intValue();
                ((MutableState) this.target).setValue(value);
                return Unit.INSTANCE;
            }
            default:
                // The callback argument is only null-checked; navigation goes through the
                // fragment's host cast to SettingsHost, and a host of another type throws
                // ClassCastException.
                Intrinsics.checkNotNullParameter((BackPressCallback) obj, "$this$addCallback");
                ((SettingsHost) ((SettingsFragment) this.target).requireHost()).navigateBack();
                return Unit.INSTANCE;
        }
    }
}
