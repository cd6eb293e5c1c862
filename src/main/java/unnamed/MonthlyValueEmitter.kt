/*
 * Ignores the emitted value. It reads the current page index as a count of months from the start
 * year of offsetProvider and passes the start millis of that month to onValueReady.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MonthlyValueEmitter<T>(
  private val dateSource: PageIndexSource,
  private val onValueReady: (Long) -> Unit,
  private val rateProvider: LocaleDateFormatter,
  private val offsetProvider: YearRange
) : FlowCollector<Int> {

  override suspend fun emit(value: Int) {
    val source = dateSource
    // Index 14 gives yearOffset 1 and month 14 % 12 + 1 = 3, that is, March of start + 1.
    val yearOffset = source.currentIndex() / 12
    val month = source.currentIndex() % 12 + 1
    val year = offsetProvider.start + yearOffset
    val calendarDate = rateProvider.getMonth(year, month)
    val epochDay = calendarDate.startMillis
    onValueReady.invoke(epochDay)
  }
}
