/*
 * Limits a child's size by optional Dp minimums and maximums. resolveConstraints turns them into
 * pixel Constraints; measure either fits those inside the incoming constraints (matchBounds) or
 * lets each specified side override the incoming one, then measures the child and places it at the
 * origin at the child's own size. The intrinsic overrides use only the resolved limits, ignoring
 * the incoming constraints and matchBounds.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * The five properties are read on every measure and intrinsic call, so new values apply whenever
 * measurement next runs.
 */
class ShapeSizeModifier(
    var minWidth: Dp = Dp.Unspecified,
    var minHeight: Dp = Dp.Unspecified,
    var maxWidth: Dp = Dp.Unspecified,
    var maxHeight: Dp = Dp.Unspecified,
    var matchBounds: Boolean = false
) : Modifier.Node(), LayoutModifierNode {
    /*
     * Turns the size limits into constraints in pixels. An unspecified (NaN) limit leaves that
     * side unbounded; minimums are clamped into 0..maximum.
     */
    private fun Density.resolveConstraints(): Constraints {
        val maxWidth = if (maxWidth != Dp.Unspecified) {
            maxWidth.roundToPx().coerceAtLeast(0)
        } else {
            Constraints.Infinity
        }
        val maxHeight = if (maxHeight != Dp.Unspecified) {
            maxHeight.roundToPx().coerceAtLeast(0)
        } else {
            Constraints.Infinity
        }
        // Example at density 2: maxWidth 100.dp gives 200 px, so minWidth 150.dp rounds to 300 and
        // is clamped to 200; the Infinity check keeps the minimum finite when the maximum is
        // unbounded.
        val minWidth = if (minWidth != Dp.Unspecified) {
            minWidth.roundToPx().coerceIn(0, maxWidth)
                .let { if (it == Constraints.Infinity) 0 else it }
        } else {
            0
        }
        val minHeight = if (minHeight != Dp.Unspecified) {
            minHeight.roundToPx().coerceIn(0, maxHeight)
                .let { if (it == Constraints.Infinity) 0 else it }
        } else {
            0
        }
        return Constraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val targetConstraints = resolveConstraints()
        // With matchBounds the resolved limits are clamped into the incoming ones: incoming width
        // 0..150 and resolved 200..200 give 150..150, so the parent's bounds are never exceeded.
        val wrappedConstraints = if (matchBounds) {
            constraints.constrain(targetConstraints)
        } else {
            // Otherwise a specified side is used as resolved, even beyond the incoming bounds; an
            // unspecified side keeps the incoming value, adjusted so the min stays at or below the
            // resolved max and the max at or above the resolved min. Example: minWidth 200 px,
            // maxWidth unspecified, incoming 0..100 gives 200..200.
            Constraints(
                minWidth = if (minWidth != Dp.Unspecified) {
                    targetConstraints.minWidth
                } else {
                    constraints.minWidth.coerceAtMost(targetConstraints.maxWidth)
                },
                maxWidth = if (maxWidth != Dp.Unspecified) {
                    targetConstraints.maxWidth
                } else {
                    constraints.maxWidth.coerceAtLeast(targetConstraints.minWidth)
                },
                minHeight = if (minHeight != Dp.Unspecified) {
                    targetConstraints.minHeight
                } else {
                    constraints.minHeight.coerceAtMost(targetConstraints.maxHeight)
                },
                maxHeight = if (maxHeight != Dp.Unspecified) {
                    targetConstraints.maxHeight
                } else {
                    constraints.maxHeight.coerceAtLeast(targetConstraints.minHeight)
                }
            )
        }
        // The node reports the child's measured size and places it without offset.
        val placeable = measurable.measure(wrappedConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val effectiveConstraints = resolveConstraints()
        // A fixed resolved height (min equals max) overrides the child's answer; otherwise the
        // child's intrinsic for the unchanged width is clamped, so 300 against 0..200 gives 200.
        return if (effectiveConstraints.hasFixedHeight) {
            effectiveConstraints.maxHeight
        } else {
            effectiveConstraints.constrainHeight(measurable.minIntrinsicHeight(width))
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val effectiveConstraints = resolveConstraints()
        return if (effectiveConstraints.hasFixedHeight) {
            effectiveConstraints.maxHeight
        } else {
            effectiveConstraints.constrainHeight(measurable.maxIntrinsicHeight(width))
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val effectiveConstraints = resolveConstraints()
        // Same rule for width: a fixed resolved width is returned as is, otherwise the child's
        // value is clamped into the resolved range.
        return if (effectiveConstraints.hasFixedWidth) {
            effectiveConstraints.maxWidth
        } else {
            effectiveConstraints.constrainWidth(measurable.minIntrinsicWidth(height))
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val effectiveConstraints = resolveConstraints()
        return if (effectiveConstraints.hasFixedWidth) {
            effectiveConstraints.maxWidth
        } else {
            effectiveConstraints.constrainWidth(measurable.maxIntrinsicWidth(height))
        }
    }
}
