package unnamed

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.until

/** Calendar units (kotlinx-datetime's) as the code names them. */
typealias DateUnit = DateTimeUnit

/** Whole [unit]s from [from] to [to]; negative when [to] is earlier. */
fun daysBetween(from: LocalDate, to: LocalDate, unit: DateTimeUnit.DateBased): Int = from.until(to, unit)
