/*
 * Hosts the support and feedback screen as Compose content whose lifetime follows the fragment's
 * view lifecycle, handing the fragment itself to the composable.
 */
package com.garvavia.ui.settingsUi.supportAndFeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.BaseSupportAndFeedbackFragment
import unnamed.SupportAndFeedbackContent
import unnamed.SupportAndFeedbackHandler
import unnamed.UserSettings

class SupportAndFeedbackFragment : BaseSupportAndFeedbackFragment() {

    /**
     * Because it is lateinit, it must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SupportAndFeedbackHandler
    @JvmField var viewModelFactory: UserSettings? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        // The content is disposed when viewLifecycleOwner is destroyed, as set by the strategy
        // above.
        composeView.setContent { SupportAndFeedbackContent(this@SupportAndFeedbackFragment) }
        return composeView
    }
}
