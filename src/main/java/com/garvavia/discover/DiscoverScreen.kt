package com.garvavia.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import unnamed.DiscoverContentLambda
import unnamed.DiscoverViewModel
import unnamed.DiscoverViewState
import unnamed.ScaffoldLayout
import unnamed.StateValue
import unnamed.ToastPresenter
import unnamed.TopBar

/** The discover tab: its title over the sections of [uiState]; the view model's messages go to [toastPresenter]. */
@Composable
fun DiscoverScreen(viewModel: DiscoverViewModel, uiState: State<StateValue<DiscoverViewState>>, toastPresenter: ToastPresenter) {
    ScaffoldLayout(topBar = { TopBar(stringResource(R.string.tab_discover)) }) { padding ->
        DiscoverContentLambda(viewModel, toastPresenter, uiState.value)(padding)
    }
}
