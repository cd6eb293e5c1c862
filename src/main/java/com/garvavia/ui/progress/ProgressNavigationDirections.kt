/*
 * Builds the progress tab's NavDirections. Actions without arguments use ActionOnlyNavDirections,
 * and actions with arguments use anonymous NavDirections that carry a Bundle under their action
 * id.
 */
package com.garvavia.ui.progress

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garvavia.diga.R

/** The progress tab's navigation actions (main_navigation's progress graph and its global actions). */
object ProgressNavigationDirections {
    /** MeasurementActivity for the series; the activity reads the "seriesId" extra. */
    fun navigateToMeasurementEntry(seriesId: Int): NavDirections = object : NavDirections {
        override val actionId = R.id.navigateToMeasurementEntry
        // The series id goes in as an Int under "seriesId".
        override val arguments = Bundle().apply { putInt("seriesId", seriesId) }
    }

    fun navigateToDietaryPreferences(): NavDirections = ActionOnlyNavDirections(R.id.navigateToDietaryPreferences)

    fun navigateToDietTrends(): NavDirections = ActionOnlyNavDirections(R.id.navigateToDietTrends)

    /**
     * This uses the navigateToEditPersonalMotto action id; AccessKey is Serializable, which lets
     * putSerializable store it.
     */
    fun actionGraphSelectionFragmentToEditPersonalGoalFragment(accessKey: AccessKey, showBackButton: Boolean): NavDirections =
        object : NavDirections {
            override val actionId = R.id.navigateToEditPersonalMotto
            // Each call creates its own Bundle, so separate directions never share arguments.
            override val arguments = Bundle().apply {
                putSerializable("accessKey", accessKey)
                putBoolean("showBackButton", showBackButton)
            }
        }
}
