/*
 * Inside runWithResult, saves the current measurement when one exists; otherwise it only emits a
 * series update.
 */
package unnamed

private suspend fun LogBowelMovementViewModel.onSaveClickedContinuation() {
    runWithResult {
        val updatedMeasurement = getCurrentMeasurement()
        if (updatedMeasurement != null) {
            updateMeasurement(updatedMeasurement)
        } else {
            emitSeriesUpdate()
        }
    }
}
