package com.garvavia.discover.generativeMealPlan

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.BackButton
import unnamed.EmptyValues
import unnamed.RecipeCard
import unnamed.ScaffoldLayout
import unnamed.SharedEventFlowViewModel
import unnamed.TopBar
import unnamed.UiStatus
import unnamed.UiStatusContent

private val dayFormat = DateTimeFormatter.ofPattern("EEEE, d. MMMM", Locale.GERMAN)
private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN)

/** A plan's day as a date where the backend gives one (ISO), else as it names it. */
private fun dayTitle(day: String): String = runCatching { LocalDate.parse(day).format(dayFormat) }.getOrDefault(day)

/**
 * The personalised meal plan: the plan valid today, its days with their recipes (a tap opens the recipe),
 * and a button asking for a plan (a new one in place of the shown one); back goes back as the activity does.
 */
@Composable
fun MealPlansRoute(viewModel: SharedEventFlowViewModel) {
    val uiState = viewModel.state.collectAsState().value
    val plan = uiState.data.plan
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ScaffoldLayout(topBar = {
        TopBar(stringResource(R.string.meal_plans_screen_title), navigationIcon = { BackButton({ backDispatcher?.onBackPressed() }) })
    }) { padding ->
        UiStatusContent(status = uiState.status as? UiStatus ?: EmptyValues, onRetry = viewModel::load) {
            LazyColumn(
                modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    Text(
                        if (plan == null) stringResource(R.string.generative_meal_plan_none)
                        else stringResource(R.string.generative_meal_plan_valid, plan.validFrom.format(dateFormat), plan.validTo.format(dateFormat)),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                item {
                    Button(
                        onClick = viewModel::onRequestPlanPressed,
                        enabled = !uiState.data.requesting,
                        modifier = Modifier.fillMaxWidth().testTag("generative_meal_plan_request"),
                    ) {
                        Text(stringResource(if (plan == null) R.string.generative_meal_plan_request else R.string.generative_meal_plan_renew))
                    }
                    if (uiState.data.requestFailed) {
                        Text(stringResource(R.string.generative_meal_plan_request_error), style = MaterialTheme.typography.bodySmall)
                    }
                }
                plan?.days.orEmpty().forEach { day ->
                    item(key = "day " + day.day) {
                        Text(dayTitle(day.day), style = MaterialTheme.typography.titleMedium)
                    }
                    items(day.recipes, key = { day.day + " " + it.id }) { recipe ->
                        RecipeCard(recipe.bannerUrl, recipe.title, "generative_meal_plan_recipe") { viewModel.onRecipePressed(recipe) }
                    }
                }
            }
        }
    }
}
