/*
 * An immutable meal log record holding labels, metadata and an optional AI analysis, exposed as a
 * timestamped entry of the meal log series.
 */
package unnamed

import com.garvavia.measurement.model.response.MealAiAnalysisResponse
import java.time.ZonedDateTime

data class Meal(
    val id: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val imageId: String?,
    val description: String?,
    val classifierModelVersion: String?,
    val mealTypeLabel: String?,
    val appetiteLevelLabel: String?,
    val mindfulnessLabels: Set<String>,
    val healthinessLabels: Set<String>,
    val mealLogMetadata: MealLogMetadata,
    val mealAiAnalysis: MealAiAnalysisResponse?,
    val aiAnalysisLoading: Boolean,
    val unknownMetadata: Map<String, String>
) :
    TimestampedEntry(MeasurementSeries.MEAL_LOG.seriesId, 0L) {
    /**
     * The epoch millis come from id, not from createdDate or referenceDate.
     */
    override fun toEpochMillis() = id
    /**
     * The zoned time is referenceDate, not createdDate.
     */
    override fun toZonedDateTime() = referenceDate
    /**
     * The period reports the meal's source.
     */
    override val period get() = source
}
