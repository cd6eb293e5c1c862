package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SuspendActionFunction(
    private val actionIndex: Int,
    private val target: Any
) : () -> Unit {
    override fun invoke() {
        // 0 launches refresh in the view model scope; any other index resets target as
        // ReviewGoalExplainerViewModel, and a wrong target type throws.
        when (actionIndex) {
            0 -> {
                val vm = target as DurationLogViewModel
                val em = vm.viewModelScope
                em.launch(vm.scope) {
                    vm.refresh()
                }
            }
            else -> {
                val info = target as ReviewGoalExplainerViewModel
                info.reset()
            }
        }
    }
}
