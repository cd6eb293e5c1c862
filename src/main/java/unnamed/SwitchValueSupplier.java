/*
 * Zero-argument function whose kind selects what to do with target. Kinds 0, 4 and the default run
 * a side effect and return a fixed unit value, kind 1 reads a saved-state entry, kind 2 returns
 * the result of a call made with the fragment, and kind 3 returns the user's first name. The
 * target must be of the type its case casts to, or a ClassCastException is thrown.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsIntroFragment;
import com.garvavia.tac_oviva.TermsAndConditionsFragment;
import com.garvavia.ui.nutritionCompassUi.MealLoggingOverviewInfoFragment;

public final class SwitchValueSupplier implements Function0 {
    public final int kind;

    public final Object target;

    public SwitchValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Returned by every case that only performs a side effect, so callers always get the same
        // object from those cases.
        zx2 unit = zx2.a;
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return unit;
            case 1:
                // Reads the entry stored under "trackingTotalActiveGoals" and casts it to Integer.
                return (Integer) ((EditGoalViewModel) this.target).stateHandle.get("trackingTotalActiveGoals");
            case 2:
                return androidx.navigation.fragment.a.a((MealLoggingOverviewInfoFragment) this.target);
            case 3:
                OnboardingSubmissionViewModel onboardingSubmissionViewModel = (OnboardingSubmissionViewModel) this.target;
                UserProfile profile = onboardingSubmissionViewModel.repository.getUserProfile();
                // A missing profile and a profile without a first name are handled the same way.
                String str = profile != null ? profile.firstName : null;
                String str2 = "";
                // Logs and falls back to an empty string, so this case never returns null.
                if (str == null) {
                    onboardingSubmissionViewModel.handle.log("Failed to get first name from feature configuration");
                    return str2;
                }
                str2 = str;
                return str2;
            case 4:
                ((GoalsPresenter) ((ReviewGoalsIntroFragment) this.target).viewModel.getValue()).onContinueClicked();
                return unit;
            // Any kind outside 0 to 4 ends here and navigates back.
            default:
                ((TermsAndConditionsFragment) this.target).getNavigator().navigateBack();
                return unit;
        }
    }
}
