package unnamed

import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment
import kotlin.coroutines.Continuation

class DiGASelectionEventCollector<T>(
    @JvmField
    val fragment: DiGASelectionFragment
) : Flow3Collector<T> {
    /**
     * Both events open the access-key screen. The flag is true only for the skip variant.
     */
    override fun emit(
        value: T,
        continuation: Continuation<Unit>
    ): Any? {
        // A null or unknown event reaches else and throws NoWhenBranchMatchedException.
        when (val event = value as DiGANavigationEvent?) {
            is DiGANavigationEvent.NavigateToAccessKeyInputScreen -> {
                fragment.navigator.navigateToAccessKey(event.diga, false)
            }
            is DiGANavigationEvent.NavigateToAccessKeyAndSkipCurrentScreen -> {
                fragment.navigator.navigateToAccessKey(event.diga, true)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return Unit
    }
}
