package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The classic onboarding's summary as OnboardingSummaryFragment shows it: the greeting and the way
 * into the app, which sends the answers ([onevent]); while they are sent, a progress bar, and the
 * content faded to [alpha].
 */
@Composable
fun OnboardingSummaryComposable(state: StateValue<NoteEditorState>, onevent: () -> Unit, alpha: Float) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (state.status is LoadingState) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        Column(modifier = Modifier.alpha(alpha), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.onboarding_summary_title, state.data.text))
            Text(stringResource(R.string.onboarding_summary_body))
            Button(onClick = onevent, enabled = state.status !is LoadingState, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.onboarding_summary_action))
            }
        }
    }
}
