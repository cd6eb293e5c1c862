/*
 * Emits one node as a composable lambda: the given modifier is extended with a surface colour, a
 * shape and a pixel value taken from minSize, made clickable with a ripple, and then hosts the
 * tokens content as its child.
 */
package unnamed

import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.ui.Modifier

class MinimumTouchTargetContent(
    val modifier: Modifier,
    val shape: SeriesFactory,
    val containerColor: Long,
    val borderWidth: Float,
    val interactionSource: SurfaceBorder,
    val onClick: HoldState,
    val enabled: Boolean,
    val content: () -> Unit,
    val minSize: Float,
    val tokens: ComposableContent,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the
        // previously emitted group is kept unchanged.
        if ((changed and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val surfaceDefault = SurfaceConstants.defaultValue
            val sizedModifier = modifier.p(MinimumInteractiveModifier.a)
            val color = elevatedSurfaceColor(containerColor, borderWidth, composer)
            // minSize is converted from dp to pixels with the ambient Density before it reaches
            // surfaceModifier.
            val shadowPx = (composer.consume(CompositionLocals.localDensity) as Density).toPx(minSize)
            val surface = surfaceModifier(sizedModifier, shape, color, interactionSource, shadowPx)
            val ripple = rippleIndication(false, 0.0f, composer, 0, 7)
            val clickable = androidx.compose.foundation.b.b(surface, onClick, ripple, enabled, null, content, 24)
            val measurePolicy = boxMeasurePolicy(Alignments.topStart, true)
            val keyHash = composer.currentKeyHash()
            val localMap = composer.currentLocalMap()
            val materialized = androidx.compose.ui.c.c(composer, clickable)
            val constructor = UiNode.constructor
            // Emit the box node that hosts the content.
            if (composer.applier() == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            updateNode(composer, UiNode.setMeasurePolicy, measurePolicy)
            updateNode(composer, UiNode.setLocalMap, localMap)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only when the node is new or the remembered value differs,
            // which avoids redundant updates.
            if (composer.inserting() || composer.rememberedValue() != keyHash) {
                applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            updateNode(composer, UiNode.setModifier, materialized)
            // Content emitted here, between startReusableNode and endNode, becomes the node's
            // children, so this call must stay inside that bracket.
            tokens(composer, 0)
            composer.endNode()
        }
    }
}
