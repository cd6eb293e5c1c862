/*
 * Modifier node base whose four intrinsic width and height queries pass straight to the measurable
 * with the same constraint, ignoring the scope. The overrides are final, so subclasses cannot
 * change intrinsic sizing.
 */
package unnamed

import androidx.compose.ui.Modifier

abstract class IntrinsicSizeNode2 : Modifier.Node(), IntrinsicsModifierNode {
    final override fun minIntrinsicWidth(
        scope: IntrinsicsScope,
        measurable: IntrinsicsMeasurable,
        height: Int
    ): Int = measurable.minIntrinsicWidth(height)

    final override fun maxIntrinsicWidth(
        scope: IntrinsicsScope,
        measurable: IntrinsicsMeasurable,
        height: Int
    ): Int = measurable.maxIntrinsicWidth(height)

    final override fun minIntrinsicHeight(
        scope: IntrinsicsScope,
        measurable: IntrinsicsMeasurable,
        width: Int
    ): Int = measurable.minIntrinsicHeight(width)

    final override fun maxIntrinsicHeight(
        scope: IntrinsicsScope,
        measurable: IntrinsicsMeasurable,
        width: Int
    ): Int = measurable.maxIntrinsicHeight(width)
}
