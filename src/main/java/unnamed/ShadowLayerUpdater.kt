/*
 * Fills a GraphicsLayerScope from a ShadowGraphicsLayerElement, setting the shadow elevation
 * (converted to pixels using the scope's density), the shape, the clip and both shadow colours.
 */
package unnamed

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ShadowLayerUpdater(
    node: ShadowGraphicsLayerElement,
) : Function1<GraphicsLayerScope, Unit> {

    val element = node
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) = with(graphicsLayerScope) {
        shadowElevation = element.a.toPx()
        shape = element.d
        clip = element.g
        ambientShadowColor = element.q
        spotShadowColor = element.r
    }
}
