package com.garvavia.digaReprescription.ui.represcriptionSuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import kotlinx.coroutines.flow.StateFlow
import unnamed.ColoredLabelButton
import unnamed.LocalAppTypography
import unnamed.ProgressIndicator
import unnamed.RePrescriptionSuccessfulState
import unnamed.StateValue

/**
 * The redeemed code's confirmation: its illustration, header and body, the action that goes on into
 * the app ([onTryAgainClick]) and the log-out; a progress until the view model has filled it in.
 */
@Composable
fun RePrescriptionSuccessScreen(
    state: StateFlow<StateValue<RePrescriptionSuccessfulState>>,
    onLogoutClick: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    val content = state.collectAsState().value.data
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (content.header.isEmpty()) {
            ProgressIndicator(Modifier.fillMaxWidth().padding(24.dp))
            return@Column
        }
        if (content.illustrationRes != 0) Image(painterResource(content.illustrationRes), null, Modifier.padding(vertical = 24.dp))
        Text(content.header, style = LocalAppTypography.current.headlineSmall)
        Spacer(Modifier.height(8.dp))
        Text(content.body, style = LocalAppTypography.current.bodyMedium)
        Spacer(Modifier.weight(1f))
        ColoredLabelButton(content.actionLabel, Modifier.testTag("represcription_success_action"), onTryAgainClick)
        TextButton(onLogoutClick, Modifier.testTag("represcription_success_logout")) {
            Text(stringResource(R.string.settings_screen_logout_button))
        }
    }
}
