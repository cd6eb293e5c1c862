package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// What WebViewFragment (a page with its title, opened by navigateToRecipe / to_webViewFragment) and the
// pieces around it call that no file holds, written from their calls.

/** The fragment component's injection of the web view screen (FragmentComponentImpl). */
interface WebViewFragmentInjector {
    fun inject(webViewFragment: WebViewFragment)
}

/**
 * WebViewFragment's generated Hilt base: its fragment component injects it once, on attach; the view
 * model's navigation events (eventChannel) are followed while the view is started.
 */
abstract class WebViewBaseFragment : HiltIntroFragmentBase() {
    /** The activity's messages to the user (a page that failed to load). */
    lateinit var bulletin: ToastPresenter

    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as WebViewFragmentInjector).inject(this as WebViewFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this as WebViewFragment
        viewLifecycleOwner.lifecycleScope.launch {
            WebViewNavigationCollector(fragment, Lifecycle.State.STARTED, fragment.viewModel.eventChannel.receiveAsFlow(), fragment)
        }
    }
}

/** The page's title with the way back, which asks the view model to leave (ActionState.Idle). */
@Composable
fun WebViewTopBar(state: State<StateValue<WebViewUiState>>, fragment: WebViewFragment) {
    TopBar(
        title = state.value.data.title,
        navigationIcon = {
            BackButton({ fragment.viewModel.eventChannel.trySend(ActionState.Idle) }, Modifier.testTag("webview_back"))
        },
    )
}

/**
 * The web view's client: a page loading shows the progress over it, a loaded page takes it away, and a
 * page that fails to load ends in Failure (the screen's error message).
 */
class FragmentWebViewClient(private val fragment: WebViewFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        fragment.viewModel.updateState { it.toLoading() }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // A page that failed stays failed.
        fragment.viewModel.updateState { if (it.status is Failure) it else it.copy(status = Idle) }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only the page itself; a picture or script that fails leaves the page shown.
        if (request.isForMainFrame) fragment.viewModel.updateState { it.copy(status = Failure()) }
    }
}

private val webViewContent: @Composable (WebViewFragment, Modifier, String?, Boolean) -> Unit =
    { fragment, modifier, url, isLoading -> fragment.WebViewContent(modifier, url, isLoading) }

/** WebViewContent as compiler-output code (LearnArticleContent) calls it: `(modifier, url, isLoading, composer)`. */
fun WebViewFragment.WebViewContent(modifier: Modifier, url: String?, isLoading: Boolean, composer: Composer) {
    (webViewContent as ComposableLambda).invoke(this, modifier, url, isLoading, composer, 0)
}

/** NavDirections under its minified name, as the directions classes implement it: a() the arguments, b() the action. */
interface Jt1 : NavDirections {
    fun a(): Bundle

    fun b(): Int

    override val arguments: Bundle get() = a()

    override val actionId: Int get() = b()
}
