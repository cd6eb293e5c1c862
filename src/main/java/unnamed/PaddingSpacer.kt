/*
 * The padding mode sets the base ratios: ZERO gives a space ratio of 4 and no phase ratio, SPACE
 * gives 1 and a phase ratio of 4, and any other mode gives 1 and none.
 */
package unnamed

class PaddingSpacer(
    val padding: SpacingMode,
    val expanded: Boolean,
) : SpacerBase<IntegerBounds>(
    kind = SpacerKinds.standard,
    spaceRatio = when (padding) {
        SpacingMode.ZERO -> 4
        SpacingMode.SPACE -> 1
        else -> 1
    },
    phaseRatio = if (padding == SpacingMode.SPACE) 4 else null
) {
    // Equality looks only at padding and expanded, as hashCode does.
    override fun equals(other: Any?): Boolean {
        if (other is PaddingSpacer) {
            return padding == other.padding
                    && expanded == other.expanded
        }
        return false
    }
    override fun hashCode(): Int {
        return padding.hashCode() * 31 + expanded.hashCode()
    }
}
