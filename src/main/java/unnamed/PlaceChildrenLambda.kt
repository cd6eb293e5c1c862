/*
 * Places each non-null measured child inside the parent's width and height using bias alignment;
 * MeasurePolicyImpl hands this step to layout.
 */
package unnamed

internal class PlaceChildrenLambda(
        private val placeables: Array<NJ1?>,
        private val policy: MeasurePolicyImpl,
        private val width: Int,
        private val height: Int
    ) : Function1<NJ1.a, Unit> {

    override fun invoke(placementScope: NJ1.a) {
        for (placeable in placeables) {
            if (placeable != null) {
                val childSize = packSize(placeable.a_4, placeable.d_3) // Size of the content at the target state.
                val fullSize = packSize(width, height)
                val layoutDirection = fY0.Ltr
                // centerX and centerY are half the leftover space on each axis, and a bias of -1
                // scales them to 0. For example, a 40x20 child in a 100x80 parent gets centers of
                // 30 and 30 and lands at (0, 0).
                val centerX = ((fullSize shr 32).toInt() - (childSize shr 32).toInt()) / 2.0f
                val centerY = ((fullSize and 0xffffffffL).toInt() - (childSize and 0xffffffffL).toInt()) / 2.0f
                // Top-start alignment; the horizontal bias is mirrored for Rtl
                val horizontalBias = if (layoutDirection == fY0.Ltr) -1.0f else 1.0f
                val verticalBias = -1.0f
                val offset = packOffset(
                    Math.round((horizontalBias + 1) * centerX),
                    Math.round((verticalBias + 1) * centerY)
                ) // Target offset.
                NJ1.a.d(placementScope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
            }
        }
    }
}
