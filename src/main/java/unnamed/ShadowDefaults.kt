/*
 * Two clip modifiers whose rectangles extend the node's bounds by ShadowElevationDp in pixels, one
 * vertically and one horizontally.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Clips to the bounds extended by [ShadowElevationDp] above and below.
 */
@JvmField
val topShadowModifier: Modifier = ModifierClips.clip(Modifier, object : OutlineShape {
    override fun createOutline(size: Long, layoutDirection: LayoutDir, density: ScreenDensity): BoundsProvider {
        // If toPx gives 60 px, a 100 by 40 node clips to (0, -60, 100, 100).
        val shadowElevationPx = density.toPx(ShadowElevationDp)
        return BoundsProvider.FixedRect(
            FloatRect(0f, -shadowElevationPx, Size2.getWidth(size), Size2.getHeight(size) + shadowElevationPx)
        )
    }
})

/**
 * Clips to the bounds extended by [ShadowElevationDp] left and right.
 */
@JvmField
val bottomShadowModifier: Modifier = ModifierClips.clip(Modifier, object : OutlineShape {
    override fun createOutline(size: Long, layoutDirection: LayoutDir, density: ScreenDensity): BoundsProvider {
        val shadowElevationPx = density.toPx(ShadowElevationDp)
        return BoundsProvider.FixedRect(
            FloatRect(-shadowElevationPx, 0f, Size2.getWidth(size) + shadowElevationPx, Size2.getHeight(size))
        )
    }
})

/**
 * Read only when an outline is created, so its place after the modifiers does not matter.
 */
@JvmField
val ShadowElevationDp: Float = 30f
