/*
 * A fragment that renders a Compose screen with a web view top bar and article content. It feeds
 * both from the view model's state. The WebView is created lazily and kept on the fragment, so it
 * can outlive a single view. onDestroyView therefore detaches it from its parent and clears all
 * cookies. Loading shows a Lottie preview above the web content. NavigationEventCollector turns an
 * Idle action state into popping the back stack.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class WebViewFragment : WebViewBaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: WebViewViewModel by viewModels()

    /**
     * Built on first access and reused afterwards. requireContext throws if the fragment is not
     * attached at that moment.
     */
    val webView: WebView by lazy { WebView(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle is destroyed, rather than when the
            // ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                this@WebViewFragment.Content()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // removeAllCookies runs asynchronously with no callback, and flush writes the cookie store
        // to persistent storage.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun WebViewContent(
        modifier: Modifier,
        url: String?,
        isLoading: Boolean
    ) {
        // Remembered per fragment and url, so the factory is rebuilt only when the url changes.
        val factory = remember(this, url) { WebViewFactory(this, url) }

        AndroidView(
            factory = factory,
            modifier = modifier
        )

        // The loading animation is composed only while isLoading is true.
        if (isLoading) {
            LottiePreview()
        }
    }

    @Composable
    fun Content() {
        // Collects the state flow into a Compose State that recomposes on each emission. This
        // local name shadows the viewModel property.
        val viewModel = viewModel.state.collectAsState()

        ThemedDialogContent(false) {
            ScaffoldLayout(
                topBar = {
                    WebViewTopBar(
                        state = viewModel,
                        fragment = this@WebViewFragment
                    )
                },
                content = LearnArticleContent(
                    articleState = viewModel,
                    owner = this@WebViewFragment
                ) as @Composable (PaddingValues) -> Unit
            )
        }
    }

    /**
     * Only Idle is handled and pops the back stack. Other states fall through the when without any
     * action.
     */
    class NavigationEventCollector(private val navigator: WebViewFragment) : FlowCollector<ActionState>
    {
        override suspend fun emit(value: ActionState)
        {
            when (value) {
                is ActionState.Idle -> navigator.findNavController().popBackStack()
            }
        }
    }
}
