/*
 * Shows the pre-login screen in Compose, passing the fragment, and with it the three injected
 * helpers, to PreLoginComposable. Disposal follows the view lifecycle, so a recreated view gets a
 * new composition.
 */
package com.garvavia.login.prelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ExternalNavigationHandler
import unnamed.LocaleProvider
import unnamed.MobileNumberHandler
import unnamed.PreLoginBaseFragment
import unnamed.PreLoginComposable

@AndroidEntryPoint
class PreLoginFragment : PreLoginBaseFragment() {

    /**
     * Has the same MobileNumberHandler type that the verification fragment injects as
     * mobileNumberHandler.
     */
    @Inject lateinit var loginNavigator: MobileNumberHandler
    @Inject lateinit var navigator: ExternalNavigationHandler
    @Inject lateinit var localeHelper: LocaleProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent { PreLoginComposable(this@PreLoginFragment) }
    }
}
