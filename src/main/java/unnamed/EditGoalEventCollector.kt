/*
 * Feeds every EditGoalEvent from the flow to an EditGoalNavigationHandler bound to the fragment,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package unnamed

import com.garvavia.goals.edit.ui.EditGoalFragment
import kotlinx.coroutines.flow.Flow

internal class EditGoalEventCollector(
    private val flow: Flow<EditGoalEvent>,
    private val fragment: EditGoalFragment
) {
    suspend fun invoke() {
        flow.collect(EditGoalNavigationHandler(fragment))
    }
}
