/*
 * Ways a meal log entry can start; sent as the type of OpenConfirmationFragment.
 */
package com.garvavia.mealLog

enum class MealLogType {
    Text, Camera, Recent, Gallery, Existing
}
