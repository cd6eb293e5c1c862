/*
 * Converts a Compose RenderEffect to the platform effect and applies it to a RenderNode; a null
 * effect is passed on as null.
 */
package unnamed

import android.graphics.RenderNode
import androidx.compose.ui.graphics.RenderEffect

object RenderNodeEffectApplier {
    fun setRenderEffect(
        node: RenderNode,
        effect: RenderEffect?
    ) {
        val composeRenderEffect = effect?.asAndroidRenderEffect()
        RenderEffectUtil.applyRenderEffect(node, composeRenderEffect)
    }
}
