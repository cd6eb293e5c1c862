/*
 * Lists the onboarding screens as enum constants, each binding an OnboardingNamespace to the
 * illustration, title and body resources for that screen. The action label falls back to
 * continue_string when an entry sets no actionButtonText, and a skip label exists only where an
 * entry sets one. Declaration order fixes each constant's ordinal and its place in values().
 */
package unnamed

import com.garvavia.diga.R

/**
 * Every Int field holds an Android resource ID from R; skipButtonText stays null unless an entry
 * sets it.
 */
enum class OnboardingScreen(
    val namespace: OnboardingNamespace,
    val drawable: Int,
    val title: Int,
    val description: Int,
    val actionButtonText: Int = R.string.continue_string,
    val skipButtonText: Int? = null,
) {
    /**
     * The welcome entry replaces the default action label with its own.
     */
    WelcomeScreen(
        namespace = OnboardingNamespace.INTRO_WELCOME,
        drawable = R.drawable.illustration_onboarding_welcome,
        title = R.string.onboarding_landing_screen_title_generic,
        description = R.string.onboarding_landing_screen_body,
        actionButtonText = R.string.onboarding_landing_screen_action,
    ),
    /**
     * Sets no actionButtonText, so it keeps continue_string; WeightGoalSummaryScreen and
     * SettingGoalsIntroScreen do the same.
     */
    WeightGoalIntroScreen(
        namespace = OnboardingNamespace.INTRO_WEIGHT_GOAL,
        drawable = R.drawable.illustration_onboarding_weight_intro,
        title = R.string.onboarding_weight_goal_intro_header,
        description = R.string.onboarding_weight_goal_intro_body,
    ),
    WeightGoalSummaryScreen(
        namespace = OnboardingNamespace.INTRO_SUMMARY_WEIGHT_GOAL,
        drawable = R.drawable.illustration_onboarding_summary_weight_goal,
        title = R.string.onboarding_weight_goal_summary_header,
        description = R.string.onboarding_weight_goal_summary_body,
    ),
    /**
     * Supplies its own action label, as RecognisingHabitsIntroScreen and MealLogGoalIntroScreen
     * below also do.
     */
    UpcomingJourneyIntroScreen(
        namespace = OnboardingNamespace.INTRO_UPCOMING_JOURNEY,
        drawable = R.drawable.illustration_onboarding_journey,
        title = R.string.onboarding_upcoming_journey_header,
        description = R.string.onboarding_upcoming_journey_body,
        actionButtonText = R.string.onboarding_upcoming_journey_action,
    ),
    RecognisingHabitsIntroScreen(
        namespace = OnboardingNamespace.INTRO_RECOGNISING_HABITS,
        drawable = R.drawable.illustration_onboarding_meal_logging_intro,
        title = R.string.onboarding_method_info_recognising_habits_header,
        description = R.string.onboarding_method_info_recognising_habits_body,
        actionButtonText = R.string.onboarding_method_info_recognising_habits_action,
    ),
    SettingGoalsIntroScreen(
        namespace = OnboardingNamespace.INTRO_SETTING_GOALS,
        drawable = R.drawable.illustration_onboarding_setting_goals_info,
        title = R.string.onboarding_method_info_setting_goals_header,
        description = R.string.onboarding_method_info_setting_goals_body,
    ),
    MealLogGoalIntroScreen(
        namespace = OnboardingNamespace.INTRO_MEAL_LOG_GOAL,
        drawable = R.drawable.illustration_onboarding_goal_info,
        title = R.string.onboarding_method_info_meal_log_goal_header,
        description = R.string.onboarding_method_info_meal_log_goal_body,
        actionButtonText = R.string.onboarding_method_info_meal_log_goal_action,
    ),
    /**
     * The only entry that sets skipButtonText; it pairs a launch action label with a skip label.
     */
    MealLoggingIntroScreen(
        namespace = OnboardingNamespace.INTRO_MEAL_LOG_LAUNCHER,
        drawable = R.drawable.illustration_onboarding_meal_logging,
        title = R.string.onboarding_meal_log_launcher_header,
        description = R.string.onboarding_meal_log_launcher_body,
        actionButtonText = R.string.onboarding_meal_log_launcher_action_launch,
        skipButtonText = R.string.onboarding_meal_log_launcher_action_skip
    ),
    /**
     * Last constant, so it has the highest ordinal; it also replaces the default action label.
     */
    MealLoggingSuccessScreen(
        namespace = OnboardingNamespace.INTRO_SUCCESS_MEAL_LOGGING,
        drawable = R.drawable.illustration_onboarding_meal_logging_success,
        title = R.string.onboarding_meal_log_success_header,
        description = R.string.onboarding_meal_log_success_body,
        actionButtonText = R.string.onboarding_meal_log_success_action,
    )

    /**
     * The semicolon ends the constant list, which Kotlin requires because a companion object
     * follows.
     */
    ;
    companion object
}
