/*
 * One-argument callback class whose behavior depends on its kind code. Depending on the kind, it
 * forwards an album with the album entry list, records a chart load error, or maps a reviewed goal
 * into the review screen's view state. Both target and the argument are cast to the types each
 * kind expects.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class ResultHandlerAdapter implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        return transform(obj);
    }

    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0:
                Album album = (Album) obj;
                // Kind 0 calls the target with the chosen album and the full list of album
                // entries.
                EntryList<Album> entries = Album.getEntries();
                ((Function2) this.target).invoke(album, entries);
                return Unit.INSTANCE;
            case 1:
                Throwable throwable = (Throwable) obj;
                MeasurementChartsViewModel measurementChartsViewModel = (MeasurementChartsViewModel) this.target;
                // Kind 1 reports the error to the logger and then sets the state to a new
                // ChartState(1).
                measurementChartsViewModel.logger.report(throwable);
                measurementChartsViewModel.updateState(new ChartState(1));
                return Unit.INSTANCE;
            default:
                // Any other kind treats the argument as the current state and returns a new state
                // built from the goal held in target.
                StateValue stateValue = (StateValue) obj;
                EmptyValues emptyValues = EmptyValues.INSTANCE;
                ReviewGoalViewState reviewGoalViewState = (ReviewGoalViewState) stateValue.data;
                ReviewGoal reviewGoal = (ReviewGoal) this.target;
                GoalStatsData completionData = reviewGoal.goalCompletion;
                String value = completionData.value;
                String caption = completionData.caption;
                String label = completionData.label;
                String unit = completionData.unit;
                // GoalReviewStats takes value, label, unit and caption, in that order.
                GoalReviewStats completionStats = new GoalReviewStats(value, label, unit, caption);
                GoalStatsData averageData = reviewGoal.dailyAverage;
                // The daily average is optional, and without it the average stats are null.
                GoalReviewStats averageStats = averageData != null ? new GoalReviewStats(averageData.value, averageData.label, averageData.unit, averageData.caption) : null;
                Object completionStatus = reviewGoal.completionStatus;
                // The map is sized through MapCapacity for the source size, and LinkedHashMap
                // keeps the days in the source map's iteration order.
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapCapacity.forSize(((Map) completionStatus).size()));
                Iterator it = ((Map) completionStatus).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    CompletionState completionState = (CompletionState) entry.getValue();
                    GoalDayStatus goalDayStatus;
                    // Completed and Incomplete map to the GoalDayStatus of the same name. Any
                    // other value throws NoWhenBranchMatchedException, and a null state fails the
                    // switch with a NullPointerException.
                    switch (completionState) {
                        case Completed:
                            goalDayStatus = GoalDayStatus.Completed;
                            break;
                        case Incomplete:
                            goalDayStatus = GoalDayStatus.Incomplete;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    linkedHashMap.put(key, goalDayStatus);
                }
                LocalDate validFrom = reviewGoal.validFrom;
                LocalDate validTo = reviewGoal.validTo;
                WeeklyProgress weeklyProgress = new WeeklyProgress(validFrom, validTo, linkedHashMap);
                // The copy fills the fields from the goal, sets the four flags to false and passes
                // mask 1920, with EmptyValues as the state's second part.
                return StateValue.of(ReviewGoalViewState.copy(reviewGoalViewState, reviewGoal.id, reviewGoal.iconUrl, reviewGoal.dateRange, reviewGoal.goalTitle, completionStats, averageStats, weeklyProgress, false, false, false, false, reviewGoal.level, 1920), emptyValues);
        }
    }

    public ResultHandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
