/*
 * Holds five Compose colors and compares them by value, so two sets built from equal colors are
 * equal and hash alike.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class ColorSet(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
    val background: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ColorSet) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (surface != other.surface) return false
        if (background != other.background) return false
        return true
    }

    /**
     * Combines the five color hashes with the multiply-by-31 scheme, in the same field order that
     * equals checks, so equal sets get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }
}
