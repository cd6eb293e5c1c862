/*
 * Parses a two-digit field into a full year inside a window anchored at 2000, passing it to the
 * setter and reporting a conflict if the setter returns a value.
 */
package unnamed

class TwoDigitYearParser<Receiver>(
    val lookup: ValueSetter,
    description: String,
) : DigitsConsumer<Receiver>(2, description) {

    val centuryLength = ResponseMapper2.digitRanges[2]

    val baseRemainder = 2000 % centuryLength

    val baseYear = 2000 - baseRemainder

    override fun parse(v: SelfProvider, input: String, start: Int, end: Int): DigitsError? {
        var digits = 0
        for (index in start until end) {
            // Folds the characters into a number by subtracting '0' from each.
            digits = digits * 10 + (input[index] - '0')
        }

        // Values below the base remainder belong to the following century.
        val year = if (digits < baseRemainder) {
            // E.g. with centuryLength 100, remainder is 0 and baseYear 2000, so 37 becomes 2037.
            digits + baseYear + centuryLength
        } else {
            digits + baseYear
        }

        val result = lookup.trySet(v, year) ?: return null

        return DigitsError.ConflictingValue(result)
    }

    override fun type(): Int? = 2

}
