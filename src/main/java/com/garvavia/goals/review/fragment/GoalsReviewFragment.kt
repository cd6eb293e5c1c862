/*
 * Shows the goals review screen as a Compose view whose list content comes from the view model's
 * data state. Back presses from the system dispatcher and from the screen's own back control both
 * go to viewModel.onBackPressed. While the composition lives, two effects collect the view model's
 * navigation and side-effect streams into collectors that receive this fragment.
 */
package com.garvavia.goals.review.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ButtonComposable
import unnamed.EffectHandler
import unnamed.GoalExplainerViewModel
import unnamed.GoalsReviewBaseFragment
import unnamed.GoalsReviewNavigator
import unnamed.NavigationCollector
import unnamed.SideEffectCollector
import unnamed.ToastFactory

@AndroidEntryPoint
class GoalsReviewFragment : GoalsReviewBaseFragment() {

    val viewModel by viewModels<GoalExplainerViewModel>()

    @Inject
    lateinit var navigator: GoalsReviewNavigator
    @Inject
    lateinit var factory: ToastFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle, so the composition is torn down when the
        // view is destroyed even if the fragment itself lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // Reading value makes the screen recompose whenever data emits a new state.
            val data = viewModel.data.collectAsState().value

            ButtonComposable(
                appBarContent = { ToolbarContent(this@GoalsReviewFragment)(this) },
                title = R.string.goal_review_nav_title,
                onBackPressed = remember(viewModel) { viewModel::onBackPressed },
            ) {
                GoalsListContent(data, this@GoalsReviewFragment)(it)
            }

            // Keyed on Unit, each collector starts once when it enters composition and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) { observeNavigation(viewModel) }
            LaunchedEffect(Unit) { observeSideEffects(viewModel) }
            EffectHandler({ viewModel.onConnection() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against viewLifecycleOwner, so the callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
    }

    suspend fun observeNavigation(viewModel: GoalExplainerViewModel) {
        viewModel.navigationEvents.collect(NavigationCollector(this))
    }

    suspend fun observeSideEffects(viewModel: GoalExplainerViewModel) {
        viewModel.sideEffects.collect(SideEffectCollector(this))
    }
}
