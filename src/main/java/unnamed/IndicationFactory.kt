/*
 * Builds ShadowNode indications from the stored enabled, size and color settings, and compares
 * factories by those same settings.
 */
package unnamed

import androidx.compose.ui.unit.Dp

class IndicationFactory(
    val enabled: Boolean,
    val size: Float,
    val color: Long
) : ConverterFactory {
    /**
     * Each call creates a new ShadowNode for the given interaction stream. Color reaches it
     * through a ColorProvider that returns the stored value.
     */
    override fun createRequest(interactions: InteractionStream): IndicationHandle {
        return ShadowNode(
            interactions,
            enabled,
            size,
            object : ColorProvider {
                override fun invoke(): Long {
                    return color
                }
            }
        )
    }

    /**
     * size and color are compared through Dp.isEqualTo and Color.equals rather than ==.
     * hashCode mixes enabled, size and color, the same values equals checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationFactory) return false

        if (enabled != other.enabled) return false
        if (!Dp.isEqualTo(size, other.size)) return false
        if (null != null) return false
        if (!Color.equals(color, other.color)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode() * 31
        // For example, enabled = true contributes true.hashCode() * 31, then size is mixed in with
        // 961, and the hash of color is added last.
        result = HashUtils.mix(size, result, 961)
        result = color.hashCode() + result
        return result
    }
}
