/*
 * Once attached, the node collects interactions. Presses, releases and cancels go to the
 * subclass's addRipple and removeRipple, and every other interaction goes to a lazily created
 * state layer. Presses that arrive before the first onRemeasured are queued, because the ripple
 * size and target radius come from measurement. Drawing puts the content first, then the state
 * layer, then the ripples.
 */
package unnamed

import androidx.collection.mutableObjectListOf
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.launch

/**
 * Base node that draws ripples for the press interactions of [interactionSource] and a
 * state layer for all other interactions.
 */
abstract class RippleNode(
    val interactionSource: InteractionSource,
    val bounded: Boolean,
    val radius: Dp,
    val color: ColorProducer,
    val rippleAlpha: () -> RippleAlpha
) : Modifier.Node(), CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {

    var stateLayer: hh2? = null
    var targetRadius: Float = 0f
    var hasValidSize: Boolean = false
    var rippleSize: Size = Size.Zero

    /** Press interactions received before the first measurement; handled once the size is known. */
    val pendingInteractions = mutableObjectListOf<PressInteraction>()

    /**
     * Returning false stops automatic invalidation on modifier updates, so draw invalidation is
     * requested explicitly, as when the state layer is created.
     */
    final override val shouldAutoInvalidate: Boolean
        get() = false

    final override fun onAttach() {
        coroutineScope.launch {
            // Collection runs in the node's coroutineScope, so it stops when the node is detached.
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction) {
                    if (hasValidSize) {
                        handlePressInteraction(interaction)
                    } else {
                        pendingInteractions.add(interaction)
                    }
                } else {
                    var layer = stateLayer
                    // The state layer is created on the first non-press interaction and then kept.
                    // Draw is invalidated so the new layer gets drawn.
                    if (layer == null) {
                        layer = hh2(rippleAlpha, bounded)
                        invalidateDraw()
                        stateLayer = layer
                    }
                    layer.b(interaction, this@launch)
                }
            }
        }
    }

    fun handlePressInteraction(interaction: PressInteraction) {
        if (interaction is PressInteraction.Press) {
            addRipple(interaction, rippleSize, targetRadius)
        } else if (interaction is PressInteraction.Release) {
            // Release and Cancel both pass their original Press to removeRipple.
            removeRipple(interaction.press)
        } else if (interaction is PressInteraction.Cancel) {
            removeRipple(interaction.press)
        }
    }

    final override fun ContentDrawScope.draw() {
        drawContent()
        stateLayer?.a(this, targetRadius, color())
        drawRipples()
    }

    final override fun onRemeasured(size: IntSize) {
        // This flag is set before the queue is drained, so later presses are handled at once
        // instead of being queued.
        hasValidSize = true
        val density = requireDensity()
        rippleSize = size.toSize()
        // A NaN radius selects c02.a with the density, the bounded flag and the size. Any other
        // radius is converted to pixels, so 20 dp at density 2 gives 40.
        targetRadius = if (radius.value.isNaN()) {
            c02.a(density, bounded, rippleSize)
        } else {
            with(density) { radius.toPx() }
        }
        // Queued presses replay in arrival order with the new size and radius. The queue is then
        // cleared so none replays twice.
        pendingInteractions.forEach { handlePressInteraction(it) }
        pendingInteractions.clear()
    }

    abstract fun addRipple(interaction: PressInteraction.Press, size: Size, targetRadius: Float)

    abstract fun DrawScope.drawRipples()

    abstract fun removeRipple(interaction: PressInteraction.Press)
}
