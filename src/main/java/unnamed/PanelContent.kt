/*
 * Turns a fixed set of chart arguments into a composable lambda object. Invoking it calls
 * ChartComposables.drawChart with every stored value passed through unchanged, including the
 * nested content slot. The chart call can then be handed to anything that expects a @Composable ()
 * -> Unit, with its arguments fixed when the object is built.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PanelContent(
    private val owner: ProgressState2,
    private val modifier: Modifier,
    private val labelState: LabelState,
    private val colorState: IntrinsicSizeMapper,
    private val spacing: Int,
    private val weight: Float,
    private val pointerFactory: BoxContent.Vertical,
    private val shapeState: Wn2,
    private val enabled: Boolean,
    private val onSelected: (Int) -> Any,
    private val motion: DraggableNestedScrollConnection,
    private val fontRequest: Arrangement2.StartArrangement,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    /**
     * Holds no state of its own, so every recomposition calls drawChart again with the same
     * captured values.
     */
    @Composable
    override fun invoke() {
        ChartComposables.drawChart(
            owner = owner,
            modifier = modifier,
            labelState = labelState,
            colorState = colorState,
            spacing = spacing,
            weight = weight,
            pointerFactory = pointerFactory,
            shapeState = shapeState,
            enabled = enabled,
            onSelected = onSelected,
            motion = motion,
            fontRequest = fontRequest,
            content = content,
        )
    }
}
