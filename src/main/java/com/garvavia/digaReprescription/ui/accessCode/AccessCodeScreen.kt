package com.garvavia.digaReprescription.ui.accessCode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import kotlinx.coroutines.flow.StateFlow
import unnamed.AccessCodeUiState
import unnamed.AppDivider
import unnamed.AppTopBar
import unnamed.BackNavigationButton
import unnamed.LocalAppTypography
import unnamed.ProgressIndicator

/**
 * The re-prescription's access code: the DiGA's title, the code field with the last refusal under it,
 * and the button that redeems the code, enabled while the code may be sent.
 */
@Composable
internal fun AccessCodeScreen(
    accessCodeUiState: StateFlow<AccessCodeUiState>,
    onCodeChange: (String) -> Unit,
    onLogoutClick: () -> Unit,
    onRedeemButtonClick: () -> Unit,
) {
    val state by accessCodeUiState.collectAsState()
    var code by rememberSaveable { mutableStateOf("") }
    val error = when {
        state.failedCode -> R.string.dtx_access_key_error_invalid_onboarding
        state.duplicateCode -> R.string.diga_code_redemption_error_duplicate
        else -> null
    }
    Column {
        AppTopBar(stringResource(R.string.diga_represcription_code_input_nav_title)) { BackNavigationButton(onLogoutClick) }
        AppDivider()
        Column(Modifier.padding(16.dp)) {
            Text(state.title, Modifier.testTag("access_code_title"), style = LocalAppTypography.current.titleMedium)
            OutlinedTextField(
                value = code,
                onValueChange = {
                    code = it
                    onCodeChange(it)
                },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("access_code_input"),
                isError = error != null,
                supportingText = error?.let { { Text(stringResource(it), Modifier.testTag("access_code_error")) } },
                singleLine = true,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            )
            if (state.loading) ProgressIndicator(Modifier.fillMaxWidth())
            Button(
                onClick = onRedeemButtonClick,
                enabled = state.shouldEnableActionButton && !state.loading,
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("access_code_redeem"),
            ) {
                Text(stringResource(R.string.diga_represcription_code_input_action))
            }
        }
    }
}
