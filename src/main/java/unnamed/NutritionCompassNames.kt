package unnamed

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.garvavia.common.meal.NutritionCompassFeedbacks
import com.garvavia.diga.R
import com.garvavia.ui.nutritionCompassUi.CompleteAction
import com.garvavia.ui.nutritionCompassUi.FeedbackAlertEvent
import com.garvavia.ui.nutritionCompassUi.NutritionCompassFeedbackFragment
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** A plain fragment that draws its screen with Compose (the meal logging overview's info). */
open class ComposeFragmentBase : BaseFragment()

/** Injects the nutrition compass feedback screen (its Hilt injector). */
interface NutritionCompassFeedbackFragmentInjector {
    fun inject(nutritionCompassFeedbackFragment: NutritionCompassFeedbackFragment)
}

/**
 * NutritionCompassFeedbackFragment's generated Hilt base: its fragment component injects it once, on attach.
 * An action that completes the feedback ([historicalActivity]) is logged and closes the screen.
 */
abstract class FeedbackFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as NutritionCompassFeedbackFragmentInjector).inject(this as NutritionCompassFeedbackFragment)
        }
    }

    fun historicalActivity(action: CompleteAction) {
        TimberLogger().logInfo("Nutrition compass feedback: ${action.name}")
        findNavController().navigateUp()
    }
}

/** The feedback alert as its screen reads it: the categories offered (null while there is no alert) and its events. */
interface FeedbackSource {
    val nutritionIssueCategories: StateFlow<List<NutritionType>?>
    val feedbackEvents: SharedFlow<FeedbackAlertEvent>
}

/** Home's way to a dial's nutrition compass feedback (main_navigation's navigateToNutritionCompassFeedback). */
class NavigateToNutritionCompassFeedbackAction(val feedback: NutritionCompassFeedbacks) : NavDirections {
    override val actionId: Int get() = R.id.navigateToNutritionCompassFeedback
    override val arguments: Bundle get() = Bundle()
}

/** The screen's area: the whole screen on the theme's background. */
fun Modifier.screenContainer(): Modifier = composed { fillMaxSize().background(LocalColors.current.background) }

/** One compass level as the info explains it: the level's name and percentage, and what it means. */
@Composable
fun CompassLevelContent(level: CompassLevel, levelDescResId: Int) {
    val name = when (level) {
        is CompassLevel.LowState -> R.string.meal_logging_compass_level_low
        is CompassLevel.GoodState -> R.string.meal_logging_compass_level_ok
        is CompassLevel.HighState -> R.string.meal_logging_compass_level_high
    }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "${stringResource(name)} ${level.percentage.toInt()} %",
            modifier = Modifier.width(120.dp).testTag("compass_level"),
            style = LocalTypography.current.title,
        )
        Text(text = stringResource(levelDescResId))
    }
}

/**
 * What the graph hands the nutrition compass feedback screen (its NavController). ImageAnalyticsHelper.kt, which
 * merges a task listener, a float pair and the recipes' analytics with library internals, stays out; this class
 * takes its name with only what the graph's call needs.
 */
class ImageAnalyticsHelper(val settings: Any?)
