package com.garvavia.login.emailLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import javax.inject.Inject
import unnamed.EmailLoginContent
import unnamed.ExternalNavigationHandler
import unnamed.ScreenDependencies3
import unnamed.ToastPresenter

/**
 * Hosts the email login screen as Compose content; the lateinit fields throw if read before
 * injection.
 */
class EmailLoginFragment : Fragment() {

    @Inject
    lateinit var analyticsTracker: ToastPresenter

    @Inject
    lateinit var viewModelFactory: ScreenDependencies3

    @Inject
    lateinit var loginNavigator: ExternalNavigationHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view lifecycle, not the fragment's, since the view can be
            // destroyed while the fragment lives.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                EmailLoginContent()
            }
        }
    }
}
