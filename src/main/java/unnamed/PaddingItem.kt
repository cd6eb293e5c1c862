package unnamed

// Zero padding needs two digits; space padding pads to a width of two.
class PaddingItem(val padding: SpacingMode) : NumericFieldDirective<FieldContainer>(JustifyContent.numericField, when (padding) {
    SpacingMode.ZERO -> 2
    else -> 1
}, if (padding == SpacingMode.SPACE) 2 else null) {
    // Equality and hash depend only on padding, so items with the same mode are interchangeable in
    // sets and maps.
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PaddingItem -> {
                other.padding == padding
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
