/*
 * Builds the hour-field directive from a SpacingMode, passing 2 or 1, then 2 or null, by mode;
 * equality and hashing use padding alone.
 */
package unnamed

class PaddingElement(val padding: SpacingMode) : NumericFieldDirective<TimeFieldHolder>(
    TimeFieldSpecs.hourField,
    if (padding == SpacingMode.ZERO) 2 else 1,
    if (padding == SpacingMode.SPACE) 2 else null
) {
    override fun equals(other: Any?): Boolean {
        if (other !is PaddingElement) return false
        if (padding==other.padding) return true
        return false
    }

    override fun hashCode(): Int = padding.hashCode()
}
