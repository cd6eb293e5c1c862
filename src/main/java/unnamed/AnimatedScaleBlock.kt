/*
 * Graphics-layer block that passes four values to the layer each time it runs. When expanded is
 * false, the first three come from the collapsedScale and expandedScale animations. When it is
 * true, they switch to fixed values picked by the expandedState boolean.
 */
package unnamed

class AnimatedScaleBlock(
    private val expanded: Boolean,
    private val expandedState: MutableStateHolder<Boolean>,
    private val colorState: StateSource<TransformOrigins>,
    private val collapsedScale: AnimationTransition.AnimatedValue,
    private val expandedScale: AnimationTransition.AnimatedValue
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val visibleState = expandedState.snapshotState

        // Not expanded: the animated collapsedScale number as a float. Expanded: 1.0 when the
        // state is true, 0.8 when false.
        graphicsLayer.K0(
            if (!expanded) (collapsedScale.valueState.value as Number).toFloat()
            else if (visibleState.value as Boolean) 1.0f else 0.8f
        )

        graphicsLayer.P(
            if (!expanded) (collapsedScale.valueState.value as Number).toFloat()
            else if (visibleState.value as Boolean) 1.0f else 0.8f
        )

        // Unlike the two calls above, the expanded branch gives 1.0 or 0.0 and the collapsed
        // branch reads expandedScale.
        graphicsLayer.r0(
            if (!expanded) (expandedScale.valueState.value as Number).toFloat()
            else if (!(visibleState.value as Boolean)) 0.0f else 1.0f
        )

        graphicsLayer.Z0(colorState.value.packedValue)
    }
}
