package unnamed

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

/** The access key input's top bar: its [title] after the navigation content. */
@Composable
fun AccessKeyTopBar(title: String, navigationIcon: @Composable () -> Unit) = AppTopBar(title, navigationIcon = navigationIcon)

/** The progress shown below the access key input's top bar while its code is being checked. */
@Composable
fun ProgressCard() = ProgressIndicator(Modifier.fillMaxWidth())
