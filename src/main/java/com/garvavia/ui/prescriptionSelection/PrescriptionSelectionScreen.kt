package com.garvavia.ui.prescriptionSelection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.garvavia.diga.R
import unnamed.CacheFileProvider
import unnamed.FeatureTogglesViewModel
import unnamed.PrescriptionSelection
import unnamed.PrescriptionSelectionScreen
import unnamed.PrescriptionSelectionViewModel

/**
 * The prescription selection of the DiGA picked in the gate: the DiGA is one of those the gate's shared
 * view model (access_key_nav_graph's, reached through [navigationHelper]'s NavController) has listed; a
 * confirmed prescription number goes to [onSelected].
 */
@Composable
internal fun Screen(
    onSelected: (PrescriptionSelection) -> Unit,
    onNavigateBack: () -> Unit,
    navigationHelper: CacheFileProvider,
) {
    val gate = (navigationHelper.container as NavController).getBackStackEntry(R.id.access_key_nav_graph)
    val diGAs = viewModel<FeatureTogglesViewModel>(gate).state.value.data.diGAs
    val viewModel = viewModel { PrescriptionSelectionViewModel(createSavedStateHandle(), diGAs) }
    PrescriptionSelectionScreen(viewModel, viewModel::onPrescriptionNumberSelected, onNavigateBack)
    LaunchedEffect(viewModel) {
        viewModel.selections.collect { onSelected(it) }
    }
}
