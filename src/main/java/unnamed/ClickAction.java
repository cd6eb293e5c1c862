/*
 * A Function0 that runs one of three click actions chosen by variant, casting target to the type
 * that variant expects. Variant 0 sends GoBack to an appointment details view model's events,
 * variant 1 forwards a long click on a message row's root view, and any other value opens meal-log
 * confirmation from the camera screen.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.garvavia.appointments.ui.details.AppointmentDetailsFragment;
import com.garvavia.mealLog.MealLogType;
import com.garvavia.mealLog.camera.CameraDestination;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraViewModel;

public final class ClickAction implements Function0 {
    public final int variant;
    public final Object target;

    public ClickAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((AppointmentDetailsFragment) this.target).getViewModel().events.send(AppointmentDetailsEvent.GoBack.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.target;
                MessageLongClickListener longClickListener = messageViewHolder.itemListener;
                // itemListener may be null, and then the long click is ignored.
                if (longClickListener != null) {
                    longClickListener.onLongClick(messageViewHolder.rootView);
                }
                return Unit.INSTANCE;
            default:
                MealLoggingCameraViewModel viewModel = ((MealLoggingCameraFragment) this.target).getViewModel();
                // Confirmation opens as a Text meal log with the view model's route and the
                // "timestamp" value from saved state, which is null when no timestamp was saved.
                viewModel.resultEvents.send(new CameraDestination.OpenConfirmationFragment(viewModel.route, MealLogType.Text, null, (Long) viewModel.savedStateHandle.get("timestamp"), null, 244));
                return Unit.INSTANCE;
        }
    }
}
