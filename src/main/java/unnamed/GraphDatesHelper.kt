package unnamed

import java.util.Date
import javax.inject.Inject

/** The graph views' x axis: the dates of an aggregation ([AggregationDates]) and a date's place among them. */
class GraphDatesHelper @Inject constructor() {
    fun buildDateList(agg: AggregationType): List<Date> = AggregationDates.buildDateList(agg).map(::Date)

    /** -1 when [date] lies outside [dates]. */
    fun fractionalIndexOf(date: Date, agg: AggregationType, dates: List<Date>): Float =
        AggregationDates.fractionalIndexOf(date, agg, dates.map { it.time })
}
