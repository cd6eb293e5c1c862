package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment

// Names the goal levels' explainer (GoalLevelExplainerFragment, LevelsExplainer, CompletedGoalLevelView) is written with.

/**
 * A level a goal's period reaches by the share of its days that reached the target (the levels of
 * ExperienceLevel, IconButtonComposables.getExperienceLevel): its badge ([badgeImage], [badgeLabel]) and
 * what it takes ([labelRes]).
 */
data class CompletedGoalLevel(val level: ExperienceLevel, val badgeImage: Int, val badgeLabel: Int, val labelRes: Int)

/** Under 20 % of the days. */
val GoalLevelOne = CompletedGoalLevel(ExperienceLevel.STARTER, R.drawable.ic_trophy, R.string.goal_level_starter, R.string.goal_level_starter_description)

/** 20 to 69 % of the days. */
val GoalLevelTwo = CompletedGoalLevel(ExperienceLevel.LEARNER, R.drawable.ic_trophy, R.string.goal_level_learner, R.string.goal_level_learner_description)

/** 70 % of the days or more. */
val GoalLevelThree = CompletedGoalLevel(ExperienceLevel.EXPERT, R.drawable.ic_trophy, R.string.goal_level_expert, R.string.goal_level_expert_description)

/** The level a goal's period reached with [share] % of its days at the target (getExperienceLevel's ranges). */
fun goalLevelOf(share: Int): CompletedGoalLevel = when {
    share >= 70 -> GoalLevelThree
    share >= 20 -> GoalLevelTwo
    else -> GoalLevelOne
}

/** A level's badge: its image beside its name. */
@Composable
fun GoalLevelBadge(badgeImage: Int, badgeLabel: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(badgeImage), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(badgeLabel), style = LocalTypography.current.titleStyle, modifier = Modifier.testTag("goal_level_badge"))
    }
}

/** A level as the explainer lists it (completedGoalLevelContent), [modifier] where the caller gives none. */
@Composable
fun CompletedGoalLevelView(modifier: Modifier?, level: CompletedGoalLevel) = completedGoalLevelContent(modifier ?: Modifier, level)

/** GoalLevelExplainerFragment's generated Hilt base; the fragment component sets its fields. */
abstract class GoalLevelExplainerBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GoalLevelExplainerInjector).inject(this as GoalLevelExplainerFragment)
        }
    }
}
