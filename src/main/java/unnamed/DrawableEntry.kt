/*
 * Immutable pair of a bitmap drawable and the isLoaded flag.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable

data class DrawableEntry(
    val bitmap: BitmapDrawable,
    val isLoaded: Boolean,
)
