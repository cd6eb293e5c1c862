package com.garvavia.goals.explainer.goalLevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garvavia.diga.R
import unnamed.ContentNavigator
import unnamed.GoalLevelExplainerBaseFragment
import unnamed.GoalLevelOne
import unnamed.GoalLevelThree
import unnamed.GoalLevelTwo
import unnamed.LevelsExplainer
import unnamed.ThemedDialogContent
import unnamed.TopBar

/**
 * The goal levels explained (after a goal's review, ReviewGoalNavigator's Close): the three levels a goal's
 * period reaches by the share of its days that reached the target, under a bar whose cross goes back.
 * Written from its callers: the fragment component sets [contentNavigator].
 */
class GoalLevelExplainerFragment : GoalLevelExplainerBaseFragment() {

    lateinit var contentNavigator: ContentNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ThemedDialogContent {
                    Column {
                        TopBar(R.drawable.ic_close, { contentNavigator.navigateUp() })
                        LevelsExplainer(Modifier, levels = listOf(GoalLevelOne, GoalLevelTwo, GoalLevelThree))
                    }
                }
            }
        }
}
