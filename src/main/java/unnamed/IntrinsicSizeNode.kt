/*
 * Default intrinsic measurement for a layout node that only implements measure. Each query wraps
 * the measurable so that it reports its min or max intrinsic size along one axis. It then builds
 * constraints from the given fixed dimension, runs the node's own measure with a scope built from
 * the intrinsic scope, and reads the width or height of the result. Changing measure therefore
 * changes all four intrinsic answers.
 */
package unnamed

import androidx.compose.ui.Modifier

interface IntrinsicSizeNode : Modifier.Element {
    fun measure(p0: LayoutScope, p1: LayoutMeasurable, p2: Long): LayoutResult

    fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        height: Int,
    ): Int {
        val wrapper = IntrinsicMeasureWrapper(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width)
        // The fixed height goes in the second slot here, while the height queries below put the
        // fixed width in the first slot and pass a different third argument.
        val constraints = ConstraintsFactory.createWithDefaults(0, height, 7)
        // The intrinsic scope is wrapped together with its own layout direction, so measure runs
        // with the caller's direction.
        return measure(DelegatingMeasureScope(scope, scope.layoutDirection), wrapper, constraints)
            .width
    }

    fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        height: Int,
    ): Int {
        // Same path as minIntrinsicWidth, except the wrapper is asked for max sizes.
        val wrapper = IntrinsicMeasureWrapper(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width)
        val constraints = ConstraintsFactory.createWithDefaults(0, height, 7)
        return measure(
            DelegatingMeasureScope(scope, scope.layoutDirection),
            wrapper,
            constraints,
        )
            .width
    }

    fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        width: Int,
    ): Int {
        // For heights the given width is held fixed and the result's height is read.
        val wrapper = IntrinsicMeasureWrapper(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height)
        val constraints = ConstraintsFactory.createWithDefaults(width, 0, 13)
        return measure(
            DelegatingMeasureScope(scope, scope.layoutDirection),
            wrapper,
            constraints,
        )
            .height
    }

    fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicsSource,
        width: Int,
    ): Int {
        // Mirrors minIntrinsicHeight with the wrapper asking for max sizes.
        val wrapper = IntrinsicMeasureWrapper(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height)
        val constraints = ConstraintsFactory.createWithDefaults(width, 0, 13)
        return measure(
            DelegatingMeasureScope(scope, scope.layoutDirection),
            wrapper,
            constraints,
        )
            .height
    }
}
