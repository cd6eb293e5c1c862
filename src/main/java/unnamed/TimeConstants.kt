/*
 * Holds one day in milliseconds, 86,400,000, taken from TimeUnit.
 */
package unnamed

import java.util.concurrent.TimeUnit

object TimeConstants {
    val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
}
