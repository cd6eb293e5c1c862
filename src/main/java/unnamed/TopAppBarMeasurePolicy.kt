/*
 * Measures a top bar from three children found by their layout ids "navigationIcon", "actionIcons"
 * and "title". If any of them is missing, first throws NoSuchElementException. Both icons are
 * measured first, so the title gets only the width they leave. The navigation icon is placed at x
 * 0, the actions at the right edge, and both are centred vertically. The title's position depends
 * on the two alignment fields.
 */
package unnamed

import kotlin.math.max
import androidx.compose.foundation.layout.Arrangement

class TopAppBarMeasurePolicy(
        @JvmField val density: h42,
        @JvmField val horizontalAlignment: Arrangement.e,
        @JvmField val verticalAlignment: Arrangement.f
) : kk1 {

    override fun h(scope: nk1, measurables: List<ik1>, constraints: Long): lk1 {
        val navigationIconPlaceable: NJ1 = measurables
                .first { androidx.compose.ui.layout.a.a(it) == "navigationIcon" }
                .y(JT.a(constraints, 0, 0, 0, 0, 14))
        val actionIconsPlaceable: NJ1 = measurables
                .first { androidx.compose.ui.layout.a.a(it) == "actionIcons" }
                .y(JT.a(constraints, 0, 0, 0, 0, 14))

        // The title gets the width left over by the navigation and action icons.
        val titleMaxWidth: Int = if (JT.h(constraints) == Int.MAX_VALUE) {
            JT.h(constraints)
        } else {
            (JT.h(constraints) - navigationIconPlaceable.a_4 - actionIconsPlaceable.a_4).coerceAtLeast(0)
        }
        val titlePlaceable: NJ1 = measurables
                .first { androidx.compose.ui.layout.a.a(it) == "title" }
                .y(JT.a(constraints, 0, titleMaxWidth, 0, 0, 12))

        val lastBaseline: dO0 = f7.b_3
        // A title without this baseline counts as baseline 0.
        val titleBaseline = if (titlePlaceable.I(lastBaseline) != Int.MIN_VALUE) titlePlaceable.I(lastBaseline) else 0

        var heightOffset = 0
        if (!0.0f.isNaN()) {
            heightOffset = Ag1.b(0.0f)
        }
        // An unbounded height is kept as is; only a bounded one gets heightOffset added.
        val layoutHeight: Int = if (JT.g(constraints) == Int.MAX_VALUE) {
            JT.g(constraints)
        } else {
            JT.g(constraints) + heightOffset
        }

        return scope.D0(JT.h(constraints), layoutHeight, fm0.a) { placementScope: NJ1.a ->
            NJ1.a.f(placementScope, navigationIconPlaceable, 0, (layoutHeight - navigationIconPlaceable.d_3) / 2)

            var titleX: Int
            if (horizontalAlignment == Arrangement.e) {
                // The centred title is pushed right so it starts after the navigation icon, or
                // pulled left so it ends before the actions. With width 360, title 200 and actions
                // 96, x is 80 at first. 280 > 264, so x becomes 64.
                titleX = (JT.h(constraints) - titlePlaceable.a_4) / 2
                if (titleX < navigationIconPlaceable.a_4) {
                    titleX += navigationIconPlaceable.a_4 - titleX
                } else if (titlePlaceable.a_4 + titleX > JT.h(constraints) - actionIconsPlaceable.a_4) {
                    titleX += JT.h(constraints) - actionIconsPlaceable.a_4 - (titlePlaceable.a_4 + titleX)
                }
            } else if (horizontalAlignment == Arrangement.b) {
                titleX = JT.h(constraints) - titlePlaceable.a_4 - actionIconsPlaceable.a_4
            } else {
                // The title never starts before the navigation icon's width.
                titleX = max(scope.Y0(Vf.b), navigationIconPlaceable.a_4)
            }

            // Any other vertical alignment places the title at the top (y 0).
            var titleY = 0
            if (verticalAlignment == Arrangement.e) {
                titleY = (layoutHeight - titlePlaceable.d_3) / 2
            } else if (verticalAlignment == Arrangement.d) {
                titleY = layoutHeight - titlePlaceable.d_3
            }
            NJ1.a.f(placementScope, titlePlaceable, titleX, titleY)
            NJ1.a.f(
                    placementScope,
                    actionIconsPlaceable,
                    JT.h(constraints) - actionIconsPlaceable.a_4,
                    (layoutHeight - actionIconsPlaceable.d_3) / 2
            )
        }
    }
}
