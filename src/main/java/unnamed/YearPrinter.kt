/*
 * Prints a year, zero-padded to two digits when it falls in a fixed range from 2000, and in full
 * with a sign otherwise.
 */
package unnamed

internal class YearPrinter<T>(private val valueSource: (SelfProvider) -> Int) : TextRenderer<T> {
    override fun appendTo(fst: SelfProvider, builder: StringBuilder, partFormatter: Boolean) {
        val value = valueSource(fst)
        // Out of range, it appends the full value, with "+" only when the value is not negative:
        // 1999 prints "+1999" and -5 prints "-5".
        val absValue = if (value < 2000 || value >= 2000 + POWERS_OF_TEN[2]) {
            if (value >= 0) builder.append('+')
            builder.append(value.toString())
            return
        } else {
            value % POWERS_OF_TEN[2]
        }
        builder.append(absValue.toString().padStart(2, '0'))
    }
}
