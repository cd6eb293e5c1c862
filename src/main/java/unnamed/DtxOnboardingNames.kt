package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Names the DTx onboarding's pages (WeightGoalFragment) are written with.

/** The DTx questionnaire's page namespaces (the "namespace" of dtx_onboarding_questions.json). */
enum class OnboardingNamespace {
    INTRO_WELCOME, MOTIVATION_INPUT, INTRO_WEIGHT_GOAL, LOG_HEIGHT, GENDER, LOG_WEIGHT, WEIGHT_GOAL,
    INTRO_SUMMARY_WEIGHT_GOAL, MOBILE_PHONE_NUMBER, DATA_SUMMARY, INTRO_UPCOMING_JOURNEY,
    INTRO_RECOGNISING_HABITS, INTRO_SETTING_GOALS, INTRO_MEAL_LOG_GOAL, INTRO_MEAL_LOG_LAUNCHER,
    INTRO_SUCCESS_MEAL_LOGGING, FINISH,
}

/** The generated Hilt base of the DTx goal page: it injects itself once, on attach. */
abstract class OnboardingStepFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as WeightGoalFragmentInjector).inject(this as WeightGoalFragment)
        }
    }
}

interface WeightGoalFragmentInjector {
    fun inject(weightGoalFragment: WeightGoalFragment)
}

/** What the goal picker hands on: the goal weight picked. */
fun interface SlotItem {
    fun onValueChanged(value: Int)
}

/** The goal page's picker (ContentSlot) as the ComposeView's content. */
class GoalPickerContent(
    private val goal: Int,
    private val lower: Int,
    private val upper: Int,
    private val unit: String,
    private val item: SlotItem,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ContentSlot(goal, lower, upper, unit, item) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The goal weight, one step down or up within [lower] to [upper]; each change goes to [item]. */
@Composable
fun SlotItemContent(goal: Int, lower: Int, upper: Int, unit: String, item: SlotItem) {
    var value by remember { mutableIntStateOf(goal) }
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        listOf(-1, 1).forEachIndexed { i, step ->
            if (i == 1) Text("$value $unit", style = MaterialTheme.typography.headlineMedium)
            TextButton({
                value = (value + step).coerceIn(lower, upper)
                item.onValueChanged(value)
            }) { Text(if (step < 0) "−" else "+") }
        }
    }
}
