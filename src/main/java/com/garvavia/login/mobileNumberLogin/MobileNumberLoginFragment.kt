/*
 * Shows the mobile-number login screen as Compose content. The fragment's view is a ComposeView,
 * and the fragment itself is passed into MobileNumberLoginContent.
 */
package com.garvavia.login.mobileNumberLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseComposeFragment
import unnamed.MobileNumberLoginContent

@AndroidEntryPoint
class MobileNumberLoginFragment : BaseComposeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view lifecycle, not the fragment's, so the composition ends with
        // the view even while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent { MobileNumberLoginContent(this@MobileNumberLoginFragment) }
    }
}
