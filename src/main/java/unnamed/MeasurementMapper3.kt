/*
 * Converts measurement responses into Measurement models one at a time. It parses the activity and
 * creation times, formats the activity time for the user, parses the source, and maps the
 * remaining details through the response mapper.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse

class MeasurementMapper2(
    private val dateFormatter: DateTimeHelper, private val itemFetcher: ResponseMapper
) {

    /**
     * The output keeps the order and size of the input, so an empty list maps to an empty list.
     */
    suspend fun mapResponses(responses: List<MeasurementResponse>): List<Measurement> =
        responses.map { response ->
            val activityTime = dateFormatter.zonedDateTime(response.activityTime)
            val formattedTime = dateFormatter.userTime(activityTime)
            val created = dateFormatter.zonedDateTime(response.created)
            val source = ActivitySource.fromString(response.source)
            Measurement(
                response.id,
                response.subTypeId,
                formattedTime,
                created,
                activityTime,
                source,
                response.value,
                itemFetcher.mapResponse(response),
            )
        }
}
