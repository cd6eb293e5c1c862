/*
 * Describes a date and time input: a view state to display and an updateDateTime entry point. The
 * companion's PREVIEW instance supplies sample data.
 */
package unnamed

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

interface DateTimeState {
    val state: DateTimeInputViewState

    fun updateDateTime(dateTime: LocalDateTime)

    companion object {
        // The current moment is formatted once, when the companion is initialized, with the
        // default locale's short date and time styles. Updates are ignored, so PREVIEW's state
        // never changes.
        val PREVIEW = object : DateTimeState {
            override val state: DateTimeInputViewState = LocalDateTime.now().let {
                DateTimeInputViewState(
                    displayedDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(it),
                    displayedTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(it),
                )
            }

            override fun updateDateTime(dateTime: LocalDateTime) {}
        }
    }
}
