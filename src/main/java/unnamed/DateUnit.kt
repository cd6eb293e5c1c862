package unnamed

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.until

/** Whole [unit]s from [from] to [to]; negative when [to] is earlier. */
fun daysBetween(from: LocalDate, to: LocalDate, unit: DateTimeUnit.DateBased): Int = from.until(to, unit)
