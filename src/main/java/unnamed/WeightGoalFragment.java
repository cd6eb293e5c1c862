/*
 * Runs an onboarding step where the user picks a target weight relative to the logged weight.
 * onCreate gets the activity-scoped SelectionViewModel. Once the fragment is visible and its views
 * exist, setUserVisibleHint reads the stored weights, stores a starting goal and fills the picker
 * with a range and the updateGoal callback. Each pick goes through updateGoal, which logs the
 * change, replaces the stored goal, and reloads the derived fields and text. loadWeights is the
 * only place that recomputes logWeight, goalWeight, the bounds and deltaPercentage.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.Optional;

public class WeightGoalFragment extends OnboardingStepFragment {
    public AnalyticsHolder analyticsHolder;
    public int goalWeight;
    public ComposeView goalPicker;
    public TextView goalInformer;
    /**
     * The percentage of logWeight by which the goal lies below it; it is negative when the goal is
     * above.
     */
    public double deltaPercentage;
    /**
     * Starts at 0, so the first loadWeights sees a changed weight, unless the logged weight is 0,
     * and then ignores any saved goal.
     */
    public int logWeight;
    public int lowerWeight;
    public int upperWeight;
    public LocaleContext localeContext;
    public SelectionViewModel viewModel;
    public androidx.fragment.app.FragmentActivity owner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.owner = requireActivity();
        Intrinsics.checkNotNullParameter(this.owner, "owner");
        ViewModelProvider provider = new ViewModelProvider(this.owner.getViewModelStore(), this.owner.getDefaultViewModelProviderFactory(), this.owner.getDefaultViewModelCreationExtras());
        String qualifiedName = SelectionViewModel.class.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key ViewModelProvider.get(Class) builds, so anything using the activity's
        // store that way gets this same instance.
        this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SelectionViewModel.class);
        this.viewModel.ensureCategory(OnboardingNamespace.WEIGHT_GOAL.name());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(com.garvavia.diga.R.layout.dtx_onboarding_goal_fragment, viewGroup, false);
        this.goalInformer = (TextView) inflate.findViewById(com.garvavia.diga.R.id.goal_informer_1);
        this.goalPicker = (ComposeView) inflate.findViewById(com.garvavia.diga.R.id.goal_picker);
        // If the fragment became visible before its views existed, the setup skipped earlier runs
        // now that goalPicker is assigned.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return inflate;
    }


    @Override
    public final void onResume() {
        super.onResume();
        Updater.hideKeyboard(owner);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Until onCreateView has run, setup waits and is started from there.
            if (this.goalPicker == null) {
                return;
            }
            loadWeights();
            // Without a saved goal, start 5% below the logged weight
            int unadjustedGoal = this.goalWeight == this.logWeight ? (int) (this.logWeight * 0.95d) : this.goalWeight;
            updateGoal(unadjustedGoal);
            updateInformer();
            ComposeView composeView = this.goalPicker;
            int value = this.lowerWeight;
            int value2 = this.upperWeight;
            String string = getString(com.garvavia.diga.R.string.kg_label);
            // Every value picked in the composable is passed to updateGoal.
            SlotItem callback = this::updateGoal;
            Intrinsics.checkNotNullParameter(composeView, "composeView");
            Intrinsics.checkNotNullParameter(string, "unit");
            // The composition is disposed when the ComposeView detaches from its window.
            composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
            GoalPickerContent contentSlot = new GoalPickerContent(unadjustedGoal, value, value2, string, callback);
            composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-480655440, true, contentSlot));
            this.viewModel.firstRun = true;
            this.viewModel.setEnabled(Boolean.TRUE);
            return;
        }
        // viewModel is still null if this runs before onCreate has set it.
        if (this.viewModel != null) {
            this.viewModel.firstRun = true;
            Updater.hideKeyboard(owner);
        }
    }

    public final void loadWeights() {
        Optional<String> weight = this.viewModel.getSelections(OnboardingNamespace.LOG_WEIGHT.name()).stream().findFirst();
        Optional<String> savedGoal = this.viewModel.getSelections(OnboardingNamespace.WEIGHT_GOAL.name()).stream().findFirst();
        // Optional.get throws NoSuchElementException when no LOG_WEIGHT selection exists, so a
        // logged weight must be stored before this step is shown.
        int newWeight = DecimalParser.parse(weight.get()).intValue();
        boolean weightChanged = this.logWeight != newWeight;
        this.logWeight = newWeight;
        // A changed logged weight discards the saved goal. Otherwise the saved goal is parsed as
        // an int, and a non-integer value throws NumberFormatException.
        this.goalWeight = weightChanged || !savedGoal.isPresent() ? this.logWeight : Integer.parseInt(savedGoal.get());
        // Example: for 80 the range is ceil(74.4) = 75 up to floor(77.6) = 77.
        this.lowerWeight = (int) Math.ceil(this.logWeight * 0.93d);
        this.upperWeight = (int) Math.floor(this.logWeight * 0.97d);
        // Example: 80 and 76 give (4 × 100.0) / 80 = 5.0. A logged weight of 0 gives NaN rather
        // than an exception, because the division is floating point.
        this.deltaPercentage = (this.logWeight - this.goalWeight) * 100.0d / this.logWeight;
    }

    public final void updateGoal(int newGoal) {
        Optional<String> previousString = this.viewModel.getSelections(OnboardingNamespace.WEIGHT_GOAL.toString()).stream().findFirst();
        if (previousString.isPresent()) {
            // Example: a previous goal of 76 and a new pick of 75 log a weightAdjustment of "-1".
            // No event is sent when no goal was stored before.
            String difference = String.valueOf(newGoal - Integer.parseInt(previousString.get()));
            Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("weightAdjustment", difference));
            AnalyticsEvents.logEvent(this.analyticsHolder.getAnalytics(), "Adjust Weight Goal", map);
        }
        // The category is cleared before the new goal is added, and loadWeights then reads the
        // goal back from it.
        this.viewModel.clearCategory(OnboardingNamespace.WEIGHT_GOAL.name());
        this.viewModel.addSelection(OnboardingNamespace.WEIGHT_GOAL.name(), String.valueOf(newGoal));
        loadWeights();
        updateInformer();
    }

    public final void updateInformer() {
        String template = getString(com.garvavia.diga.R.string.onboarding_target_weight_field_delta_percentage);
        // Formatted with two decimals in the locale from localeContext, so 5.0 prints as "5.00" or
        // "5,00" depending on the locale.
        String percentage = String.format(localeContext.getLocale(), "%.2f", deltaPercentage);
        goalInformer.setText(String.format(template, percentage));
        goalInformer.setVisibility(View.VISIBLE);
    }

}
