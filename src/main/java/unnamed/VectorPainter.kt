/*
 * Draws a VectorComponent tree with the alpha and color filter that Compose applies, mirrored
 * around its center in right-to-left layouts when autoMirror is true. Redraws are driven by
 * invalidateCount: onDraw reads this snapshot state, and the root's invalidate callback bumps it.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

/**
 * Painter that draws a vector tree, mirrored horizontally in RTL layouts when [autoMirror] is set.
 */
internal class VectorPainter constructor(snodeP: VGroup = VGroup()) : Painter() {
    private var alpha: Float = 1f

    private var colorFilter: ColorFilter? = null

    private val intrinsicSizeState = mutableStateOf(Size.Zero)

    private val autoMirror = mutableStateOf(false)

    internal val root = VectorComponent(snodeP)

    private val invalidateCount = mutableIntStateOf(0)

    /**
     * Starting at -1 keeps the callback from bumping the counter before any draw has happened.
     */
    private var lastDrawCount = -1

    init {
        // Bumps the counter only when the last draw saw the current value, so many invalidations
        // between two draws cause one redraw.
        root.invalidateCallback = {
            if (lastDrawCount == invalidateCount.intValue) {
                invalidateCount.intValue += 1
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        // A filter set through applyColorFilter takes priority over the tree's own filter.
        val targetColorFilter = colorFilter ?: root.intrinsicColorFilter

        if (autoMirror.value && layoutDirection == LayoutDirection.Rtl) {
            scale(
                scaleX = -1f,
                scaleY = 1f,
                pivot = center
            ) {
                root.draw(this, alpha, targetColorFilter)
            }
        } else {
            root.draw(this, alpha, targetColorFilter)
        }
        lastDrawCount = invalidateCount.intValue
    }
}
