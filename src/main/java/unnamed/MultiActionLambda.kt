/*
 * Packs four single-argument callbacks into one function type, selected by kind. Kind 0 draws a
 * layer node's drawer onto the scope's canvas, skipping a null drawer. Kind 1 sets a
 * progress-range semantics value, and kind 2 applies layer state to a graphics layer scope. Any
 * other kind calls fn with p1 converted to a Long.
 */
package unnamed

class MultiActionLambda(
    val kind: Int,
    val fn: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 3 falls into the else branch, so this constructor wraps a Long callback.
     */
    constructor(callback: (Long) -> Any?) : this(3, callback)

    override fun invoke(p1: Any?): Any? {
        val target = fn
        when (kind) {
            0 -> {
                val drawScope = p1 as LayerDrawScope
                val canvas = drawScope.drawContext().canvas()
                val drawer = (target as LayerDrawNode).drawer
                if (drawer != null) {
                    drawer.draw(canvas, drawScope.drawContext().layer)
                }
                return Unit
            }
            1 -> {
                val receiver = p1 as SemanticsReceiver
                // fn supplies the current progress as a Number, and the range is fixed to 0..1.
                val rangeInfo = ProgressRangeInfo(((target as () -> Any?).invoke() as Number).toFloat(), 0.0f..1.0f)
                val rangeKey = SemanticsKeys.progressRange
                receiver.set(rangeKey, rangeInfo)
                return Unit
            }
            2 -> {
                val layerScope = p1 as GraphicsLayerScope
                layerScope.applyValue(LayerValues.from((target as LayerStateHolder).state.current().value))
                return Unit
            }
            else -> {
                val value = (p1 as Number).toLong()
                return (target as (Long) -> Any?).invoke(value)
            }
        }
    }
}
