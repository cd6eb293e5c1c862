/*
 * Value holder for a drawable, its enabled flag and its image source. Two instances are equal when
 * all three fields match. hashCode folds the same three fields with multiplier 31, so equal
 * instances hash alike.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableData(
    val drawable: Drawable, val enabled: Boolean, val style: ImageSource
) : DataHolderBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableData) return false


        return drawable == other.drawable && enabled == other.enabled && style == other.style
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }
}
