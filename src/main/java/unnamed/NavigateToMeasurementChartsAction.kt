/*
 * Navigation action to the measurement charts destination that passes the series id as an
 * argument.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class NavigateToMeasurementCharts(
    val seriesId: Int
) : NavDirections {

    override val arguments: Bundle
        get() {
            // Each read builds a new bundle, holding the id under the key seriesId.
            val bundle = Bundle()
            bundle.putInt("seriesId", seriesId)
            return bundle
        }

    override val actionId: Int
        get() = R.id.navigateToMeasurementCharts
}
