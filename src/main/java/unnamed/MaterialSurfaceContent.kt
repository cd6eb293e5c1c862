/*
 * Stores the arguments of one surface and draws it later by passing them to
 * SurfaceComposable.Surface.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MaterialSurfaceContent(
    val content: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val seriesFactory: SeriesFactory,
    val colors: ColorSet2,
    val border: BorderStyle,
    val elevation: ElevationSpec
) {
    /**
     * As an operator it lets an instance be called like a composable, as in surface().
     */
    @Composable
    operator fun invoke() {
        // Forwards the stored arguments to Surface in the same order.
        SurfaceComposable.Surface(content, modifier, enabled, seriesFactory, colors, border, elevation)
    }
}
