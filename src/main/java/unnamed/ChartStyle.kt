/*
 * Holds the settings for one styled chart and gives it value equality, so two instances built from
 * the same title, items, painters, sizes, colors, offsets and radius compare equal and hash alike.
 */
package unnamed

/**
 * Each constructor value is read-only, and equality and hashing are written out by hand over all
 * fourteen properties.
 */
internal class ChartStyle(
    val title: String,
    val items: List<Any>,
    val style: Int,
    val startPainter: PathPaint?,
    val startSize: Float,
    val endPainter: PathPaint?,
    val endSize: Float,
    val spacing: Float,
    val colorA: Int,
    val colorB: Int,
    val offsetX: Float,
    val offsetY: Float,
    val offsetZ: Float,
    val radius: Float,
) : ChartStyleBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Only another ChartStyle can match, so any other ChartStyleBase subtype returns false
        // here even with matching values.
        if (other::class != ChartStyle::class) return false
        other as ChartStyle

        if (title != other.title) return false
        if (startPainter != other.startPainter) return false
        if (startSize != other.startSize) return false
        if (endPainter != other.endPainter) return false
        if (spacing != other.spacing) return false
        if (endSize != other.endSize) return false
        if (colorA != other.colorA) return false
        if (colorB != other.colorB) return false
        if (offsetX != other.offsetX) return false
        if (offsetY != other.offsetY) return false
        if (offsetZ != other.offsetZ) return false
        if (radius != other.radius) return false
        if (style != other.style) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Folds every property into the result with the multiply-by-31 step, with null painters
     * counting as 0, so values that equals accepts give the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (startPainter?.hashCode() ?: 0)
        result = 31 * result + startSize.hashCode()
        result = 31 * result + (endPainter?.hashCode() ?: 0)
        result = 31 * result + endSize.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + colorA
        result = 31 * result + colorB
        result = 31 * result + offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + offsetZ.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }
}
