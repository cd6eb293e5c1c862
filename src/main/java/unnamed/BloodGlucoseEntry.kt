/*
 * Pairs a chart Entry with its meal type and a regular-entry flag.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

data class BloodGlucoseEntry(val context: MealType, val entry: Entry, val regularEntry: Boolean)
