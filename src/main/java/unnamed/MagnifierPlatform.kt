/*
 * Creates platform Magnifier instances for Compose and moves them. create either uses the
 * text-style defaults or applies the requested size, corner radius, elevation, zoom and clipping
 * through a builder. The wrapper it returns then sets the zoom and shows the magnifier at the
 * given positions.
 */
package unnamed

import android.view.View
import android.widget.Magnifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

internal object MagnifierPlatform : PlatformMagnifierFactory {
    override val canUpdateZoom: Boolean
        get() = true

    override fun create(
        view: View,
        useTextDefault: Boolean,
        size: DpSize,
        cornerRadiusDp: Dp,
        elevation: Dp,
        clippingEnabled: Boolean,
        density: Density,
        initialZoom: Float,
    ): PlatformMagnifier {
        val magnifier = when {
            // Text defaults ignore every other argument, including the requested size and zoom.
            useTextDefault -> Magnifier(view)
            else -> {
                // Dp values are turned into pixels with the given density, since the builder takes
                // pixels.
                val pixelSize = with(density) { size.toSize() }
                val cornerRadius = with(density) { cornerRadiusDp.toPx() }
                val elevationValue = with(density) { elevation.toPx() }
                Magnifier.Builder(view).run {
                    if (pixelSize != Size.Unspecified) {
                        setSize(pixelSize.width.roundToInt(), pixelSize.height.roundToInt())
                    }
                    // A NaN value leaves the builder's own default in place, and an unspecified
                    // size is skipped in the same way.
                    if (!cornerRadius.isNaN()) setCornerRadius(cornerRadius)
                    if (!elevationValue.isNaN()) setElevation(elevationValue)
                    if (!initialZoom.isNaN()) setInitialZoom(initialZoom)
                    setClippingEnabled(clippingEnabled)
                    build()
                }
            }
        }
        return MagnifierWrapper(magnifier)
    }

    class MagnifierWrapper(magnifier: Any) : PlatformMagnifierImpl(magnifier) {
        override fun update(zoom: Float, sourceCenter: Offset, magnifierCenter: Offset) {
            val platformMagnifier = magnifier as Magnifier
            if (!zoom.isNaN()) platformMagnifier.setZoom(zoom)
            // Without a specified magnifier center, the platform picks where the magnifier appears
            // relative to the source.
            if (magnifierCenter.isSpecified) platformMagnifier.show(sourceCenter.x, sourceCenter.y, magnifierCenter.x, magnifierCenter.y)
            else platformMagnifier.show(sourceCenter.x, sourceCenter.y)
        }
    }
}
