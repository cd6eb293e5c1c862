package unnamed

import com.garvavia.pushNotifications.model.MealLogAnalysisAvailable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The pushed news the screens showing at the time follow (the push service's silent meal-log
 * analysis message): each analysis handed on reaches the flow's current collectors.
 */
class NotificationRepository : MealLogAnalysisListener {
    private val analyses = MutableSharedFlow<MealLogAnalysisAvailable?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val flow: Flow<MealLogAnalysisAvailable?> = analyses.asSharedFlow()

    override fun onMealLogAnalysisAvailable(analysis: MealLogAnalysisAvailable?) {
        analyses.tryEmit(analysis)
    }
}
