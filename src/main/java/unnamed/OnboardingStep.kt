/*
 * Lists onboarding steps; only ONBOARDING is defined.
 */
package unnamed

enum class OnboardingStep {
    ONBOARDING
}
