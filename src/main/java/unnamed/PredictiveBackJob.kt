package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Runs the back handler for a gesture and checks that it collected the progress flow.
 */
class PredictiveBackJob(
    private val enabledState: EnabledFlag,
    private val collector: suspend (Flow<BackGestureEvent>) -> Unit,
    private val onBackInstance: OnBackInstance,
) {

    suspend fun run() {
        // When disabled, the collector is never called and nothing is checked.
        if (!enabledState.value) return

        // Set once the progress flow completes, which means the collector collected it
        var completed = false

        val progress = Preconditions.asFlow(onBackInstance.channel)
        collector(
            CompletionFlow(progress) {
                completed = true
            }
        )
        // A collector that returns before the progress flow completes ends up here.
        if (!completed) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
