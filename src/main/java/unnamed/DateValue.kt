package unnamed

import java.time.DateTimeException
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * A class for storing and working with date values.
 */
@Serializable(with = LocalDateSerializer::class)
data class DateValue(
    /**
     * The inner [LocalDate].
     */
    val value: LocalDate,
) : Comparable<DateValue> {

    /**
     * @param year the year
     * @param month the month
     * @param date the day
     */
    public constructor(year: Int, month: Int, date: Int) : this(dateOf(year, month, date))

    /**
     * Orders chronologically by the wrapped LocalDate.
     */
    override fun compareTo(other: DateValue): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()

    public companion object {
        // Extreme values; every other DateValue compares between MIN and MAX.
        internal val MIN: DateValue = DateValue(LocalDate.MIN)
        internal val MAX: DateValue = DateValue(LocalDate.MAX)

        // Invalid input such as month 13 or February 30 surfaces as IllegalArgumentException
        // wrapping the DateTimeException.
        private fun dateOf(year: Int, month: Int, date: Int): LocalDate =
            try {
                LocalDate.of(year, month, date)
            } catch (e: DateTimeException) {
                throw IllegalArgumentException(e)
            }
    }
}
