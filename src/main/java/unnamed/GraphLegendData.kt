package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Holds data for a single legend item.
 *
 * @param iconDrawableId The drawable resource ID for the icon.
 * @param descriptionStringId The string resource ID for the text label.
 */
data class GraphLegendData(
    @DrawableRes val iconDrawableId: Int,
    @StringRes val descriptionStringId: Int
)
