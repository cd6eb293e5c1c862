package unnamed

import androidx.compose.ui.graphics.Outline as BoundsProvider
import androidx.compose.ui.unit.LayoutDirection

/**
 * Builds a BoundsProvider from the given width, height and density.
 */
internal interface SeriesFactory {
    fun create(width: Long, height: LayoutDirection, density: Density): BoundsProvider
}
