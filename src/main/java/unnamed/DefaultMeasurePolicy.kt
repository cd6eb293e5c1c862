/*
 * Measures every child with the incoming constraints and stacks them all at the top-left corner.
 * The layout is sized to the widest and the tallest child.
 */
package unnamed

internal object DefaultMeasurePolicy : ConstraintMeasurePolicy {
    override fun measure(scope: LayoutScope3, measurables: List<RecordByIdSource>, constraints: Long): SizedLayout {
        val placeables = measurables.map { measurable ->
            measurable.getRecord(constraints)
        }
        // With no children, maxOfOrNull returns null, so the size comes from fallbacks derived
        // from the constraints.
        val width = placeables.maxOfOrNull { it.width } ?: fallbackWidth(constraints)
        val height = placeables.maxOfOrNull { it.height } ?: fallbackHeight(constraints)

        return scope.layout(width, height) {
            placeables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}
