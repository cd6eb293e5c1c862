/*
 * Turns the backend's meal log responses into the app's MealLog values, one for each response and
 * in the same order. Times are read through the time converter. The values under the known
 * metadata keys are split on ';' into labels, and entries under any other key are passed on
 * unchanged as a map. A log with no analysis yet is marked as still being processed for a minute
 * after its last change.
 */
package unnamed

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.response.MealLogResponse
import java.time.temporal.ChronoUnit

/**
 * The meal log role of MealLogMapper (its other role builds markdown nodes and stays with it): the
 * backend's meal logs as the app's, read through the time converter.
 */
class MealLogResponseMapper(private val source: TimeConverter) {

    suspend fun map(
        responses: List<MealLogResponse>,
    ): List<MealLog> {
        return responses.map { response ->
            val timeConverter = source as TimeConverter
            val timeStamp = timeConverter.parseZonedDateTimeOrNow(response.referenceDate)
            val updatedAt = response.created
            // A log that was never modified falls back to its creation time; this time is used
            // only for the processing window below.
            val modifiedAt = response.lastModified ?: updatedAt
            val mealTime = timeConverter.parseZonedDateTimeOrNow(modifiedAt)
            val mealTimeLabel = timeConverter.formatTime(timeStamp)
            val loggedAt = timeConverter.parseZonedDateTimeOrNow(updatedAt)

            // Split the values of the known metadata keys
            val metadata = HashMap<MealMetadataKey, List<String>>()
            // If a key appears more than once, the later entry replaces the earlier one; keys that
            // match no enum entry are skipped here and kept further down.
            for (metadataItem in response.metadata) {
                when (metadataItem.key) {
                    MealMetadataKey.Healthiness.networkKey() ->
                        metadata[MealMetadataKey.Healthiness] = splitValues(metadataItem)
                    MealMetadataKey.Mindfulness.networkKey() ->
                        metadata[MealMetadataKey.Mindfulness] = splitValues(metadataItem)
                    MealMetadataKey.AppetiteLevel.networkKey() ->
                        metadata[MealMetadataKey.AppetiteLevel] = splitValues(metadataItem)
                    MealMetadataKey.MealType.networkKey() ->
                        metadata[MealMetadataKey.MealType] = splitValues(metadataItem)
                    MealMetadataKey.ModelVersion.networkKey() ->
                        metadata[MealMetadataKey.ModelVersion] = splitValues(metadataItem)
                    MealMetadataKey.ParentId.networkKey() ->
                        metadata[MealMetadataKey.ParentId] = splitValues(metadataItem)
                    MealMetadataKey.AiMealDescription.networkKey() ->
                        metadata[MealMetadataKey.AiMealDescription] = splitValues(metadataItem)
                }
            }

            // Extract metadata values
            val metadataKeys = MealMetadataKey.entries.map { it.networkKey() }
            val source = ActivitySource.MANUAL
            // Turning the lists into sets drops duplicate labels, e.g. "A;A" becomes {A}.
            val healthiness = metadata[MealMetadataKey.Healthiness]?.toSet() ?: emptySet()
            val mindfulness = metadata[MealMetadataKey.Mindfulness]?.toSet() ?: emptySet()
            // Single-valued labels keep only the first part. get(0) cannot throw, because split
            // always returns at least one element.
            val appetiteLevel = metadata[MealMetadataKey.AppetiteLevel]?.get(0)
            val mealType = metadata[MealMetadataKey.MealType]?.get(0)
            val version = metadata[MealMetadataKey.ModelVersion]?.get(0)
            val parentId = metadata[MealMetadataKey.ParentId]?.get(0)
            val mealMetadata = MealLogMetadata(
                parentId = parentId?.toLong(),
                aiMealDescription = metadata[MealMetadataKey.AiMealDescription]?.get(0),
            )

            // Keep only the metadata whose keys are not known entries
            val fullMetadataMap = response.metadata.associate { metadataItem ->
                metadataItem.key to metadataItem.value
            }.filterKeys { key ->
                key !in metadataKeys
            }

            // For example, with no analysis and a last change 30 seconds ago, MINUTES.between
            // gives 0, so the flag is true; at 60 seconds it gives 1 and the flag is false.
            MealLog(
                response.id,
                mealTimeLabel,
                loggedAt,
                timeStamp,
                source,
                response.imageId,
                response.description,
                version,
                mealType,
                appetiteLevel,
                mindfulness,
                healthiness,
                mealMetadata,
                response.mealAiAnalysis,
                // Without an analysis, the meal counts as still being processed for a minute after its last change
                response.mealAiAnalysis == null && ChronoUnit.MINUTES.between(mealTime, timeConverter.currentZonedDateTime()) < 1,
                fullMetadataMap,
            )
        }
    }

    companion object {

        /**
         * "A;B" becomes [A, B]; a value without ';' becomes a single-element list, and "" becomes
         * [""].
         */
        @JvmStatic
        fun splitValues(metadata: NetworkMetadata): List<String> = metadata.value.split(";")
    }
}
