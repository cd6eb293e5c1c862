/*
 * Collects AI accuracy events and, for each AccuracyResult, hands the pressed value to the screen
 * beneath the current one before popping the back stack; other events are ignored.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavGraph
import com.garvavia.logMeal.aiAccuracy.AiAccuracyFragment
import kotlinx.coroutines.flow.FlowCollector

// Stores the result on the previous back stack entry and navigates back.
class AiAccuracyCollector(val fragment: AiAccuracyFragment) : FlowCollector<AiAccuracyEvent> {

    override suspend fun emit(value: AiAccuracyEvent) {
        if (value is AccuracyResult) {
            val pressed = value.pressed
            val holder = fragment.lazyCallback
            val iterator = holder.value.currentBackStack.value.reversed().iterator()
            // The newest entry is the current destination, so it is skipped; the first non-graph
            // entry after it is the previous screen.
            if (iterator.hasNext()) {
                iterator.next()
            }
            val previousEntry = iterator.asSequence().firstOrNull { it.destination !is NavGraph }
            if (previousEntry != null) {
                val handle: SavedStateHandle? = previousEntry.savedStateHandle
                handle?.set("MEAL_AI_ACCURACY_BUTTON_PRESSED", pressed)
            }
            holder.value.popBackStack()
        }
    }
}
