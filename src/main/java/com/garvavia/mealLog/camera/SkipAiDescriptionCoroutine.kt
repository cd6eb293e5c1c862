/*
 * Skips image analysis. It cancels the pending job, sends the pending entry to confirmation with
 * skipAnalysis true, clears isAnalyzingImage, and logs the tap.
 */
package com.garvavia.mealLog.camera

import unnamed.tracker

class SkipAiDescriptionCoroutine(
    private val viewModel: MealLoggingCameraViewModel,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no job is pending.
        viewModel.pendingJob?.cancel()

        // Without a pending entry nothing is sent, but the state reset and the logging below still
        // run.
        viewModel.pendingEntry?.let { entry ->
            viewModel.resultEvents.trySend(
                CameraDestination.OpenConfirmationFragment(
                    route = entry.route,
                    type = entry.type,
                    filePath = entry.filePath,
                    timestamp = entry.timestamp,
                    mealLog = entry.mealLog,
                    analysisDescription = entry.analysisDescription,
                    skipAnalysis = true,
                    isNonFoodImage = entry.isNonFoodImage,
                )
            )
        }

        // Cleared whether or not an entry was sent.
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
            value = viewModel.stateFlow.value.value.copy(isAnalyzingImage = false),
        )

        viewModel.analyticsTracker.tracker.logEvent("Tap AI Description Skip Button", null)
    }
}
