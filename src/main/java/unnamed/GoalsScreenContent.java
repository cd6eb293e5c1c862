/*
 * Fills the home screen's lazy list for one day. Invoked with the list-builder receiver, it
 * appends items in a fixed order driven by the SingleDayData flags and lists: meal overview, daily
 * goals header, explainer card, goal rows or an empty-goals prompt, review button, add-or-adjust
 * prompt, weight reminder, logs section and a closing spacer. Click and visibility handlers are
 * built as references to named HomeViewModel methods. They are handed to item content objects,
 * each wrapped in a ComposableLambdaImpl before it is added.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.ui.home.HomeViewModel;
import com.garvavia.ui.home.HomeViewState;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class GoalsScreenContent implements Function1 {
    public final HomeViewState.SingleDayData $state;
    public final HomeViewModel $handler;
    public final Function0 $navigator;
    /**
     * Shared by the goal strings provider and the goals item factory.
     */
    public final Map $stringMap;
    public final ContextScope $resources;
    public final MutableState $iconSet;
    public final MutableState $palette;

    public GoalsScreenContent(HomeViewState.SingleDayData singleDayData, HomeViewModel homeViewModel, Function0 function0, Map map, ContextScope contextScope, MutableState mutableValue, MutableState mutableValue2) {
        this.$state = singleDayData;
        this.$handler = homeViewModel;
        this.$navigator = function0;
        this.$stringMap = map;
        this.$resources = contextScope;
        this.$iconSet = mutableValue;
        this.$palette = mutableValue2;
    }

    @Override
    public final Object invoke(Object p0) {
        Handler2 LazyColumn = (Handler2) p0;
        // Throws if the receiver is null, before any item is added.
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        HomeViewState.SingleDayData owner = this.$state;
        MealLoggingOverviewData mealLoggingOverview = owner.mealLoggingOverviewData;
        HomeViewModel delegate = this.$handler;
        // The meal overview, when present, is the first item, and it exists only when the day has
        // meal-logging data.
        if(mealLoggingOverview != null) {
            MealOverviewItem block = new MealOverviewItem(mealLoggingOverview, owner, delegate);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(-186758391, true, block), 3);
        }
        // Handlers are created once per invocation and reused: dailyGoalsInfoClick feeds both the
        // header and the explainer card, and addOrAdjustGoalClick feeds both the empty-goals item
        // and the add-or-adjust item. Each first constructor argument matches the parameter count
        // of the referenced method's signature.
        ActiveGoalClickHandler viewModel = new ActiveGoalClickHandler(1, delegate, HomeViewModel.class, "onActiveGoalClicked", "onActiveGoalClicked(Lcom/garvavia/compose/common/ui/views/goal/settings/Active;)V", 0);
        GoalSaveHandler kPropertyGetter = new GoalSaveHandler(1, delegate, HomeViewModel.class, "onActiveGoalSwiped", "onActiveGoalSwiped(Lcom/garvavia/compose/common/ui/views/goal/settings/Active;)Z", 0);
        GoalExplainerSeenLambda dailyGoalsInfoClick = new GoalExplainerSeenLambda(1, delegate, HomeViewModel.class, "onDailyGoalsInfoClicked", "onDailyGoalsInfoClicked(Z)V", 0);
        HomeCountsUpdater addOrAdjustGoalClick = new HomeCountsUpdater(1, delegate, HomeViewModel.class, "onAddOrAdjustGoalClicked", "onAddOrAdjustGoalClicked(Ljava/lang/String;)V", 0);
        HomeNavigateAction kCallable = new HomeNavigateAction(0,  delegate, HomeViewModel.class, "onGoalsReviewButtonClicked", "onGoalsReviewButtonClicked()V", 0);
        HomeGoalsUpdateAction editGoalHintDismiss = new HomeGoalsUpdateAction(0, delegate, HomeViewModel.class, "onEditGoalHintDismissed", "onEditGoalHintDismissed()V", 0);
        Map stringMap = this.$stringMap;
        GoalStringsProvider goalStrings = new GoalStringsProvider(stringMap, 2,  owner);
        GoalsItemFactory goalsItemFactory = new GoalsItemFactory(this.$resources, stringMap, owner, this.$iconSet, this.$palette);
        List activeGoals = owner.activeGoals;
        // Checked after the meal item may already have been added, so a null list throws partway
        // through building.
        Intrinsics.checkNotNullParameter(activeGoals, "activeGoals");
        // The daily goals header is always added, whatever the goal list holds.
        DailyGoalsItem dailyGoalsItem = new DailyGoalsItem(owner.showDailyGoalsExplanationIcon, dailyGoalsInfoClick, owner.showActiveGoalsExplainerCard);
        Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(-1138203308, true, dailyGoalsItem), 3);
        Collection activeGoalsCollection = (Collection)activeGoals;
        // The explainer card needs both at least one active goal and its flag.
        if(!activeGoalsCollection.isEmpty() && owner.showActiveGoalsExplainerCard) {
            DailyGoalsExplainerItem explainerItem = new DailyGoalsExplainerItem(dailyGoalsInfoClick);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(784083358, true, explainerItem), 3);
        }
        // Non-empty goals become one lazy item per goal through renderItem with the goal count.
        // Otherwise a single empty-state item offers to add a goal.
        if(!activeGoalsCollection.isEmpty()) {
            int goalCount = activeGoals.size();
            DragAndDropVisitor dragAndDropVisitor = new DragAndDropVisitor(activeGoals);
            ExpandableGoalContent goalContent = new ExpandableGoalContent(activeGoals, owner.showEditGoalHint, editGoalHintDismiss, viewModel,
                    kPropertyGetter, goalStrings, owner.showGoalBling, goalsItemFactory);
            LazyColumn.renderItem(goalCount, null, dragAndDropVisitor, new ComposableLambdaImpl(-1091073711, true, goalContent));

        }
        else {
            AddGoalsEmptyItem emptyItem = new AddGoalsEmptyItem(addOrAdjustGoalClick);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(1095458073, true, emptyItem), 3);
        }
        // The review button receives the completed goals along with its click handler.
        if(owner.showGoalsReviewButton) {
            GoalsReviewButtonItem reviewButtonItem = new GoalsReviewButtonItem(owner.completedGoals, kCallable);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(1689798009, true, reviewButtonItem), 3);
        }

        // Skipped for an empty list, where the empty-state item already carries the same callback.
        if(owner.showAddOrAdjustGoals && !activeGoalsCollection.isEmpty()) {
            AddOrAdjustGoalsItem addOrAdjustItem = new AddOrAdjustGoalsItem(addOrAdjustGoalClick);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(1379790370, true, addOrAdjustItem), 3);
        }
        // The reminder title is added before the reminder item, as two separate items.
        if(owner.showLogYourWeightReminder) {
            Handler2.invokeWithContent(LazyColumn, null, HomeRemindersComposables.reminderSectionTitle, 3);
            ReminderItemContent reminderItem = new ReminderItemContent(this.$navigator);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(161596699, true, reminderItem), 3);
        }
        LogAction logClick = new LogAction(1, delegate, HomeViewModel.class, "onLogClicked", "onLogClicked(Lcom/garvavia/home/model/UILog;)V", 0);
        LogActionSecondary kClassImpl = new LogActionSecondary(1, delegate, HomeViewModel.class, "onLogGraphClicked", "onLogGraphClicked(I)V", 0);
        HomeJobLaunchLambda kPropertyAccessor0 = new HomeJobLaunchLambda(0, delegate, HomeViewModel.class, "onLogsVisible", "onLogsVisible()V", 0);

        // The logs section also shows when only the flag is set. In that case the placeholder
        // takes the place of the log rows.
        if(owner.shouldShowLogs || !owner.logs.isEmpty()) {
            DailyLogTitleItem logTitleItem = new DailyLogTitleItem(kPropertyAccessor0);
            Handler2.invokeWithContent(LazyColumn, null, new ComposableLambdaImpl(1308812446, true, logTitleItem), 3);
            if (owner.logs.isEmpty()) {
                Handler2.invokeWithContent(LazyColumn, null, HomeRemindersComposables.reminderPlaceholder, 3);
            }
            else {
                int logCount = owner.logs.size();
                ListItemGetter logItemGetter = new ListItemGetter(1, owner.logs);
                ItemsBlock logItems = new ItemsBlock(owner.logs, owner.logs, logClick, kClassImpl);
                LazyColumn.renderItem(logCount, null, logItemGetter, new ComposableLambdaImpl(-1091073711, true, logItems));
            }
        }
        // The large spacer is always the final item.
        Handler2.invokeWithContent(LazyColumn, null, HomeRemindersComposables.reminderSpacerLarge, 3);
        return Unit.INSTANCE;
    }
}
