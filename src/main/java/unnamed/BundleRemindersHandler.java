/*
 * Applies a list of reminder times from a fragment result to the goal being edited. Each string
 * under RemindersValueKey is parsed with the view model's time helper. If the current UI state
 * holds goal data, the data is rebuilt with those reminders and the times are formatted back to
 * text. A copy of the state with the same status is then pushed into the flow, and after that
 * onStateUpdated is called.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentResultListener;

import com.garvavia.goals.edit.ui.EditGoalFragment;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The goal editor's listener for the reminder editor's result ("EditRemindersRequest"); owner is the
 * EditGoalFragment.
 */
public final class BundleRemindersHandler implements FragmentResultListener {
    public final Object owner;

    public BundleRemindersHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onFragmentResult(String str, Bundle result) {
        Intrinsics.checkNotNullParameter(str, "<unused var>");
        EditGoalFragment fragment = (EditGoalFragment) this.owner;
        EditGoalViewModel vm = fragment.getViewModel();
        // Fails with an uninitialized-property error if releaser was never set, before the bundle
        // is read.
        if (fragment.releaser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("releaser");
            throw null;
        }

        Object raw = result.getStringArrayList("RemindersValueKey");
        // A missing list is treated as empty, so nothing is parsed and the reminders flag below is
        // false.
        if (raw == null) {
            raw = java.util.Collections.emptyList();
        }

        Iterable strings = (Iterable) raw;
        ArrayList parsed = new ArrayList();
        Iterator iter = strings.iterator();
        DateTimeHelper timeHelper = vm.getTimeHelper();
        while (iter.hasNext()) {
            String s = (String) iter.next();
            parsed.add(timeHelper.parseTime(s));
        }

        // If no goal data is loaded yet, the parsed times are discarded and the state is left as
        // it is.
        GoalRepository.GoalData data = ((EditGoalViewState) ((StateValue) ((MutableStateFlow) vm.getUiState()).getValue()).getData()).getData();
        if (data != null) {
            Flow<StateValue<EditGoalViewState>> flow = vm.getUiState();
            StateValue current = (StateValue) ((MutableStateFlow) vm.getUiState()).getValue();
            EditGoalViewState state = (EditGoalViewState) ((StateValue) ((MutableStateFlow) vm.getUiState()).getValue()).getData();
            // The flag is true only when the bundle held at least one string, and it is passed
            // along with the parsed times.
            GoalRepository.GoalData newData = EditGoalNamesKt.withReminders(data, !((Collection) raw).isEmpty(), parsed);

            // Formats the parsed LocalTime values rather than the raw strings, so the text shown
            // follows the helper's own formatting.
            ArrayList formatted = new ArrayList();
            Iterator it2 = parsed.iterator();
            while (it2.hasNext()) {
                LocalTime t = (LocalTime) it2.next();
                formatted.add(timeHelper.formatTimeSafe(t));
            }

            // The copy keeps the current status and replaces only the view state built from the
            // new data and the formatted times.
            StateValue newState = current.copy(EditGoalNamesKt.withData(state, newData, formatted), current.getStatus());
            ((MutableStateFlow) flow).setValue(newState);
            // Runs after setValue, so reading the flow at this point returns the new state.
            vm.onStateUpdated();
        }
    }
}
