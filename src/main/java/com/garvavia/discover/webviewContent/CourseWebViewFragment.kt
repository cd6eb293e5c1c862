/*
 * Shows course chapter pages in a WebView, with a full-screen mode for video. onViewCreated sets
 * up the WebView, reads the fragment arguments and starts two collectors: one loads each URL that
 * arrives on the view model's courseViewState, and one reacts to the connectivity flow.
 * loadChapter runs on each resume and on offline retry; it works out a URL from the chapter
 * argument or the cached configuration and passes it to viewModel.loadUrl. CustomViewChromeClient
 * swaps the page views for a full-screen container, and the back callback leaves full screen
 * first. State shared between these paths is customView, currentUrl, pendingLoad and
 * skipNextAnalytics.
 */
package com.garvavia.discover.webviewContent

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.DataFetcher
import unnamed.EventLogger2
import unnamed.ExternalNavigationHandler
import unnamed.HiltCourseWebViewBaseFragment
import unnamed.IntroWindowInsetsListener
import unnamed.LearnProgramViewModel
import unnamed.MenuSelectionListener
import unnamed.NavigateToUrl
import unnamed.ObservableToggle
import unnamed.OfflineView
import unnamed.ViewBinding2
import unnamed.findNavControllerOrNull
import unnamed.invoke
import unnamed.hide
import unnamed.show
import unnamed.onBackPressed

@AndroidEntryPoint
class CourseWebViewFragment : HiltCourseWebViewBaseFragment() {

    private val viewModel: LearnProgramViewModel by viewModels()

    /**
     * Holds the last URL taken from courseViewState. onPageFinished moves it to the final URL
     * after a redirect and uses it to decide whether the back button is shown.
     */
    private var currentUrl: String? = null
    /**
     * Read from the arguments in onViewCreated. If it is non-blank, loadChapter passes it to the
     * view model as it stands.
     */
    private var chapterUrl: String? = null

    private lateinit var binding: ViewBinding2

    /**
     * Non-null exactly while a full-screen view is attached. onHideCustomView, onPause and
     * handleBackPress all use it to tell whether full-screen mode is active.
     */
    private var customView: View? = null
    /**
     * Stored together with customView so the WebView can be told when the full-screen view is
     * dismissed.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Page URLs that pop this fragment off the back stack once they finish loading.
     */
    private var skipUrls: List<String>? = null

    /**
     * Set when connectivity is reported as lost and cleared by loadChapter, so the next online
     * emission loads the chapter instead of reloading the page.
     */
    private var pendingLoad = false

    @Inject
    lateinit var userRepository: DataFetcher

    @Inject
    lateinit var workManager: ObservableToggle

    @Inject
    lateinit var sessionStore: EventLogger2

    @Inject
    lateinit var settings: ExternalNavigationHandler

