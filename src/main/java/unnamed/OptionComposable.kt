/*
 * Composes one option inside a single layout node whose alpha is driven by a transition. It
 * derives 1 or 0 from whether the option equals the transition's current state and, separately,
 * its target state, and animates between them with the given spec. The animated value feeds a
 * remembered graphics-layer block. The node is then created or reused, its measure policy, locals,
 * key hash and modifier are set, and the caller's content is composed for the option.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

class OptionComposable(
    val selectedState: StateTransition<Any?>,
    val alpha: FiniteSpec<Float>,
    val option: Any?,
    val content: ComposableContent,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Low bits equal to 2 mean the inputs did not change, so when the composer is also
        // skipping the whole body is skipped.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val converter = VectorConverters.FLOAT
            val state = selectedState
            val currentValue = state.transitionState.currentState.value
            composer.startReplaceGroup(-438678252)
            // Example: for option B while the transition moves from A to B, this gives 0 and the
            // next value gives 1, so B fades in.
            val targetAlpha = if (currentValue == option) 1.0f else 0.0f
            composer.endReplaceGroup()
            val targetValue = state.targetState.value
            composer.startReplaceGroup(-438678252)
            val previousTargetAlpha = if (targetValue == option) 1.0f else 0.0f
            composer.endReplaceGroup()
            state.getSegment()
            composer.startReplaceGroup(438406499)
            composer.endReplaceGroup()
            val animatedAlpha = TransitionAnimations.createAnimation(
                state,
                targetAlpha,
                previousTargetAlpha,
                alpha,
                converter,
                composer,
                0,
            )
            val modifier = Modifier
            val animationChanged = composer.changed(animatedAlpha)
            var layerBlock = composer.rememberedValue()
            // The layer lambda is rebuilt only on first composition or when the animated state
            // object changes, so other recompositions reuse the remembered block.
            if (animationChanged || layerBlock == Composer.Markers.EMPTY) {
                layerBlock = LayerBlock(1, animatedAlpha)
                composer.updateRememberedValue(layerBlock)
            }
            val layeredModifier = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
            val measurePolicy = BoxPolicies.measurePolicy(BoxAlignment.Defaults.TOP_START, false)
            val keyHash = composer.compoundKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.c.c(composer, layeredModifier)
            val factory = UiNode.Setters.CONSTRUCTOR
            // Emitting a node needs an applier, and without one this fails before any node is
            // started.
            if (composer.getApplier() == null) {
                Preconditions.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The first composition creates the node, and later passes reuse the existing one.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, UiNode.Setters.SET_MEASURE_POLICY, measurePolicy)
            Updaters.set(composer, UiNode.Setters.SET_LOCALS, locals)
            val keyHashSetter = UiNode.Setters.SET_KEY_HASH
            // The key hash is written only on insert or when the remembered value differs.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, keyHashSetter)
            }
            Updaters.set(composer, UiNode.Setters.SET_MODIFIER, materialized)
            // Content is composed between node start and endNode, so its output belongs to this
            // node.
            content.invoke(option, composer, 0)
            composer.endNode()
        }
    }
}
