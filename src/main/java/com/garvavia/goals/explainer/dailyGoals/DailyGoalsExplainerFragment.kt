package com.garvavia.goals.explainer.dailyGoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import unnamed.GoalLevelOne
import unnamed.GoalLevelThree
import unnamed.GoalLevelTwo
import unnamed.HiltIntroFragmentBase
import unnamed.LevelsExplainer
import unnamed.ThemedDialogContent
import unnamed.TopBar
import unnamed.TopBarIconButton

/**
 * The daily goals explained (home's daily goals info, `navigateToDailyGoalsExplainer`): a bar titled with the
 * daily goals whose cross goes back (TopBarComposables' TitleBar), over the goal levels' explainer. Written from
 * its callers; the explainer's own content (ExplainerContentLambda) is in no file, and nothing is injected.
 */
class DailyGoalsExplainerFragment : HiltIntroFragmentBase() {

    override fun inject() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ThemedDialogContent {
                    Column {
                        TopBar(
                            title = stringResource(R.string.goal_setting_explainer_daily_goals_title),
                            actions = {
                                TopBarIconButton(R.drawable.ic_close, { findNavController().navigateUp() }, Modifier.testTag("daily_goals_explainer_close"))
                            },
                        )
                        LevelsExplainer(Modifier, levels = listOf(GoalLevelOne, GoalLevelTwo, GoalLevelThree))
                    }
                }
            }
        }
}
