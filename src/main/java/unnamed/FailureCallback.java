package unnamed;

import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sending's outcome, handed to the submission page's view model (OnboardingDataSentJob: on to
 * the main screen, or back with the error). Answers not taken leave Next to try again.
 */
public final class FailureCallback implements Function1<Boolean, Unit> {
    public final int i;
    public final OnboardingPagerViewFragment fragment;

    public FailureCallback(int i, OnboardingPagerViewFragment fragment) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean sent) {
        if (!sent) {
            fragment.onboardingViewModel.errorState.setValue(false);
            fragment.onboardingViewModel.setEnabled(true);
        }
        DtxOnboardingAnswers.sent(fragment, sent);
        return Unit.INSTANCE;
    }
}
