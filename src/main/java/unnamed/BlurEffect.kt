/*
 * Holds the settings for a blur as a value object. Its two radii and edge treatment build a
 * platform RenderEffect through RenderEffectFactory, and equality, hashing and the text form all
 * use those same three fields, so two instances with equal settings compare equal.
 */
package unnamed

import android.graphics.RenderEffect

internal class BlurEffect(
    internal val radiusX: Float,
    internal val radiusY: Float,
    val edgeTreatment: TileMode,
) : RenderEffectModifier() {
    /**
     * The input effect is null, so the blur is built only from this object's fields and is not
     * chained onto another effect.
     */
    override fun createRenderEffect(): RenderEffect =
        RenderEffectFactory.createBlurEffect(
            renderEffect = null,
            radiusX = radiusX,
            radiusY = radiusY,
            edgeTreatment = edgeTreatment
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurEffect) return false
        return radiusX == other.radiusX &&
            radiusY == other.radiusY &&
            edgeTreatment == other.edgeTreatment &&
            null == null
    }

    override fun hashCode(): Int {
        // The fields are combined as ((radiusX hash * 31) + radiusY hash) * 31 + edgeTreatment
        // hash, so swapping the two radii usually changes the result.
        var result = radiusX.hashCode() * 31
        result = (result + radiusY.hashCode()) * 31
        result += edgeTreatment.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlurEffect(" +
            "renderEffect=${null}" +
            ", radiusX=$radiusX" +
            ", radiusY=$radiusY" +
            ", edgeTreatment=$edgeTreatment" +
            ")"
    }
}
