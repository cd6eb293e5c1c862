package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

public object EdgeEffectCompat {
    /**
     * Creates an [EdgeEffect] from the given attributes, falling back to the
     * context-only constructor when that fails.
     */
    public fun createEdgeEffect(
        context: Context,
        attrs: AttributeSet?
    ): EdgeEffect = try {
        // Any throwable, not only a missing constructor, triggers the fallback.
        EdgeEffect(context, attrs)
    } catch (e: Throwable) {
        EdgeEffect(context)
    }

    /**
     * Returns `EdgeEffect.getDistance()`, or 0 when the call fails.
     */
    public fun getDistanceCompat(edgeEffect: EdgeEffect): Float {
        return try {
            // A failure reads as no distance.
            edgeEffect.distance
        } catch (e: Throwable) {
            0f
        }
    }

    /**
     * Calls `EdgeEffect.onPullDistance(float, float)` and returns its result; when that fails,
     * falls back to `EdgeEffect.onPull(float, float)` and returns 0.
     */
    public fun onPullCompat(
        edgeEffect: EdgeEffect,
        deltaDistance: Float,
        displacement: Float
    ): Float {
        return try {
            // The fallback still applies the pull but returns 0, whatever the effect actually
            // moved.
            edgeEffect.onPullDistance(deltaDistance, displacement)
        } catch (t: Throwable) {
            edgeEffect.onPull(deltaDistance, displacement)
            0f
        }
    }
}
