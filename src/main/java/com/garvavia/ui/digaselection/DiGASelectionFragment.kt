/*
 * Shows the DiGA selection screen as a Compose view inside a fragment, passing the content the
 * fragment, a shared view model and the hosting ComposeView.
 */
package com.garvavia.ui.digaselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FeatureTogglesViewModel

/**
 * Fragment that displays the DiGA selection UI. It uses Compose for the UI and interacts with a
 * [FeatureTogglesViewModel].
 */
@AndroidEntryPoint
internal class DiGASelectionFragment : Fragment() {
  /**
   * Scoped to the access_key_nav_graph back stack entry, so fragments in that graph share one
   * instance, and this fragment must sit inside that graph.
   */
  private val viewModel: FeatureTogglesViewModel by
    hiltNavGraphViewModels(R.id.access_key_nav_graph)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(context = requireContext()).apply {
      // Frees the composition when the fragment's view is destroyed, even while the fragment stays
      // on the back stack.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
      )
      setContent { DiGASelectionContent(this@DiGASelectionFragment, viewModel, this) }
    }
  }
}
