/*
 * Parses a run of digits into an Int and passes it to a FieldSetter, with optional minimum and
 * maximum digit counts. NumberParser gets a fixed length only when both bounds are equal, and that
 * length must then be 1 to 9. Returns null on success; otherwise it returns a ParseError for a bad
 * digit count, a bad number or a value the setter rejects.
 */
package unnamed

class BoundedIntegerParser<in Receiver>(
    val minLength: Int?,
    val maxLength: Int?,
    val setter: FieldSetter,
    name: String,
    val signed: Boolean,
) : NumberParser<Receiver>(if (minLength == maxLength) minLength else null, name) {
    init {
        val length = if (minLength == maxLength) minLength else null
        require(length == null || length in 1..9) {
            "Invalid length for field $name: $length"
        }
    }

    override fun parseInteger(storage: ParseStorage, string: String, startIndex: Int, endIndex: Int): ParseError? {
        if (maxLength != null && endIndex - startIndex > maxLength) return ParseError.TooManyDigits(maxLength)
        if (minLength != null && endIndex - startIndex < minLength) return ParseError.TooFewDigits(minLength)
        var result = 0
        for (index in startIndex until endIndex) {
            // Each character's offset from '0' adds one decimal digit, e.g. "42" goes 0, 4, 42.
            result = result * 10 + (string[index].code - '0'.code)
            if (result < 0) return ParseError.NotANumber
        }
        // When signed, the digits are negated, so "42" stores -42.
        val value = if (signed) -result else result
        // trySet returns null when it accepts the value, which makes null the success result here.
        val errorOrUnit = setter.trySet(storage, value) ?: return null
        return ParseError.Rejected(errorOrUnit)
    }
}
