/*
 * Text color style backed by one Color. Unspecified is rejected at construction with
 * IllegalArgumentException. brush is always null, alpha is the color's own alpha, and equality and
 * hash use only the color.
 */
package unnamed

class TextColorStyle(
    val value: Color
) : ColorStyleSource {

    init {
        require(value != Color.Unspecified) { "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead." }
    }

    override val color: Color get() = value
    override val brush: Brush? get() = null
    override val alpha: Float get() = value.alpha

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextColorStyle) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=${value})"
    }
}
