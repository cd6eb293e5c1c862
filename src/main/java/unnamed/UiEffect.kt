/*
 * One-off UI effects: toasts with a drawable or URL icon, a generic error, and a goal-deleted
 * confirmation.
 */
package unnamed

import com.garvavia.diga.R

sealed interface UiEffect {
    /**
     * The icon defaults to the error drawable.
     */
    data class ShowToastWithIcon(val resId: Int, val iconResource: Int = R.drawable.ic_error) : UiEffect
    data class ShowToastWithIconUrl(val resId: Int, val iconUrl: String) : UiEffect
    data object ShowError : UiEffect
    data object ShowGoalDeletedConfirmation : UiEffect
}
