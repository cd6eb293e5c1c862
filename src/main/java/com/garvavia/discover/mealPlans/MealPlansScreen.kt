package com.garvavia.discover.mealPlans

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import unnamed.MealPlanScreen
import unnamed.MealPlansViewModel

/** The meal plans list on its view model's callbacks; back goes back as the activity does. */
@Composable
fun MealPlansScreen(viewModel: MealPlansViewModel) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    MealPlanScreen(
        viewModel = viewModel,
        onMealPlanPressed = viewModel::onMealPlanPressed,
        onRetryPressed = viewModel::onRetryPressed,
        onLoadMoreMealPlans = viewModel::onLoadMoreMealPlans,
        onBackPressed = { backDispatcher?.onBackPressed() },
    )
}
