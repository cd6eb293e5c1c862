package com.garvavia.digaReprescription.ui.digaSelection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.digaReprescription.model.DiGAUi
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppDivider
import unnamed.AppTopBar
import unnamed.DiGASelectionViewState
import unnamed.ErrorState
import unnamed.LoadingState
import unnamed.LocalAppTypography
import unnamed.ProgressIndicator
import unnamed.StateValue

/**
 * The re-prescription's DiGA selection: the DiGAs to pick from; when none is listed or the list
 * failed, a message with the button that loads "my DiGAs" again. Log-out is offered throughout.
 */
@Composable
internal fun DiGASelectionContent(
    uiState: StateFlow<StateValue<DiGASelectionViewState>>,
    onDiGaSelected: (DiGAUi) -> Unit,
    onLogoutClicked: () -> Unit,
    onMyDigasButtonClicked: () -> Unit,
) {
    val state by uiState.collectAsState()
    Column {
        AppTopBar(stringResource(R.string.diga_selection_title), showBackButton = false) {}
        AppDivider()
        when {
            state.status is LoadingState -> ProgressIndicator(Modifier.fillMaxWidth().padding(24.dp))
            state.status is ErrorState || state.data.digas.isEmpty() -> Column(Modifier.padding(16.dp)) {
                val message = if (state.status is ErrorState) R.string.diga_selection_load_error else R.string.diga_represcription_selection_empty
                Text(stringResource(message), Modifier.testTag("diga_selection_message"), style = LocalAppTypography.current.bodyMedium)
                Button(onMyDigasButtonClicked, Modifier.fillMaxWidth().padding(top = 16.dp).testTag("diga_selection_my_digas")) {
                    Text(stringResource(R.string.diga_represcription_selection_my_digas))
                }
            }
            else -> state.data.digas.forEach { diGA ->
                Column(Modifier.fillMaxWidth().clickable { onDiGaSelected(diGA) }.padding(16.dp).testTag("diga_${diGA.id}")) {
                    Text(diGA.title, style = LocalAppTypography.current.titleMedium)
                    Text(diGA.description, style = LocalAppTypography.current.bodyMedium)
                }
                AppDivider()
            }
        }
        TextButton(onLogoutClicked, Modifier.padding(8.dp).testTag("diga_selection_logout")) {
            Text(stringResource(R.string.settings_screen_logout_button))
        }
    }
}
