/*
 * Holds one week of streak days; its toString reads Week(days=...) rather than the class name.
 */
package unnamed

data class WeekRow(val days: List<StreakDay>) {
    override fun toString(): String = "Week(days=$days)"
}
