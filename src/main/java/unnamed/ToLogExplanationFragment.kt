/*
 * Navigation directions to the log explanation screen. They carry seriesId, timestamp and a
 * text-only meal-log flag as Bundle arguments stored under keys of the same names. Equality,
 * hashing and the string form all use these three values.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

class ToLogExplanationFragment(
    val seriesId: Int,
    val timestamp: Long,
    val isTextOnlyMealLog: Boolean,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_logExplanationFragment

    override val arguments: Bundle
        get() =
            Bundle().apply {
                putInt("seriesId", seriesId)
                putBoolean("isTextOnlyMealLog", isTextOnlyMealLog)
                putLong("timestamp", timestamp)
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToLogExplanationFragment) {
            return false
        }
        if (seriesId != other.seriesId) {
            return false
        }
        if (isTextOnlyMealLog != other.isTextOnlyMealLog) {
            return false
        }
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int =
        (seriesId.hashCode() * 31 + isTextOnlyMealLog.hashCode()) * 31 + timestamp.hashCode()

    override fun toString(): String =
        "ToLogExplanationFragment(seriesId=$seriesId, isTextOnlyMealLog=$isTextOnlyMealLog, timestamp=$timestamp)"
}
