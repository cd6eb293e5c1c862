/*
 * Function1 whose id selects the work, always returning Unit. Id 0 receives a loading flag from
 * the onboarding pager: it posts loading, clears the error state, reads the motivation answer from
 * the current selections and logs it to analytics. Any other id passes the semantics receiver and
 * target, as a String, to Logger3.describe.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment;

import java.util.Map;
import java.util.Set;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class OnboardingActions implements Function1 {
    public final int id;
    public final Object target;

    public OnboardingActions(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.id) {
        case 0:
            Boolean loading = (Boolean)input;
            OnboardingPagerViewFragment fragment = (OnboardingPagerViewFragment)this.target;
            OnboardingViewModel viewModel = fragment.onboardingViewModel;
            // Loading and the cleared error are posted before the answer lookup, so they take
            // effect even if a later step throws.
            viewModel.loading.post(loading);
            fragment.onboardingViewModel.errorState.post(Boolean.FALSE);
            QuestionRepository repository = fragment.questionnaireRepository;
            // Selections are keyed by question name, so the motivation entry is fetched by the
            // enum constant's name.
            Map<String, Set<String>> selections = fragment.onboardingViewModel.selections.currentValue();
            int motivation;
            try {
                String key = OnboardingQuestion.MOTIVATION_INPUT.name();
                OnboardingStep step = OnboardingStep.ONBOARDING;
                // A non-numeric answer value such as high throws NumberFormatException, which is
                // reported and replaced by -1, so the event is still logged.
                motivation = Integer.parseInt(repository.findAnswer(key, QuestionRepository.fromSelections(selections.get(key))).value);
            } catch (NumberFormatException e) {
                repository.crashReporter.report(e);
                motivation = -1;
            }

            AnalyticsTracker tracker = fragment.analyticsTracker;
            Integer motivationLevel = motivation;
            // The single property maps motivation_level to the parsed number, or to -1 on a parse
            // failure.
            Map properties = MapFactory2.mapOf(new ValuePair<>("motivation_level", motivationLevel));
            EventLogger2.Companion.logWithDefaults(tracker.analytics, "Onboarding Input Motivation", properties, 4);
            break;
        default:
            SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver)input;
            Logger3.describe(scope, (String)this.target);
        }

        return Unit.INSTANCE;
    }
}
