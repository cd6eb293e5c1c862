/*
 * Results the camera screen emits: either leave, or open confirmation with whatever data is
 * available.
 */
package com.garvavia.mealLog.camera

import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType

sealed interface CameraDestination {
    data object NavigateBack : CameraDestination

    /**
     * Only route and type are required. SkipAiDescriptionCoroutine fills every field from the
     * pending entry and forces skipAnalysis to true.
     */
    data class OpenConfirmationFragment(
        val route: MealLogEntryRoute,
        val type: MealLogType,
        val filePath: String? = null,
        val timestamp: Long? = null,
        val mealLog: UpdateMealLog? = null,
        val analysisDescription: String? = null,
        val skipAnalysis: Boolean = false,
        val isNonFoodImage: Boolean = false,
    ) : CameraDestination
}
