/*
 * Exposes the date-time input state read from a Compose State. On each new date-time it rewrites
 * the presenter's view state with a date label and a formatted time.
 */
package unnamed

import com.garvavia.diga.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.compose.runtime.State

class DateTimeLabelFormatter(
    ks: State<StateValue<DateTimeInputViewState>>,
    val presenter: DateTimePickerViewModel,
) : DateTimeStateHolder {
    /**
     * This is read once at construction, so later values of ks do not change this property.
     */
    override val state: DateTimeInputViewState =
        (ks.value as StateValue<*>).data as DateTimeInputViewState

    // Shows "today", "yesterday" or a short localized date, plus the formatted time.
    override fun updateDateTime(dateTime: LocalDateTime) {
        val presenter = this.presenter
        val dates = presenter.dates
        val isToday = dates.isToday(dateTime.toLocalDate())
        val strings = presenter.strings
        val displayedDate = if (isToday) {
            strings.getString(R.string.today)
        } else {
            if (dates.isYesterday(dateTime.toLocalDate())) {
                strings.getString(R.string.yesterday)
            } else {
                // Any date that is neither today nor yesterday lands here, formatted in the short
                // localized style of the default locale.
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(dateTime.toLocalDate())
            }
        }
        val displayedTime = dates.formatTimeSafe(dateTime.toLocalTime())
        val ls = presenter.viewStateFlow()
        val current = presenter.viewStateFlow().value
        // copy takes the date label first and the time label second. The outer StateValue is then
        // copied with only data replaced.
        val updated = (presenter.viewStateFlow().value.data as DateTimeInputViewState).copy(displayedDate, displayedTime)
        ls.value = current.copy(data = updated)
    }
}
