/*
 * Holds the date and time as already formatted display strings.
 */
package unnamed

data class DateTimeInputViewState(
    val displayedDate: String,
    val displayedTime: String,
)
