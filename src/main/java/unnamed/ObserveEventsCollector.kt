/*
 * Collects CreateGoalUiAction events and shows them as bulletin messages on the fragment, but only
 * while the view lifecycle is at least lifecycleState.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.createGoal.CreateGoalUiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ObserveEventsCollector(
    private val outerFragment: CreateGoalFragment,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: MutableSharedFlow<CreateGoalUiAction>,
    private val fragment: CreateGoalFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the collection when the view lifecycle drops below
        // lifecycleState and starts a new one each time that state is reached again.
        outerFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // Each action is matched by type, and an action of any other type has no effect.
            stateFlow.collect(
                FlowCollector { action ->
                    when (action) {
                        is CreateGoalUiAction.ShowToastWithIcon ->
                            fragment.bulletin.showMessageWithIcon(action.resId, action.iconResource)
                        is CreateGoalUiAction.ShowToastWithIconUrl ->
                            fragment.bulletin.showImageMessage(action.resId, action.iconUrl, fragment.imageLoader)
                    }
                },
            )
        }
    }
}
