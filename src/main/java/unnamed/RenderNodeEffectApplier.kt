package unnamed

import android.graphics.RenderNode

object RenderNodeEffectApplier {
    fun setRenderEffect(
        node: RenderNode,
        effect: RenderEffectModifier?
    ) {
        // A null effect is passed on as null rather than skipped.
        val composeRenderEffect = effect?.create()
        RenderEffectUtil.applyRenderEffect(node, composeRenderEffect)
    }
}
