/*
 * Navigation action to the measurement charts destination that carries one seriesId.
 */
package unnamed

import android.os.Bundle

import com.garvavia.diga.R

class NavigateToMeasurementCharts(
    val seriesId: Int
) : NavDirections {

    /**
     * Builds a new Bundle on every read, storing seriesId under the key seriesId.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("seriesId", this@NavigateToMeasurementCharts.seriesId)
        }

    override val actionId = R.id.navigateToMeasurementCharts

    /**
     * Equality and hashCode depend only on seriesId, so two actions for the same series compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToMeasurementCharts) return false
        if (this.seriesId != other.seriesId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.seriesId
    }

    override fun toString(): String {
        return "NavigateToMeasurementCharts(seriesId=" + this.seriesId + ")"
    }
}
