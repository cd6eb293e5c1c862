package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.mealLog.confirmation.MealLogConfirmationEvent;
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel;

import java.util.List;

/**
 * kind selects the branch: 0 copies notification settings into chat details, 1 adds a tag to the
 * mood log state, and any other value handles a failed meal delete.
 */
public final class MultiStateUpdater implements Function1 {
    public final int kind;
    public final Object state;

    public MultiStateUpdater(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                StateValue stateValue = (StateValue) obj;
                ChatDetailsViewState chatDetailsViewState = (ChatDetailsViewState) stateValue.a;
                NotificationState notificationState = (NotificationState) this.state;
                boolean directMessagesEnabled = notificationState.directMessagesEnabled;
                // The old chat state is only checked for null; the new one comes entirely from
                // notificationState and is paired with UpdateSuccess(false).
                chatDetailsViewState.getClass();
                return StateValue.a(new ChatDetailsViewState(directMessagesEnabled, notificationState.coachMessagesEnabled, notificationState.otherParticipantsEnabled), new UpdateSuccess(false));
            case 1:
                ir1 tag = (ir1) obj;
                Intrinsics.checkNotNullParameter(tag, "it");
                MeasurementEditViewModel measurementEditViewModel4 = (MeasurementEditViewModel) ((FragmentInjector) this.state).t0.getValue();
                Ls1<StateValue<LogMoodViewState>> mutableStateFlow = measurementEditViewModel4.j();
                // The flow is read again here rather than reusing an earlier read; all reads
                // happen before setValue, so they see the same state.
                StateValue stateValue2 = (StateValue) ((MutableStateFlow) measurementEditViewModel4.j()).getValue();
                LogMoodViewState logMoodViewState = (LogMoodViewState) ((StateValue) ((MutableStateFlow) measurementEditViewModel4.j()).getValue()).a;
                StateValue updated = StateValue.b(stateValue2, LogMoodViewState.a(logMoodViewState, null, null, mN.Z(tag, (List) (Iterable) logMoodViewState.selectedTags), false, false, false, false, false, false, false, 1019), null, 2);
                ((MutableStateFlow) mutableStateFlow).setValue(updated);
                // Runs after setValue so the save check sees the updated tag selection.
                measurementEditViewModel4.updateSaveEnabled();
                return zx2.a;
            // Order: the error event first, then k gets the throwable, then a copy of the state
            // with one flag changed is published.
            default:
                Throwable th = (Throwable) obj;
                MealLogConfirmationViewModel mealLogConfirmationViewModel = (MealLogConfirmationViewModel) this.state;
                mealLogConfirmationViewModel.uiEvents.j(MealLogConfirmationEvent.ShowDeleteMealErrorMessage.INSTANCE);
                mealLogConfirmationViewModel.k(th);
                Ls1<StateValue<MealLogConfirmationViewState>> mutableStateFlow2 = mealLogConfirmationViewModel.j();
                StateValue updated2 = StateValue.b((StateValue) ((MutableStateFlow) mealLogConfirmationViewModel.j()).getValue(), MealLogConfirmationViewState.a((MealLogConfirmationViewState) ((StateValue) ((MutableStateFlow) mealLogConfirmationViewModel.j()).getValue()).a, null, null, null, null, false, null, null, null, null, null, false, false, false, true, false, false, false, false, false, 2088959), null, 2);
                ((MutableStateFlow) mutableStateFlow2).setValue(updated2);
                return zx2.a;
        }
    }
}
