/*
 * Composes a surface for the given shape and elevation. It extends the modifier with
 * MinimumInteractiveModifier and fills it with the color for that elevation, combined with the
 * current elevation overlay. A ripple, the interaction source, the enabled flag and onClick go to
 * b.b. The result is emitted as one layout node, measured by a top-start box policy, that hosts
 * body. Node setup follows a fixed order: the applier check, then start, then create or reuse,
 * then the property updates, then the content, then end.
 */
package unnamed

import androidx.compose.material.MinimumInteractiveModifier
import androidx.compose.ui.Modifier

internal class MinimumTouchTargetLambda(
    val modifier: Modifier,
    val content: Shape,
    val elevation: Long,
    val colors: Float,
    val borderStroke: Float,
    val interactionSource: InteractionSource,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val body: ComposableLambda
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the output
        // from last time is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val minimumInteractiveLocal = InteractiveComponentSize.localEnforcement
            val touchTargetModifier = modifier.then(MinimumInteractiveModifier)
            // Reads the elevation overlay from the composition local so the background color can
            // account for it.
            val overlay: ElevationOverlay = composer.consume(ElevationOverlays.localElevationOverlay)
            val backgroundColor = Surfaces.surfaceColorAtElevation(elevation, overlay, colors, composer)
            val surfaceModifier = Surfaces.surface(touchTargetModifier, content, backgroundColor, borderStroke)
            val indication = Ripples.rememberRipple(0f, composer, 0, 7)
            val clickableModifier = androidx.compose.foundation.b.b(
                surfaceModifier,
                interactionSource,
                indication,
                enabled,
                null,
                onClick,
                24
            )
            val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignment.Companion.TopStart, true)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(composer, clickableModifier)
            val factory = UiNode.Companion.constructor
            // Emitting a node needs an applier; without one, invalidApplier is called.
            if (composer.applier == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            Updater.set(composer, UiNode.Companion.setCompositionLocalMap, localMap)
            val setKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the remembered
            // value, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, UiNode.Companion.setModifier, materializedModifier)
            // Body composes inside this node before endNode closes it.
            body.invoke(composer, 0)
            composer.endNode()
        }
    }
}
