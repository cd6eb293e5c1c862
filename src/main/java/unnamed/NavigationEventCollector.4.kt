package unnamed

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val navigator: WebViewFragment) : FlowCollector<ActionState>
{
    override suspend fun emit(value: ActionState)
    {
        // Only Idle triggers navigation. Every other state is ignored.
        when (value) {
            is ActionState.Idle -> navigator.findNavController().p()
        }
    }
}
