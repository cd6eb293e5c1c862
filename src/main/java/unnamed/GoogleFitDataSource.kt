/*
 * Declares a data source that is connected, given a time range and a fragment, asked for
 * permissions and then read. A read gives a Data value that pairs the range with a list of
 * measurements. Activity results reach the source through handleActivityResult.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import java.time.ZonedDateTime

interface GoogleFitDataSource {

    fun connect()

    fun disconnect()

    fun isConnected(): Boolean

    fun setTimeRange(timeRange: ZonedDateTimeRange)

    fun attachFragment(fragment: Fragment)

    suspend fun requestPermissions(): Boolean

    suspend fun readMeasurements(): Data?

    fun handleActivityResult(data: Intent?, fragment: Fragment): Boolean

    data class ZonedDateTimeRange(
        val startTime: ZonedDateTime, val endTime: ZonedDateTime
    )

    data class Data(
        val zonedDateTimeRange: ZonedDateTimeRange,
        val measurements: List<MeasurementValue>
    )
}
