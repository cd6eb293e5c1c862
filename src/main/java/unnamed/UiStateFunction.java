/*
 * Holds one payload and a kind that picks one of five handlers: refreshing a state value from a
 * flow, reading a calendar day, forwarding a picked Uri, building the edit goal view state, or
 * adding LazyRow items. Each kind casts the payload to its own type, so the pair must match.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several lambda bodies on the input, chosen by {@code kind}.
 */
public final class UiStateFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public UiStateFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0: {
                // The incoming state is not used. The copy starts from the value currently held by
                // the payload's flow and marks the update as UpdateSuccess(false).
                StateValue state = (StateValue) input;
                return StateValue.copy(
                        (StateValue) ((ValueFlow) ((StateFlowOwner) payload).stateFlow()).getValue(),
                        null,
                        new UpdateSuccess(false),
                        1);
            }

            case 1: {
                int index = (Integer) input;
                // An index outside days throws from the list lookup.
                return ((CalendarState) payload).days.get(index).value;
            }

            case 2: {
                Uri uri = (Uri) input;
                // A null Uri returns without calling the payload callback.
                if (uri != null) {
                    ((Function1) payload).invoke(uri);
                }
                return Unit.INSTANCE;
            }

            case 3: {
                StateValue state = (StateValue) input;
                Intrinsics.checkNotNull(state, "state");
                EmptyValues updatedValues = EmptyValues.INSTANCE;
                EditGoalViewModel viewModel = (EditGoalViewModel) payload;
                GoalData originGoal = viewModel.originalGoalData;
                // Reading originalGoalData before it is set throws an uninitialized-property
                // exception. It is read and checked again below, so both reads must see a value.
                if (originGoal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originalGoalData");
                    throw null;
                }
                EditGoalViewState.EditMode mode =
                        (EditGoalViewState.EditMode) viewModel.modeFlow.getValue();
                GoalData goalData = viewModel.originalGoalData;
                if (goalData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originalGoalData");
                    throw null;
                }
                Iterable<LocalTime> times = (Iterable<LocalTime>) goalData.reminderTimes;
                // The list is presized from times, with 10 as the fallback size, then filled in
                // the goal's reminder order. For example, reminders at 8:00 and 20:30 become two
                // formatted strings in that order.
                ArrayList formattedTimes =
                        new ArrayList<>(CollectionUtils.collectionSizeOrDefault(times, 10));
                for (LocalTime time : times) {
                    formattedTimes.add(viewModel.dateTimeFormatter.format(time));
                }
                boolean showBanner = false;
                // The banner shows only when GoalDiscoverability is on and the stored preference,
                // which defaults to true, is true. With the flag off it is always false.
                if (viewModel.featureFlags.isEnabled(FeatureFlag.GoalDiscoverability)) {
                    PreferencesRepository preferences = viewModel.preferencesRepository;
                    preferences.getClass();
                    String bannerKey = PreferenceKey.SHOW_EDIT_GOAL_BANNER.getKey();
                    showBanner = ((DataStorage) preferences.storage).getBoolean(bannerKey, true);
                }
                return StateValue.of(
                        new EditGoalViewState(
                                originGoal,
                                mode,
                                formattedTimes,
                                showBanner,
                                544),
                        updatedValues);
            }

            default: {
                Handler2 lazyRow = (Handler2) input;
                Intrinsics.checkNotNull(lazyRow, "$this$LazyRow");
                List<androidx.compose.ui.Modifier> items = (List<androidx.compose.ui.Modifier>) payload;
                // Adds one LazyRow item per modifier, in list order, each drawn by its own
                // ItemContentRenderer.
                for (androidx.compose.ui.Modifier item : items) {
                    ItemContentRenderer itemRenderer = new ItemContentRenderer(item);
                    Handler2.item(
                            lazyRow,
                            null,
                            new ComposableLambdaImpl(-2027710076, true, itemRenderer),
                            3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
