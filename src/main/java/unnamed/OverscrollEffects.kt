/*
 * Creates and keeps EdgeEffect objects for an overscroll area, each given the shared colour and,
 * when set, the packed size at the moment of creation. EdgeEffectCompat.Api31 builds them on API
 * 31 and later, and GlowEdgeEffect before that. Each getOrCreate method builds its edge on the
 * first call and returns that same object afterwards, while the companion checks accept any
 * effect, null included.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

class OverscrollEffects(
    val context: Context,
    val color: Int
) {
    /**
     * size is applied only inside createEdgeEffect, so changing it later does not reach effects
     * that already exist.
     */
    var size: Long = 0L
    var startEdge: EdgeEffect? = null
    var endEdge: EdgeEffect? = null
    var topEdge: EdgeEffect? = null
    var bottomEdge: EdgeEffect? = null
    var leftEdge: EdgeEffect? = null
    var rightEdge: EdgeEffect? = null
    var topStartEdge: EdgeEffect? = null
    var bottomEndEdge: EdgeEffect? = null

    fun createEdgeEffect(): EdgeEffect {
        val sdkInt = Build.VERSION.SDK_INT
        val ctx = context
        val edge: EdgeEffect = if (sdkInt >= 31) {
            EdgeEffectCompat.Api31.createEdgeEffect(ctx, null)
        } else {
            GlowEdgeEffect(ctx)
        }
        edge.setColor(color)
        // The size is applied when IntSize.b(size, 0L) returns false; for example,
        // 0x00000064000000C8 gives width 100 and height 200.
        if (!IntSize.b(size, 0L)) {
            // Width is packed in the high and height in the low 32 bits.
            val c = size
            edge.setSize((c shr 32).toInt(), (c and 0xffffffffL).toInt())
        }
        return edge
    }

    fun getOrCreateEndEdge(): EdgeEffect {
        var edge = endEdge
        if (edge == null) {
            edge = createEdgeEffect()
            endEdge = edge
        }
        return edge
    }

    fun getOrCreateTopEdge(): EdgeEffect {
        var edge = topEdge
        if (edge == null) {
            edge = createEdgeEffect()
            topEdge = edge
        }
        return edge
    }

    fun getOrCreateBottomEdge(): EdgeEffect {
        var edge = bottomEdge
        if (edge == null) {
            edge = createEdgeEffect()
            bottomEdge = edge
        }
        return edge
    }

    fun getOrCreateStartEdge(): EdgeEffect {
        var edge = startEdge
        if (edge == null) {
            edge = createEdgeEffect()
            startEdge = edge
        }
        return edge
    }

    companion object {
        @JvmStatic
        fun isEdgeFinished(edge: EdgeEffect?): Boolean {
            if (edge == null) {
                return false
            }
            return !edge.isFinished
        }

        @JvmStatic
        fun hasStretch(edge: EdgeEffect?): Boolean {
            if (edge == null) {
                return false
            }
            val distance = if (Build.VERSION.SDK_INT >= 31) EdgeEffectCompat.Api31.getDistance(edge) else 0.0f
            return distance != 0.0f
        }
    }
}
