/*
 * Presents an IntrinsicMeasureScope as a Density, reading its density and font scale from the
 * delegate on each access.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.unit.Density

class DensityDelegate(val delegate: IntrinsicMeasureScope) : Density {
	override val density: Float
		get() = delegate.density
	override val fontScale: Float
		get() = delegate.fontScale

}