    /**
     * Resolved lazily on the first back navigation; requireNotNull throws if no nav controller can
     * be found.
     */
    private val backDispatcher by lazy {
        requireNotNull(findNavControllerOrNull())
    }

    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handleBackPress(binding)) {
                // Falls back to navigating away from the screen.
                backDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Set at the end of onViewCreated so that the first page finished after view creation is not
     * logged as a tab interaction.
     */
    private var skipNextAnalytics = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as the lifecycle owner ties the callback to the
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_legacy_learn, container, false)

        // Returns Nothing, so it can stand on the right of ?: and make each lookup below non-null
        // or fail with the resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val backBtn = ViewBindings.findChildViewById<ImageButton>(view, R.id.back_btn)
            ?: missingView(R.id.back_btn)
        val emptyUriTextView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.empty_uri_text_view)
            ?: missingView(R.id.empty_uri_text_view)
        val fullScreenVideoLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.full_screen_video_layout)
            ?: missingView(R.id.full_screen_video_layout)
        val offlineStateView = ViewBindings.findChildViewById<ComposeView>(view, R.id.offlineStateView)
            ?: missingView(R.id.offlineStateView)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
            ?: missingView(R.id.web_view)
        val webviewProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.webview_progress_bar)
            ?: missingView(R.id.webview_progress_bar)

        val root = view as ConstraintLayout
        binding = ViewBinding2(
            root,
            backBtn,
            emptyUriTextView,
            fullScreenVideoLayout,
            offlineStateView,
            webView,
            webviewProgressBar
        )

        // The activity must implement MenuSelectionListener, otherwise the cast on the next line
        // throws ClassCastException.
        ViewCompat.setOnApplyWindowInsetsListener(root, IntroWindowInsetsListener())

        (requireActivity() as MenuSelectionListener).onVisibilityChanged(false)


        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // CookieManager is process-wide, so this clears cookies for every WebView in the app, not
        // only this one. flush writes the removal to storage.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Runs on every resume, so returning to the screen asks the view model for the chapter URL
        // again.
        loadChapter(binding)

        viewModel.logHint()
    }

    /*
     * If the user leaves the page for a variety of reasons  we explicitly exit full screen
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        if (customView != null) {
            binding.webView.webChromeClient?.onHideCustomView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val courseViewState = viewModel.courseViewState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event is read through getContentIfNotHandled; a null result loads nothing.
                // currentUrl is set before loading so onPageFinished can compare against it.
                courseViewState.collect { event ->
                    event.getContentIfNotHandled()?.let { urlValue ->
                        currentUrl = urlValue.url
                        binding.webView.loadUrl(urlValue.url)
                    }
                }
            }
        }

        binding.webView.apply {
            webViewClient = ChapterWebViewClient()
            webChromeClient = CustomViewChromeClient()
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                // Lets embedded video start without a tap.
                mediaPlaybackRequiresUserGesture = false
                domStorageEnabled = true
            }
            clearFormData()
            // Excludes the WebView and its children from autofill; clearFormData above discards
            // saved form entries.
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        // Offline state with a retry action that reloads the chapter
        binding.offlineStateView.setContent {
            OfflineView {
                loadChapter(binding)
            }
        }

        val connectionState = workManager.enabledFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true emission while pendingLoad is set runs a full loadChapter. Any other true
                // emission only reloads the current page, and a false emission marks a pending
                // load.
                connectionState.collect { enabled ->
                    if (enabled) {
                        if (pendingLoad) {
                            // Load the chapter that could not be loaded while offline
                            loadChapter(binding)
                        } else {
                            binding.webView.reload()
                        }
                    } else {
                        pendingLoad = true
                    }
                }
            }
        }

        // requireArguments throws if the fragment was created without arguments.
        val arguments = requireArguments()
        chapterUrl = arguments.getString(CHAPTER_URL_KEY)

        skipUrls = arguments.getStringArray(SKIP_URL_KEY)?.let { listOf(*it) }

        binding.backBtn.setOnClickListener {
            backDispatcher.onBackPressed()
        }

        skipNextAnalytics = true
    }

    /**
     * Checks in order: first leave full screen, then go back in the WebView history, and only then
     * return false so the caller navigates away.
     */
    private fun handleBackPress(binding: ViewBinding2): Boolean {
        return when {
            customView != null -> {
                this.binding.webView.webChromeClient?.onHideCustomView()
                true
            }

            // A visible back button means the page shown is currentUrl, so WebView history is
            // skipped and the screen is left instead.
            customView == null && binding.webView.canGoBack() && binding.backBtn.visibility != View.VISIBLE -> {
                binding.webView.goBack()
                true
            }

            else -> false
        }
    }

    private fun loadChapter(binding: ViewBinding2) {
        pendingLoad = false

        val contentUrl: String? = userRepository
            .getCachedConfiguration()
            ?.let { DataFetcher.findContentUrl(it) }

        // Visibility depends only on the cached configuration. The empty-URI text is shown even
        // when a chapterUrl is loaded in the next step.
        if (contentUrl == null) {
            binding.emptyUriTextView.show()
            binding.webView.hide()
        } else {
            binding.emptyUriTextView.hide()
            binding.webView.show()
        }

        when {
            // Example: chapterUrl "a/b" loads "a/b" directly, whatever contentUrl is.
            chapterUrl != null && !chapterUrl!!.isBlank() -> {
                viewModel.loadUrl(chapterUrl!!)
            }

            contentUrl != null -> {
                val fullUrl = chapterUrl?.let {
                    // Reached only when chapterUrl is null or blank. With null the result is
                    // contentUrl itself; with a blank chapterUrl the result is contentUrl followed
                    // by "/content/" and the blank string.
                    contentUrl + "/content/%s".format(chapterUrl)
                } ?: contentUrl
                viewModel.loadUrl(fullUrl)
            }
        }
    }

    /**
     * Restores the page views after leaving full screen.
     */
    private fun showPageViews(binding: ViewBinding2) = with(binding) {
        webView.show()
        emptyUriTextView.hide()
        offlineStateView.hide()
        webviewProgressBar.hide()
        // The full-screen view itself is hidden too, before the container is hidden.
        customView?.hide()
        fullScreenVideoLayout.hide()
    }

    inner class ChapterWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            // Leave the screen once one of the skip URLs has been loaded
            skipUrls?.takeUnless { it.isEmpty() }?.let {
                if (it.contains(url)) {
                    parentFragmentManager.popBackStack()
                }
            }

            if (skipNextAnalytics) {
                skipNextAnalytics = false
            } else {
                sessionStore.logEvent(TAB_INTERACTIONS, null)
            }

            // Handles a redirect: if the page started from currentUrl and ended at another URL,
            // currentUrl takes the final URL so the check below still matches.
            if (view.originalUrl?.equals(currentUrl, ignoreCase = true) == true) {
                currentUrl = view.url
            }

            // The back button is shown only on the page last loaded from courseViewState and
            // hidden on any page reached after it.
            if (url.equals(currentUrl, ignoreCase = true)) {
                binding.backBtn.show()
            } else {
                binding.backBtn.hide()
            }
        }

        /**
         * Every navigation the WebView asks about is handed to the injected handler as a
         * NavigateToUrl. Returning true stops the WebView from loading it itself; explicit loadUrl
         * calls do not come through here.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            settings(NavigateToUrl(request.url.toString()))
            return true
        }
    }

    inner class CustomViewChromeClient : WebChromeClient() {

        override fun onHideCustomView() {
            super.onHideCustomView()
            // Makes repeated hide calls harmless, for example from onPause and then a back press.
            if (customView == null) return // Already hidden

            showPageViews(binding)
            (requireActivity() as MenuSelectionListener).onVisibilityChanged(true)
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

            binding.fullScreenVideoLayout.removeView(customView)
            // The callback was stored together with customView in onShowCustomView, so it is set
            // whenever this line is reached.
            customViewCallback!!.onCustomViewHidden()
            customView = null
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // A second full-screen request while one is showing is refused at once through its own
            // callback.
            if (customView != null) {
                // Already showing a full-screen view
                callback.onCustomViewHidden()
                return
            }

            (requireActivity() as MenuSelectionListener).onVisibilityChanged(false)
            // Lets the device rotate freely while video is full screen; onHideCustomView returns
            // to portrait.
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_SENSOR

            customView = view

            with(binding) {
                webView.hide()
                emptyUriTextView.hide()
                offlineStateView.hide()
                webviewProgressBar.hide()
                customView?.show()
                fullScreenVideoLayout.show()

                fullScreenVideoLayout.addView(view)
                customViewCallback = callback
            }
        }
    }

    companion object {

        /**
         * Argument keys read in onViewCreated; TAB_INTERACTIONS is the event name logged in
         * onPageFinished.
         */
        private const val CHAPTER_URL_KEY = "chapterUrl"
        private const val SKIP_URL_KEY = "skipUrls"
        private const val TAB_INTERACTIONS = "Learn Tab Interactions"

    }
}
