/*
 * Shows the code-verification screen in Compose. The fragment is built into a
 * MobileNumberVerificationContent object, which is then invoked as the content, so that content
 * can reach the injected mobileNumberHandler.
 */
package com.garvavia.login.mobileNumberLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.HiltBaseFragment6
import unnamed.MobileNumberHandler
import unnamed.MobileNumberVerificationContent

@AndroidEntryPoint
class MobileNumberVerificationFragment : HiltBaseFragment6() {

    /**
     * Hilt fills this during attach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mobileNumberHandler: MobileNumberHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposal follows the view lifecycle, so recreating the view builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent { MobileNumberVerificationContent(this@MobileNumberVerificationFragment)() }
    }
}
