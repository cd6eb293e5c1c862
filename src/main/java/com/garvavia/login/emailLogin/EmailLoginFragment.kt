/*
 * Hosts the email login UI as Compose content inside a Fragment. onCreateView returns a
 * ComposeView that renders EmailLoginContent for this fragment. The toast presenter and navigation
 * handler are injected fields that must be set before use.
 */
package com.garvavia.login.emailLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import unnamed.EmailLoginBaseFragment
import unnamed.EmailLoginContent
import unnamed.ExternalNavigationHandler
import unnamed.ToastPresenter

class EmailLoginFragment : EmailLoginBaseFragment() {

    @Inject
    lateinit var informationBulletin: ToastPresenter

    @Inject
    lateinit var loginNavigator: ExternalNavigationHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows viewLifecycleOwner, so the composition is freed when the fragment's
            // view is destroyed, even if the fragment itself stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                EmailLoginContent(this@EmailLoginFragment)(currentComposer, 0)
            }
        }
    }
}
