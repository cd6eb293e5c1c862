/*
 * Declares a state holder that renders opaque properties with a given Density.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface ViewContent : StateHolder2 {
    fun render(
        density: Density,
        properties: Any,
    ): Any?
}
