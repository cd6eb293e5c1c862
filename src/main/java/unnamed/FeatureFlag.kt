package unnamed

/**
 * Each entry holds a string key; the keys are distinct, so a new entry needs an unused key. All but
 * Biometric's share the swat-mobile- prefix.
 */
enum class FeatureFlag(val key: String) {
    CourseLearn("swat-mobile-learn-integrated-courses-v2"),
    DietTrends("swat-mobile-diet-trends-7-days"),
    PicksLearn("swat-mobile-learn-picks"),
    PicksLearnThirdSubscriptionCheck("swat-mobile-learn-picks-third-subscription-blocker"),
    GoogleFit("swat-mobile-googlefit-enabled"),
    HealthIdAndEpaExportSection("swat-mobile-settings-show-healthid-section"),
    MealLogDelayedDailyFeedback("swat-mobile-delayed-daily-meal-log-feedback"),
    Recipes("swat-mobile-learn-recipes"),
    WeightProgressAutoNavigate("swat-mobile-weight-progress-auto-navigate"),
    OnboardingPrescriptionSelection("swat-mobile-onboarding-prescription-selection"),
    /**
     * This key, like those of DynamicOnboarding and GenerativeMealPlans, contains a -local-
     * segment that the other keys lack.
     */
    NewWeightChart("swat-mobile-local-new-weight-chart"),
    NewFitbitEndpoint("swat-mobile-new-fitbit-endpoint"),
    NutritionCompassRecipesCTA("swat-mobile-compass-recipes-cta"),
    UnifiedCompassFeedback("swat-mobile-unified-compass-feedback"),
    HomeWeightReminder("swat-mobile-home-weight-reminder"),
    GoalDiscoverability("swat-mobile-create-edit-goal-discoverability"),
    OnboardingSkipMealLog("swat-mobile-onboarding-skippable-meal-log"),
    DynamicOnboarding("swat-mobile-local-dynamic-onboarding"),
    GenerativeMealPlans("swat-mobile-local-recipes-generative-meal-plans"),
    GoalCompletionBling("swat-mobile-goal-completion-bling"),
    /** The biometric log-in's offer (MainContainerFragment asks it by this key; no file names another). */
    Biometric("BIOMETRIC"),
}
