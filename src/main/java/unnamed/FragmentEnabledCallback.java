/*
 * Applies a boolean emission to a fragment's next button, with kind choosing the fragment type and
 * which button properties change.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment;
import com.garvavia.signup.ui.SignUpFragment;

public final class FragmentEnabledCallback implements Consumer2 {
    public final int kind;
    public final Fragment fragment;

    public FragmentEnabledCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        // Kind 0 expects an onboarding pager fragment and sets both clickable and enabled. Any
        // other kind expects a sign-up fragment and sets only enabled; a mismatched fragment
        // throws ClassCastException.
        if (kind == 0) {
            final Boolean canNext = (Boolean) t;
            OnboardingPagerViewFragment fragment = (OnboardingPagerViewFragment) this.fragment;
            fragment.nextButton.setClickable(canNext);
            fragment.nextButton.setEnabled(canNext);
        } else {
            final Boolean enabled = (Boolean) t;
            SignUpFragment fragment = (SignUpFragment) this.fragment;
            fragment.nextButton.setEnabled(enabled);
        }
    }
}
