/*
 * Builds the sign-up's access-code explainer page and names its one event. EntryPoint takes the
 * page's view model from the fragment, reads the data of its current state, and draws the banner,
 * header, description and request-code button inside AppTheme. A LaunchedEffect then passes the
 * fragment and view model to DeviceScanFragment.collectDeviceFlow.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R

/** What the sign-up's code explainer page (`DeviceScanFragment`) asks its fragment to do. */
sealed interface EventSealed {
    data object NavigateToAccessCodeRequestLink : EventSealed
}

/**
 * The sign-up's first page (`SignUpStep.EXPECTATION`): the access code explainer of the page's view model
 * (`StateHolderViewModel`, from the graph's factory), its request-code button, and the page's events.
 */
@Composable
fun EntryPoint(fragment: DeviceScanFragment) {
    // Scoped to the fragment, so each recomposition gets the same instance while the fragment's
    // store lives.
    val viewModel = ViewModelProvider(fragment)[StateHolderViewModel::class.java]
    // collectAsState recomposes the page on every new state; only its data is read, not its
    // status.
    val viewState = viewModel.state.collectAsState().value.data
    AppTheme {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The state gives resource ids; a null description leaves the banner out of
            // accessibility.
            Image(painter = painterResource(viewState.bannerDrawable), contentDescription = null)
            Text(stringResource(viewState.header), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(viewState.description), style = MaterialTheme.typography.bodyLarge)
            TextButton(onClick = viewModel::onRequestCodePressed) {
                Text(stringResource(R.string.signup_code_explainer_request_code))
            }
        }
    }
    // Keyed on the view model, so collection starts once, restarts only for a new instance, and is
    // cancelled when the page leaves composition.
    LaunchedEffect(viewModel) {
        DeviceScanFragment.collectDeviceFlow(fragment, viewModel)
    }
}
