/*
 * One function class whose behaviour is chosen by the arity code fixed at construction. The
 * companion exposes lazily created instances for codes 0 to 4.
 */
package unnamed

import org.json.JSONObject
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class MultiCaseLambda private constructor(private val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            // Case 0 builds a Developer from JSON. optString does not throw when a key is missing.
            val obj = p1 as JSONObject
            Developer(obj.optString("name"), obj.optString("organisationUrl"))
        }
        1 -> {
            val _layoutInput = p1 as mr2
            Unit
        }
        2 -> {
            val _scope = p1 as SemanticsPropertyReceiver
            _scope.set(LogScopeKeys.unitMarker, Unit)
            Unit
        }
        3 -> {
            val drawScope = p1 as Dismissible
            val previousSize = drawScope.drawContext.size
            // Case 3 saves the canvas and clips it to the area from y=0 downward before
            // dismissing. The finally block restores the canvas and the size even if dismiss
            // throws.
            drawScope.drawContext.canvas.save()
            try {
                drawScope.drawContext.canvasWrapper.clipRect(-Float.MAX_VALUE, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                drawScope.dismiss()
            } finally {
                drawScope.drawContext.canvas.restore()
                drawScope.drawContext.setSize(previousSize)
            }
            Unit
        }
        4 -> {
            val _offset = (p1 as hy1).a
            Unit
        }
        else -> {
            (p1 as Number).toInt()
            // Any other code still casts its argument to Number first, so a non-number argument
            // throws ClassCastException.
            null
        }
    }

    companion object {
        val NO_OP_ONE by lazy { MultiCaseLambda(1) }
        val CONFIGURE_CHART by lazy { MultiCaseLambda(2) }
        val DRAW_CANVAS by lazy { MultiCaseLambda(3) }
        val PARSE_ORGANISATION by lazy { MultiCaseLambda(0) }
        val RELEASE_RESOURCES by lazy { MultiCaseLambda(4) }
    }
}
