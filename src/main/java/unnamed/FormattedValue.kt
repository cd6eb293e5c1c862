package unnamed

/**
 * Pairs display text with its raw source value; the numeric raw value may be null.
 */
sealed interface FormattedValue {
    // Value backed by a numeric raw value
    data class FormattedNumber(
        val rawValue: Double?,
        override val displayValue: String
    ) : FormattedValue

    // Value backed by a raw text value
    data class RawString(
        val rawValue: String,
        override val displayValue: String
    ) : FormattedValue

    val displayValue: String
}
