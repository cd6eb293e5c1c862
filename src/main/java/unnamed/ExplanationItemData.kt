/*
 * Immutable set of resource ids for an explanation item's icon, title and body.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExplanationItemData(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val body: Int)
