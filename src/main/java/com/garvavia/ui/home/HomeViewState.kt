/*
 * Holds the immutable home-screen view state: profile and app-bar data, banners, calendar,
 * connectivity, one entry per day and an optional bottom sheet. Other home classes update it
 * through copy, for example when they set isOnline or homeBottomSheet.
 */
package com.garvavia.ui.home

import java.time.LocalDate
import unnamed.BannerState
import unnamed.BottomSheetDataBase
import unnamed.CalendarData
import unnamed.Goal
import unnamed.HealthLog
import unnamed.MealLoggingOverviewData
import unnamed.NutritionInsightsItem

/**
 * selectedIndex defaults to 0, the first entry of daysData. homeBottomSheet stays nullable because
 * the router may return no popup.
 */
data class HomeViewState(
    val firstName: String,
    val profileImageVersion: Int,
    val imageUrl: String,
    val appBarBadge: Int,
    val banners: List<BannerState>,
    val calendarData: CalendarData,
    val isOnline: Boolean,
    val daysData: List<SingleDayData>,
    val selectedIndex: Int = 0,
    val expandableAppBarData: ExpandableAppBarData,
    val homeBottomSheet: BottomSheetDataBase?
) {
    /**
     * Holds the content for one day: its logs, goals, completedGoals count and dayProgress, plus
     * flags that turn single hints, cards and buttons on or off.
     */
    data class SingleDayData(
        val date: LocalDate,
        val shouldShowLogs: Boolean,
        val showAddOrAdjustGoals: Boolean,
        val nutritionInsights: NutritionInsightsItem?,
        val logs: List<HealthLog>,
        val showActiveGoalsExplainerCard: Boolean,
        val activeGoals: List<Goal>,
        val completedGoals: Int,
        val dayProgress: Float,
        val mealLoggingOverviewData: MealLoggingOverviewData?,
        val showGoalsReviewButton: Boolean,
        val showDailyGoalsExplanationIcon: Boolean,
        val showLogYourWeightReminder: Boolean,
        val showEditGoalHint: Boolean,
        val showGoalBling: Boolean
    )

    /**
     * Holds the expanded flag and title for the collapsible app bar.
     */
    data class ExpandableAppBarData(
        val expanded: Boolean,
        val title: String
    )
}
