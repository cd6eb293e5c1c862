/*
 * Keeps the picked date in an event channel; selectDate offers each picked date to it.
 */
package unnamed

import java.time.LocalDate

class DateSelectionStateHolder : DateSelectionState {
    override val selectedDate: EventChannel = ChannelFactory.createDropOldestChannel(7, null)

    override fun selectDate(date: LocalDate) {
        selectedDate.offer(date)
    }
}
