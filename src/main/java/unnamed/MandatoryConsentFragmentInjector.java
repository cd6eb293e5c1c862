/*
 * Declares one method through which a component injects a MandatoryConsentFragment.
 */
package unnamed;

import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment;

public interface MandatoryConsentFragmentInjector {
    void injectMandatoryConsentFragment(MandatoryConsentFragment mandatoryConsentFragment);
}
