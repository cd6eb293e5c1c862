/*
 * Eleven plain constants. Ordinals follow declaration order, so reordering them changes their
 * ordinals.
 */
package com.garvavia.common.meal

enum class MealLogEntryRoute {
    BottomBarPlusMenu,
    ExistingMealLog,
    DietTrends,
    ExistingMealLogDietTrends,
    DailyFeedback,
    HomeGoal,
    Compass,
    Notification,
    Shortcut,
    Deeplink,
    Onboarding,
}
