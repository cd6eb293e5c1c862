package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garvavia.diga.R
import com.garvavia.discover.webview.DiscoverWebViewFragment

// The discover web view (DiscoverWebViewFragment): an article or a recipe of the content engine.

/** The fragment component's injection of the discover web view (FragmentComponentImpl). */
interface DiscoverWebViewFragmentInjector {
    fun inject(discoverWebViewFragment: DiscoverWebViewFragment)
}

/**
 * A screen of one web page, the argument `webViewUrl`, under a top bar with the way back; subclasses
 * add to [Content] and make the web view in [createWebView].
 */
abstract class ComposeWebViewFragment : HiltIntroFragmentBase() {
    /** The activity's messages to the user. */
    lateinit var syncApi: ToastPresenter

    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DiscoverWebViewFragmentInjector).inject(this as DiscoverWebViewFragment)
        }
    }

    open fun createWebView(): WebView = WebView(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme { Content(Modifier.fillMaxSize(), requireArguments().getString("webViewUrl"), true) }
            }
        }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    open fun Content(modifier: Modifier, url: String?, topBar: Boolean) {
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ScaffoldLayout(
            modifier = modifier,
            topBar = { if (topBar) TopBar(navigationIcon = { BackButton({ backDispatcher?.onBackPressed() }) }) },
        ) { padding ->
            AndroidView(
                factory = {
                    createWebView().apply {
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        if (url != null) loadUrl(url)
                    }
                },
                modifier = Modifier.padding(padding).fillMaxSize(),
            )
        }
    }
}

/** The page's content id and whether it is a recipe, which may keep the screen on while cooking. */
data class DiscoverWebViewState(val contentId: String, val isReady: Boolean)

val StateValue<DiscoverWebViewState>.value: DiscoverWebViewState get() = data

/** The content types as the analytics events name them. */
object AnalyticsContentType {
    const val ARTICLE = "article"
}

/** Logs [name] with [attributes] to [analytics]. */
fun trackEvent(analytics: EventLogger2, name: String, attributes: Map<String, Any?>) =
    analytics.logEvent(name, attributes.toMap<Any?, Any?>())

/** A switch to keep the screen on: turned on it calls [onEnable], turned off [onDisable]. */
@Composable
fun KeepScreenOnSwitch(onEnable: () -> Unit, onDisable: () -> Unit) {
    var checked by rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.recipe_keep_screen_on))
        Switch(
            checked = checked,
            onCheckedChange = {
                checked = it
                if (it) onEnable() else onDisable()
            },
            modifier = Modifier.testTag("keep_screen_on"),
        )
    }
}
