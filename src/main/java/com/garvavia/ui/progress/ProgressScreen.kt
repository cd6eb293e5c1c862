package com.garvavia.ui.progress

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import unnamed.ProgressScreenUi

/**
 * The progress tab as ProgressFragment calls it: the first commit's [ProgressScreenUi] on the fragment's [viewModel].
 * That screen navigates through the view model (ProgressNavigationCollector follows it), so the fragment's navigation
 * callbacks, another form of the same ways, are not called.
 */
@Composable
fun ProgressScreen(
    onNavigateToMeasurementEntry: (Int) -> Unit,
    onNavigateToDietaryPreferences: () -> Unit,
    onNavigateToDietTrends: () -> Unit,
    onNavigateToEditPersonalGoal: () -> Unit,
    viewModel: ProgressViewModel = viewModel(),
) = ProgressScreenUi(viewModel)
