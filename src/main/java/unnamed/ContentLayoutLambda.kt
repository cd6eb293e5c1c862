/*
 * Draws content over a background of the given color and shape inside a top-start Box. The Box's
 * graphics layer is set up by the block that animationLayerBlock builds from the owner, so the
 * layer's properties come from that owner.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

class ContentLayoutLambda(
    private val animationOwner: LayerAnimation.Owner,
    private val backgroundColor: Long,
    private val shape: TextStyle2,
    private val content: @Composable () -> Unit,
)  {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The layer block is recreated only when the owner changes
        val layerBlock = remember(animationOwner) { animationLayerBlock(animationOwner) }
        // The layer is appended to the caller's modifier, so the caller's modifiers come first in
        // the chain.
        val modifier1 = modifier.graphicsLayer(layerBlock)
        Box(
            modifier = modifier1,
            contentAlignment = Alignment.TopStart,
        ) {
            BackgroundContent(
                backgroundColor,
                shape,
                content,
            )
        }
    }
}
