/*
 * Exposes leaveFeature as a no-argument function value to be used as a callback.
 */
package com.garvavia.mealLog.camera

class ExecuteCoroutine(
    private val viewModel: MealLoggingCameraViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.leaveFeature()
}
