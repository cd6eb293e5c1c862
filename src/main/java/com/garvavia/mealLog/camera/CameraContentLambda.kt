/*
 * Adapts the fragment's CameraScreen to a composable that takes only padding. It passes the latest
 * camera state on every recomposition.
 */
package com.garvavia.mealLog.camera

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import unnamed.MealLoggingCameraState
import unnamed.StateValue

class CameraContentLambda(
    private val fragment: MealLoggingCameraFragment,
    private val state: State<StateValue<MealLoggingCameraState>>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading state.value here subscribes this composable, so each new state value recomposes
        // it.
        fragment.CameraScreen(
            state = state.value,
            padding = paddingValues,
        )
    }
}
