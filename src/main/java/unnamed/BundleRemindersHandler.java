package unnamed;

import android.os.Bundle;

import androidx.camera.core.impl.DeferrableSurface;

import com.garvavia.goals.edit.ui.EditGoalFragment;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One class serves several callback interfaces. Each method casts owner to the type it needs, so
 * owner must match the interface actually invoked.
 */
public final class BundleRemindersHandler implements ResultListener, TaskContinuation, FlowFutures.FlowBinder, AsyncTransform, Converter {
    public final Object owner;

    public BundleRemindersHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void applyRemindersFromBundle(String str, Bundle result) {
        Intrinsics.checkNotNullParameter("<unused var>", str);
        EditGoalFragment fragment = (EditGoalFragment) this.owner;
        EditGoalViewModel vm = (EditGoalViewModel) fragment.viewModel.getValue();
        // Fails with an uninitialized-property error if navigator was never set, before the bundle
        // is read.
        if (fragment.navigator == null) {
            Intrinsics.throwUninitialized("navigator");
            throw null;
        }

        // A missing reminders list is treated as empty, which turns the reminders flag off below.
        Object raw = result.getStringArrayList("RemindersValueKey");
        if (raw == null) {
            raw = EmptyList.INSTANCE;
        }

        Iterable strings = (Iterable) raw;
        ArrayList parsed = new ArrayList(CollectionUtils.collectionSizeOrDefault(strings, 10));
        Iterator iter = strings.iterator();
        DateTimeHelper timeHelper = vm.timeHelper;
        while (iter.hasNext()) {
            String s = (String) iter.next();
            parsed.add(timeHelper.parseTime(s));
        }

        GoalRepository.GoalData data = ((EditGoalViewState) ((StateValue) ((MutableStateFlow) vm.getUiState()).getValue()).value).data;
        // Without loaded goal data there is nothing to copy into, so the parsed times are dropped.
        if (data != null) {
            Flow<StateValue<EditGoalViewState>> flow = vm.getUiState();
            StateValue current = (StateValue) ((MutableStateFlow) vm.getUiState()).getValue();
            EditGoalViewState state = (EditGoalViewState) ((StateValue) ((MutableStateFlow) vm.getUiState()).getValue()).value;
            // The flag is true only when the bundle held at least one string. The parsed times
            // replace the stored list.
            GoalRepository.GoalData newData = GoalRepository.GoalData.copy(data, 0, null, !((Collection) raw).isEmpty(), parsed, 1279);

            // Display strings are rebuilt from the parsed times, so they follow the helper's
            // format rather than the raw bundle text.
            ArrayList formatted = new ArrayList(CollectionUtils.collectionSizeOrDefault(parsed, 10));
            Iterator it2 = parsed.iterator();
            while (it2.hasNext()) {
                LocalTime t = (LocalTime) it2.next();
                formatted.add(timeHelper.formatTimeSafe(t));
            }

            StateValue newState = StateValue.copy(current, EditGoalViewState.copy(state, newData, formatted, false, false, false, false, false, 2042), null, 2);
            ((MutableStateFlow) flow).setValue(newState);
            vm.onStateUpdated();
        }
    }

    @Override
    public final Object convert(Object other) {
        return (ConversionResult) ((MultiStepLambda) this.owner).invoke(other);
    }

    @Override
    public final Object runAndReturnDone(AsyncOutcome asyncOutcome) {
        Runnable runnable = (Runnable) this.owner;
        runnable.run();
        return TaskResults.forResult(null);
    }

    @Override
    public final Object runTask(FlowFutures.FlowContext flowContext) {
        DeferrableSurface surface = (DeferrableSurface) this.owner;

        // The context is written while holding the surface's lock object.
        synchronized (surface.a) {
            surface.d = flowContext;
        }

        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final FutureResult apply(Object param) {
        CameraPipeline.Stage stage = (CameraPipeline.Stage) this.owner;
        return FlowFutures.getFuture(new StageResolver(stage));
    }
}
