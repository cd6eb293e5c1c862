package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelStateCollector(
    val fragment: WeightReminderFragment,
) : FlowCollector<WeightReminderEvent> {

    override suspend fun emit(value: WeightReminderEvent) {
        when (value) {
            // Just call the back pressed dispatcher, but avoid looping by disabling the callback.
            is WeightReminderEvent.NavigateBack -> {
                fragment.backCallback.isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                // Re-enabled right after dispatching, so the next back press reaches this
                // fragment's callback again.
                fragment.backCallback.isEnabled = true
            }
        }
    }
}
