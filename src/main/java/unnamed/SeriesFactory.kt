package unnamed

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

/**
 * Builds an Outline from the given width, height and density.
 */
internal interface SeriesFactory {
    fun create(width: Long, height: LayoutDirection, density: Density): Outline
}
