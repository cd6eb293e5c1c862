package unnamed

import com.garvavia.model.api.AggregatedBucketResponse

/** One bucket (day, week or month) of an aggregation read, as the charts draw it. */
data class AggregatedBucket(
    val bucketStartDate: String,
    val bucketEndDate: String,
    val measurements: List<AggregatedMeasurement>,
)

/** A series' aggregated value in a bucket, as the backend sent it. */
data class AggregatedMeasurement(
    val seriesId: Int,
    val unit: String?,
    val value: String?,
)

/** The aggregation buckets the backend answers, turned into the charts' buckets (moved here from MiscHelper). */
open class AggregatedBucketMapper {

    /**
     * An empty list maps to an empty list, and each bucket keeps its measurements in order.
     */
    suspend fun mapBucketResponses(
        value: List<AggregatedBucketResponse>
    ): List<AggregatedBucket> = value.map { bucket ->
        AggregatedBucket(
            bucketStartDate = bucket.bucketStartDate,
            bucketEndDate = bucket.bucketEndDate,
            measurements = bucket.measurements.map { measure ->
                AggregatedMeasurement(
                    seriesId = measure.seriesId,
                    unit = measure.unit,
                    value = measure.value
                )
            }
        )
    }
}
