package unnamed

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.garvavia.diga.R
import com.garvavia.discover.webviewContent.CourseWebViewFragment
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

// The course web view (CourseWebViewFragment): its injection, binding, view model and the names it is written with.

/** The fragment component's injection of the course web view (FragmentComponentImpl). */
interface CourseWebViewFragment_GeneratedInjector {
    fun injectCourseWebViewFragment(courseWebViewFragment: CourseWebViewFragment)
}

/** The views of fragment_legacy_learn. */
class ViewBinding2(
    private val root: ConstraintLayout,
    val backBtn: ImageButton,
    val emptyUriTextView: MaterialTextView,
    val fullScreenVideoLayout: FrameLayout,
    val offlineStateView: ComposeView,
    val webView: WebView,
    val webviewProgressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

typealias CourseWebViewBinding = ViewBinding2
typealias FragmentCourseWebViewBinding = ViewBinding2

/** A value handed out once: a collector that starts again does not take it a second time. */
class SingleEvent<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** A page for the web view to load. */
data class UrlValue(val url: String)

/** The course web view's pages; having opened it, the programme content counts as seen. */
class LearnProgramViewModel(private val patientHints: PatientHintsDataSource) : ViewModel() {
    private val urls = MutableStateFlow<SingleEvent<UrlValue>?>(null)

    val courseViewState: Flow<SingleEvent<UrlValue>> = urls.filterNotNull()

    fun loadUrl(url: String) {
        urls.value = SingleEvent(UrlValue(url))
    }

    /** Marks the programme-content hints reviewed (the discover tab's badge). */
    fun logHint() {
        viewModelScope.launch { runCatching { patientHints.fetchCount() } }
    }
}

/** A link the course page opens: in a custom tab over the app. */
typealias NavigateToUrl = OpenInCustomTab

operator fun ExternalNavigationHandler.invoke(effect: ExternalNavigationEffect) = handleEffect(effect)

/** The offline state of a learn screen, with its try-again action. */
@Composable
fun OfflineView(onTryAgain: () -> Unit) =
    OfflineStatusScreen(onTryAgain = onTryAgain, message = R.string.offline_status_me_learn_screen_subtitle)

/** The fragment's navigation controller, null where it has none. */
fun Fragment.findNavControllerOrNull(): NavController? = runCatching { findNavController() }.getOrNull()

/** Back: the screen before this one. */
fun NavController.onBackPressed() = popBackStack()
