/*
 * A closed set of navigation targets, each holding an optional Bundle of arguments, so a when
 * expression over them can be exhaustive.
 */
package unnamed

import android.os.Bundle

sealed class Destination {
    data class Home(val args: Bundle? = null) : Destination()
    data class Progress(val args: Bundle? = null) : Destination()
    data class Discover(val args: Bundle? = null) : Destination()
    data class DietTrends(val args: Bundle? = null) : Destination()
    data class DoctorReport(val args: Bundle? = null) : Destination()
    data class Chat(val args: Bundle? = null) : Destination()
    data class LogMeal(val args: Bundle? = null) : Destination()
    data class Represcribe(val args: Bundle? = null) : Destination()
}
