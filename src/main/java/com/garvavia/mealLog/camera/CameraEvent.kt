/*
 * One-off camera events: an error message with an optional icon, or the image picker opening.
 */
package com.garvavia.mealLog.camera

import androidx.annotation.StringRes

sealed interface CameraEvent {
    data class ShowError(
        @param:StringRes val errorMessage: Int,
        val showIcon: Boolean,
    ) : CameraEvent

    data object OnImagePickerOpened : CameraEvent
}
