/*
 * Draws the diet trends screen from the view model's state data and sends every tap back to the
 * view model. The top bar shows the date range. The bottom bar always has a log-meal button and
 * shows a recipes button only when recipesEnabled is set. The scrolling list has a row of filter
 * chips, a title, a spinner or an empty-state text, and then one card per meal log. The selected
 * filter does two jobs: it marks its chip and it narrows the nutrient amounts printed on every
 * card.
 */
package com.garvavia.feature.dietTrends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import unnamed.AppTheme
import unnamed.BackButton
import unnamed.DietTrendsViewModel
import unnamed.ItemSelectedHandler
import unnamed.MealLog2
import unnamed.NutrientFilter
import unnamed.PrimaryButton
import unnamed.ScaffoldLayout
import unnamed.TopBar

/** The diet trends screen: the seven days before today, a nutrient filter, the days' meal logs; log a meal, recipes. */
@Composable
fun DietTrendsContent(viewModel: DietTrendsViewModel) {
    // Only the data part of the state is read. Whether the screen is loading or empty comes from
    // that data's isLoading and mealLogs fields.
    val state = viewModel.state.collectAsState().value.data
    AppTheme {
        ScaffoldLayout(
            topBar = {
                TopBar(
                    title = stringResource(R.string.progress_screen_diet_trends_card_title),
                    subtitle = state.dateRange,
                    navigationIcon = { BackButton(viewModel::onBackPressed) },
                )
            },
            bottomBar = {
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both buttons have weight 1, so the log-meal button fills the row when it is
                    // alone and takes half the row once the recipes button appears.
                    PrimaryButton(Modifier.weight(1f).testTag("diet_trends_log_meal"), text = stringResource(R.string.diet_trends_log_meal), onClick = viewModel::onLogMealPressed)
                    if (state.recipesEnabled) {
                        PrimaryButton(Modifier.weight(1f).testTag("diet_trends_recipes"), text = stringResource(R.string.diet_trends_recipes), onClick = viewModel::onRecipesPressed)
                    }
                }
            },
        ) { padding ->
            LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The null chip comes first and means "all". With the five nutrients this
                        // gives six chips, and a chip is selected when it equals state.filter, so
                        // exactly one matches.
                        items(listOf(null) + NutrientFilter.entries) { filter ->
                            FilterChip(
                                selected = state.filter == filter,
                                onClick = { viewModel.onFilterSelected(filter) },
                                label = { Text(stringResource(filter.labelRes())) },
                            )
                        }
                    }
                }
                item {
                    Text(
                        stringResource(R.string.diet_trends_logs_list_7_days_title),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // The spinner takes precedence over the empty text, so the empty text never
                // appears while loading.
                if (state.isLoading) {
                    item { CircularProgressIndicator() }
                } else if (state.mealLogs.isEmpty()) {
                    // This is reached only when not loading and the list has no logs.
                    item { Text(stringResource(R.string.diet_trends_no_logs), Modifier.testTag("diet_trends_empty")) }
                }
                // Cards are emitted whatever the loading flag says, so logs already in state stay
                // listed under the spinner. Each card's click goes to an ItemSelectedHandler built
                // on the view model.
                items(state.mealLogs) { mealLog ->
                    MealLogCard(mealLog, state.filter, ItemSelectedHandler(viewModel))
                }
            }
        }
    }
}

/**
 * Draws one log as a card that reports itself through onClick when it is tapped anywhere.
 */
@Composable
private fun MealLogCard(mealLog: MealLog2, filter: NutrientFilter?, onClick: (MealLog2) -> Unit) {
    Card(Modifier.fillMaxWidth().testTag("diet_trends_meal_log").clickable { onClick(mealLog) }) {
        Text(mealLog.dayTime, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), style = MaterialTheme.typography.labelMedium)
        mealLog.description?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyLarge) }
        // stringResource is a composable call, so it can't run inside the joinToString lambda. The
        // labels are therefore resolved here, one per nutrient, and getValue always finds its key.
        val labels = NutrientFilter.entries.associateWith { stringResource(it.labelRes()) }
        // For example, with filter FAT and an analysis giving fats 12, the text is "Fat 12 g".
        // With no filter, all five pairs are joined by two spaces, and any missing gram value
        // prints "–".
        Text(
            mealLog.mealLogNutrition.amounts(filter)
                .joinToString("  ") { (nutrient, grams) -> "${labels.getValue(nutrient)} ${grams ?: "–"} g" },
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Because this when covers every entry plus null, adding a NutrientFilter entry will not compile
 * until it is given a label here.
 */
private fun NutrientFilter?.labelRes(): Int = when (this) {
    null -> R.string.diet_trends_filter_all
    NutrientFilter.CARBS -> R.string.meal_log_nutrition_label_carbs
    NutrientFilter.FAT -> R.string.meal_log_nutrition_label_fat
    NutrientFilter.PROTEIN -> R.string.meal_log_nutrition_label_protein
    NutrientFilter.FIBRE -> R.string.meal_log_nutrition_label_fibre
    NutrientFilter.SUGAR -> R.string.meal_log_nutrition_label_sugar
}

/** The analysis' grams of the filtered nutrient, or of all five; none while the log has no analysis. */
private fun MealAiAnalysisResponse?.amounts(filter: NutrientFilter?): List<Pair<NutrientFilter, Int?>> =
    (filter?.let { listOf(it) } ?: NutrientFilter.entries).map { nutrient ->
        nutrient to when (nutrient) {
            // A null receiver, meaning a log without an analysis, gives null grams for every
            // nutrient, and the card prints those as the dash.
            NutrientFilter.CARBS -> this?.carbs
            NutrientFilter.FAT -> this?.fats
            NutrientFilter.PROTEIN -> this?.proteins
            NutrientFilter.FIBRE -> this?.fibres
            NutrientFilter.SUGAR -> this?.sugars
        }
    }
