/*
 * Declares one callback that receives an OnboardingQuestionFragment2 instance.
 */
package unnamed;

public interface OnEventListener {
    void onEvent(OnboardingQuestionFragment2 onboardingQuestionFragment2);
}
