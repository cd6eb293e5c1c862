package unnamed

// Retrofit's annotations under the names OnboardingInfoApi uses, and the onboarding answers under the
// names of the request builder (UserInput) and the weight log mapper (WeightLogInput).
typealias UserInput = OnboardingInput
typealias WeightLogInput = InitialWeightLog

