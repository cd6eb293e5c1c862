/*
 * Callback interface that is notified with an OnboardingWelcomeFragment instance.
 */
package unnamed;

import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment;

public interface WelcomeFragmentListener {
    void onWelcomeFragment(OnboardingWelcomeFragment fragment);
}
