package unnamed;

import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The pager's last Next: the answers sent as the DiGA onboarding (DtxOnboardingAnswers.send), a
 * suspending block in compiled form (its continuation last); true once the backend took them.
 */
public final class CompletionCallback implements Function1<Continuation<? super Boolean>, Object> {
    public final int i;
    public final OnboardingPagerViewFragment fragment;

    public CompletionCallback(int i, OnboardingPagerViewFragment fragment) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Continuation<? super Boolean> continuation) {
        return DtxOnboardingAnswers.send(fragment, continuation);
    }
}
