/*
 * Builds Bundle arguments for one or several series measurements. Both builders choose the key by
 * source: manual entries go under the edit key and any other source under the delete key. Both
 * also store the source name and, when a route is given, the logging route.
 */
package unnamed

import android.os.Bundle

object MeasurementBundles {
    fun createSeriesMeasurementBundle(
        updateMeasurement: UpdateMeasurement3,
        routeName: String?
    ) = updateMeasurement
        .let { measure ->
            val measurementBundle = Bundle()
            val measurementKey = when (val source = measure.source) {
                ActivitySource.MANUAL -> "seriesMeasurementEntryForEdit"
                else -> "thirdPartySeriesMeasurementEntryForDelete"
            }

            measurementBundle.putSerializable(measurementKey, measure)
            measurementBundle.putString(
                "thirdPartyMeasurementSource",
                measure.source.name
            )
            routeName?.let { screenName ->
                measurementBundle.putString(
                    "LOGGING_ROUTE",
                    screenName
                )
            }

            measurementBundle
        }

    fun createSeriesMeasurementsBundle(
        routeName: String?,
        updateMeasurements: ArrayList<UpdateMeasurement3>
    ) = with(Bundle()) {
        // Copies into a new ArrayList, which putSerializable can store.
        val measurements = ArrayList(updateMeasurements)
        // An empty list falls back to MANUAL, so it is stored under the edit key with source
        // MANUAL; otherwise the first element's source decides the key for all.
        val measurementSource = measurements.firstOrNull()?.source ?: ActivitySource.MANUAL
        val measurementKey = when (measurementSource) {
            ActivitySource.MANUAL -> "seriesMeasurementEntryForEdit"
            else -> "thirdPartySeriesMeasurementEntryForDelete"
        }
        this.putSerializable(
            measurementKey,
            measurements
        )
        this.putString(
            "thirdPartyMeasurementSource",
            measurementSource.name
        )
        routeName?.let {
            this.putString(
                "LOGGING_ROUTE",
                it
            )
        }

        this
    }
}
