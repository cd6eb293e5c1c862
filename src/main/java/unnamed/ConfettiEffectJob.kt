/*
 * When run, calls the completion callback only if the progress state's numeric value is exactly 1.
 */
package unnamed

class ConfettiEffectJob(
    private val onComplete: () -> Unit,
    private val progressState: ProgressState
) {
    suspend fun run() {
        val isComplete = ((progressState.value as Number).toFloat() == 1f)
        if (isComplete) {
            onComplete()
        }
    }
}
