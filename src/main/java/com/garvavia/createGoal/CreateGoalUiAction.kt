/*
 * Toast requests sent to the fragment, each with a string resource plus a drawable or URL icon.
 */
package com.garvavia.createGoal

import com.garvavia.diga.R

sealed class CreateGoalUiAction {
    data class ShowToastWithIcon(
        val resId: Int,
        val iconResource: Int,
    ) : CreateGoalUiAction()

    data class ShowToastWithIconUrl(
        val resId: Int = R.string.toast_success_new_goal_added,
        val iconUrl: String,
    ) : CreateGoalUiAction()
}
