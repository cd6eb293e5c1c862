/*
 * Function0 whose branch is picked by kind. Kind 0 treats owner as an OnboardingReviewViewModel
 * and returns the first name from its current feature configuration. When the configuration or the
 * name is null it logs through requestTag and returns an empty string. Any other kind reads an
 * integer from the MutableState in requestTag and passes it to the Function1 in owner.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeatureNameLoader implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object requestTag;

    public FeatureNameLoader(Object owner, int kind, Object requestTag) {
        this.kind = kind;
        this.owner = owner;
        this.requestTag = requestTag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OnboardingReviewViewModel onboardingReviewViewModel = (OnboardingReviewViewModel) this.owner;
                FeaturesConfiguration featuresConfiguration = (FeaturesConfiguration) onboardingReviewViewModel.featureOptionsPreferences.current();
                String firstName = featuresConfiguration != null ? featuresConfiguration.firstName : null;
                if (firstName != null) {
                    return firstName;
                }
                ((TimberLogger) this.requestTag).logInfo("Failed to get first name from feature configuration");
                return "";
            default:
                // Reading through Number narrows any numeric state value to int before it is boxed
                // again.
                Integer num = ((Number) ((MutableState) this.requestTag).getValue()).intValue();
                ((Function1) this.owner).invoke(num);
                return zx2.a;
        }
    }
}
