/*
 * Places content of a given size within the available vertical space using a bias alignment,
 * keeping it at least margin away from both edges, or centering it when both margins cannot fit.
 */
package unnamed

internal class MarginAlignment(
    val alignment: VerticalBiasAlignment,
    val margin: Int
): AlignmentStrategy {
    override fun calculateAlignmentOffset(anchorBounds: AnchorBounds, space: Long, size: Int): Int {
        // the height is packed into the lower 32 bits
        val totalSpace = (space and 0xffffffffL).toInt()
        // Example: space 100, margin 10 and size 85 give 85 >= 80, so the result is round(15 / 2)
        // = 8.
        if (size >= (totalSpace - margin * 2)) {
            // no room for both margins: center instead
            return Math.round((1 + 0f) * ((totalSpace - size) / 2f))
        }

        // With size 50 the aligned offset is kept within 10..40.
        return alignment.align(size, totalSpace)
            .coerceIn(
                margin,
                totalSpace - margin - size
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarginAlignment) return false
        if (alignment != other.alignment) return false
        return margin == other.margin
    }

    override fun hashCode(): Int = alignment.bias.hashCode() * 31 + margin.hashCode()

    override fun toString(): String = "Vertical(alignment=$alignment, margin=$margin)"
}
