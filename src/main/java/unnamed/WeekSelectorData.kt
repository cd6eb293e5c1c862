package unnamed

import com.garvavia.diga.R

/**
 * The defaults show the current week label, with the left button disabled and the right enabled.
 */
data class WeekSelectorData(
    val leftButtonEnabled: Boolean = false,
    val weekLabel: TextValue = IntValue(R.string.calendar_navigation_current_week),
    val rightButtonEnabled: Boolean = true,
)
