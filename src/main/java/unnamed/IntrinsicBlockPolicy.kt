/*
 * Measures children stacked on one another. With no children the layout takes the constraints'
 * minimum size. With one child it takes that child's size clamped to the constraints. With
 * several, each child is measured with the same constraints and the layout takes the largest width
 * and largest height, clamped to the constraints. Every child is placed at the origin, so children
 * overlap.
 */
package unnamed

import kotlin.math.max

class IntrinsicBlockPolicy(message: String) : LayoutNodePolicies.NoIntrinsicsPolicy(message) {

    override fun measure(
        nk: MeasureScope,
        list: List<Measurable>,
        l: Long
    ): MeasureResult {
        return when {
            list.isEmpty() -> {
                nk.layout(
                    ConstraintBits.minWidth(l),
                    ConstraintBits.minHeight(l),
                    emptyMap(),
                    NoOpPlacementBlock
                )
            }

            list.size == 1 -> {
                // The single child is measured with the incoming constraints unchanged.
                val placeable = list[0].measure(l)
                nk.layout(
                    ConstraintFactory.constrainWidth(placeable.width, l),
                    ConstraintFactory.constrainHeight(placeable.height, l),
                    emptyMap(),
                    SingleChildPlacementBlock(placeable)
                )
            }

            else -> {
                val placeables = ArrayList<Placeable>(list.size)
                for (i in list.indices) {
                    placeables.add(list[i].measure(l))
                }
                // Example: children of 100x40 and 60x80 give 100x80 before clamping to l.
                var width = 0
                var height = 0
                for (child in placeables) {
                    width = max(child.width, width)
                    height = max(child.height, height)
                }
                nk.layout(
                    ConstraintFactory.constrainWidth(width, l),
                    ConstraintFactory.constrainHeight(height, l),
                    emptyMap(),
                    ChildrenPlacementBlock(placeables)
                )
            }
        }
    }

    companion object {
        /**
         * Shared instance; the message is handed to the base policy.
         */
        @JvmField
        val INSTANCE = IntrinsicBlockPolicy("Undefined intrinsics block and it is required")

        object NoOpPlacementBlock : (Placeable.PlacementScope) -> Unit {
            override fun invoke(scope: Placeable.PlacementScope) {}
        }

        class SingleChildPlacementBlock(
            @JvmField val child: Placeable
        ) : (Placeable.PlacementScope) -> Unit {
            override fun invoke(scope: Placeable.PlacementScope) {
                scope.place(child, 0, 0)
            }
        }

        /**
         * Places children in the same order they were measured.
         */
        class ChildrenPlacementBlock(
            @JvmField val children: ArrayList<Placeable>
        ) : (Placeable.PlacementScope) -> Unit {
            override fun invoke(scope: Placeable.PlacementScope) {
                val list = children
                for (i in list.indices) {
                    scope.place(list[i], 0, 0)
                }
            }
        }
    }
}
