/*
 * Bundles a Moshi instance with a TimberLogger and a MeasurementParser in one holder.
 */
package unnamed

import com.squareup.moshi.Moshi

class AppServices(
    val moshi: Moshi,
    val settings: TimberLogger,
    val config: MeasurementParser
)
