package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

// What the AI accuracy pop-up (AiAccuracyFragment, MealAccuracyPopupViewModel, AiAccuracyCollector) calls that no
// file holds, written from their calls.

/** The pop-up's events to its screen. */
sealed interface AiAccuracyEvent

/** The pop-up is left: [pressed] tells whether by its button (rather than its cross or Back). */
data class AccuracyResult(val pressed: Boolean) : AiAccuracyEvent

object ListFactory {
    @JvmStatic
    fun <T> listOf(elements: Array<T>): List<T> = elements.asList()
}

/** The pop-up's explanation: a cross, the section's title, its items (picture, title, text), and a button. */
@Composable
fun AiAccuracyContent(section: ExplanationSectionData, onClose: () -> Unit, onButtonClicked: () -> Unit) =
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TopBar(R.drawable.ic_close, onClose, Modifier.testTag("ai_accuracy_close"))
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(section.sectionTitleResId), style = LocalTypography.current.title)
            section.items.forEach { item ->
                Spacer(Modifier.height(8.dp))
                Image(painterResource(item.icon), contentDescription = null)
                Text(stringResource(item.title), Modifier.testTag("ai_accuracy_item"))
                Text(stringResource(item.body))
            }
        }
        Button(onClick = onButtonClicked, modifier = Modifier.fillMaxWidth().testTag("ai_accuracy_button")) {
            Text(stringResource(R.string.continue_string))
        }
    }
