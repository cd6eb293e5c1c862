/*
 * Defers building a CalendarState until invoked, holding the bounds, month formatter and locale it
 * needs.
 */
package unnamed

import java.util.Locale
import kotlin.jvm.internal.Lambda

// Creates a CalendarState from the captured values.
class CalendarStateFactory(
    val min: Long?,
    val max: Long?,
    val dateRange: DateRangeBounds,
    val monthScrollState: DayFormatter,
    val locale: Locale,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The fourth constructor argument is passed as a literal 0.
     */
    override fun invoke(): Any = CalendarState(min, max, dateRange, 0, monthScrollState, locale)
}
