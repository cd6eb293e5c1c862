/*
 * Pairs mapped measurement values with the data points skipped during mapping. Merging
 * concatenates each list across outputs in input order, so an empty input gives two empty lists.
 */
package unnamed

import com.google.android.gms.fitness.data.DataPoint

data class MappingOutput(
    val result: List<MeasurementValue>,
    val skippedMeasurements: List<DataPoint>
) {
    companion object {
        /**
         * JvmName is needed because both merge functions would share one JVM signature.
         */
        @JvmName("mergeAll") fun merge(outputs: List<MappingOutput>): MappingOutput = outputs.merge()

        fun List<MappingOutput>.merge(): MappingOutput = MappingOutput(
            result = this.map { listOfMeasurementsToPersist ->
                listOfMeasurementsToPersist.result
            }.flatten(),
            skippedMeasurements = this.map { listOfMeasurementsToPersist->
                listOfMeasurementsToPersist.skippedMeasurements
            }.flatten()
        )
    }
}
