/*
 * Lists the seven weekdays from Monday, each pairing an uppercase key string with a string
 * resource id for display.
 */
package unnamed

import com.garvavia.diga.R

enum class WeekDay(val key: String, val resId: Int) {
   Monday("MONDAY", R.string.day_monday),
   Tuesday("TUESDAY", R.string.day_tuesday),
   Wednesday("WEDNESDAY", R.string.day_wednesday),
   Thursday("THURSDAY", R.string.day_thursday),
   Friday("FRIDAY", R.string.day_friday),
   Saturday("SATURDAY", R.string.day_saturday),
   Sunday("SUNDAY", R.string.day_sunday);
   
   companion object
}
