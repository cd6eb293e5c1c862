package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.ui.verifyaccesscode.AccessKeyInputFragment
import kotlinx.coroutines.flow.FlowCollector

/** The access key input's view model goes by this name in OnNextButtonClickAction. */
typealias AccessKeyInputViewModel = DigaViewModel

/** The access key input's state: the entered code's error text and whether the code may be sent. */
data class DigaUiState(
    val prescriptionNumber: Int? = null,
    val errorRes: Int? = null,
    val isSubmitEnabled: Boolean = false,
)

/** What the access key input asks its screen to do after a code was accepted. */
sealed interface LoadEvent {
    data object Refresh : LoadEvent
}

/**
 * The access-code gate's state, shared by the screens of access_key_nav_graph: the patient's DiGAs as
 * the licence service lists them and the index of the one picked on the DiGA selection.
 */
data class FeatureTogglesState(
    val selectedIndex: Int,
    val diGAs: List<DiGA> = emptyList(),
)

/** The generated Hilt base of the access key input: injects it once, on attach. */
abstract class InjectingFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AccessKeyFragmentInjector).inject(this as AccessKeyInputFragment)
        }
    }
}

/**
 * What the access key input does on its view model's events: a code the licence service accepted
 * ([LoadEvent.Refresh]) starts the app again from its launcher, whose session check then finds the
 * verified DiGA.
 */
class AccessEventCollector(private val fragment: AccessKeyInputFragment) : FlowCollector<LoadEvent> {
    override suspend fun emit(value: LoadEvent) {
        when (value) {
            LoadEvent.Refresh -> {
                val activity = fragment.requireActivity()
                val start = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
                activity.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }
}

/** The access key screen's state as the screen reads it. */
val StateValue<AccessCodeViewState>.value: AccessCodeViewState get() = data

/** An image from [url], scaled by [contentScale]. */
@Composable
fun NetworkImage(url: String, modifier: Modifier, contentScale: ContentScale) =
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = contentScale)

/** The bar at the foot of the access key screen: its action below a divider. */
@Composable
fun BottomActionBar(content: @Composable () -> Unit) = Column(Modifier.fillMaxWidth()) {
    AppDivider()
    Box(Modifier.fillMaxWidth().padding(16.dp)) { content() }
}

/** Sends the entered code: on while the code may be sent, a progress in its place while it is being checked. */
@Composable
fun AccessKeyActionButton(onClick: () -> Unit, viewState: StateValue<AccessCodeViewState>) {
    if (viewState.status is LoadingState) {
        ProgressIndicator(Modifier.fillMaxWidth())
    } else {
        Button(onClick, Modifier.fillMaxWidth().testTag("access_key_action"), enabled = viewState.value.shouldEnableActionButton) {
            Text(stringResource(R.string.diga_represcription_code_input_action))
        }
    }
}

/** The access key's field, with [errorMessage] under it unless it is empty; each change goes to [onTextChange]. */
@Composable
fun AccessKeyInput(modifier: Modifier, errorMessage: String, onTextChange: (String) -> Unit) {
    var code by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = code,
        onValueChange = {
            code = it
            onTextChange(it)
        },
        modifier = modifier.fillMaxWidth().testTag("access_key_input"),
        isError = errorMessage.isNotEmpty(),
        supportingText = { Text(errorMessage, Modifier.testTag("access_key_error")) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
    )
}
